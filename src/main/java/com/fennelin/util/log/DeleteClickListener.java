/*
 * Positive-button handler of LogActivity's delete dialog: it closes the dialog, clears the
 * displayed log text, and deletes the file named at the activity's selectedIndex.
 */
package com.fennelin.util.log;

import android.content.DialogInterface;

final class DeleteClickListener implements DialogInterface.OnClickListener {
    final LogActivity activity;

    DeleteClickListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.logView.setText("");
        LogFileManager.deleteLogFile(activity.context, activity.fileNames.get(activity.selectedIndex));
    }
}
