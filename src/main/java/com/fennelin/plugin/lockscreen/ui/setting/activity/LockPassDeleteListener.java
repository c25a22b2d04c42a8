/*
 * Handles the cancel key on the unlock screen, whose label also tracks state. While the key shows
 * the delete label, a click removes the last digit and clears its dot, and the cancel label
 * returns once the buffer is empty. Otherwise the click cancels the screen.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;

final class LockPassDeleteListener implements View.OnClickListener {
    final LockPassUnlockAct activity;

    LockPassDeleteListener(LockPassUnlockAct act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.pass_cancel) {
            if (this.activity.cancelButton.getText().toString().equals("删除")) {
                this.activity.setDotSelected(this.activity.inputBuffer.length() - 1, false);
                this.activity.inputBuffer = this.activity.inputBuffer
                        .deleteCharAt(this.activity.inputBuffer.length() - 1);

                if (this.activity.inputBuffer.length() == 0) {
                    this.activity.cancelButton.setText("取消");
                }
            } else {
                this.activity.onCancel();
            }
        }
    }
}
