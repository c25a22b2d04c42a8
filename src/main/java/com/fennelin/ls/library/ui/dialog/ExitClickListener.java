/*
 * No-button handler for UpgradeDialog: it always dismisses the dialog. When
 * version.forbiddenUpdate is set, it also sends a local exit broadcast so the app closes instead
 * of continuing.
 */
package com.fennelin.ls.library.ui.dialog;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

final class ExitClickListener implements View.OnClickListener {

    final UpgradeDialog dialog;

    ExitClickListener(UpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        if (this.dialog.version.forbiddenUpdate) {
            // the exit broadcast of ExitReceiver, which every open BaseActivity holds
            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("com.easout.intent.action.EXIT"));
        }
    }
}
