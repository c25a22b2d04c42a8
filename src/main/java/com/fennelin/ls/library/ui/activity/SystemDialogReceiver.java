/*
 * A receiver for ACTION_CLOSE_SYSTEM_DIALOGS that restarts the MainActivity it was built with, but
 * only when the platform's reason extra names the home key or the recent-apps key.
 */
package com.fennelin.ls.library.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by MainActivity while it is in the foreground. When the home or recent-apps key closes
 * the system dialogs, it brings the lock screen back to the front, so the keys do not leave it.
 */
final class SystemDialogReceiver extends BroadcastReceiver {
    final MainActivity activity;

    SystemDialogReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        // A missing reason gives null, which fails both equals checks, so the screen is left
        // alone.
        String reason = intent.getStringExtra("reason");
        if ("homekey".equals(reason) || "recentapps".equals(reason)) {
            Intent front = new Intent(activity, activity.getClass());
            // REORDER_TO_FRONT moves an existing instance of the activity in its task to the front
            // instead of stacking a new one.
            front.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            activity.startActivity(front);
        }
    }
}
