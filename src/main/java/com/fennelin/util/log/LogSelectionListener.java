/*
 * On spinner selection it records the index for the delete action and loads that file's text into
 * the log view.
 */
package com.fennelin.util.log;

import android.view.View;
import android.widget.AdapterView;

/**
 * Shows the text of the log file picked in the spinner and remembers it for deletion.
 */
final class LogSelectionListener implements AdapterView.OnItemSelectedListener {
    final LogActivity activity;

    LogSelectionListener(LogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Stored first so the delete action targets the entry being shown.
        activity.selectedIndex = position;
        // Reads the whole file on the calling thread, which for spinner callbacks is the UI
        // thread.
        activity.logView.setText(LogFileManager.readLogFile(activity.context, activity.fileNames.get(position)));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
