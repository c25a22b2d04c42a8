/*
 * Runs the lockout countdown on the password unlock screen. Each message recomputes the time left
 * from the stored lockout end time and shows it as minutes and seconds. It then posts itself again
 * one second later. Once under one second remains, it clears the text and enables input again.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;

import java.util.Locale;

final class LockPassCountdownHandler extends Handler {
    final LockPassUnlockAct activity;

    LockPassCountdownHandler(LockPassUnlockAct act) {
        this.activity = act;
    }

    @Override
    public final void handleMessage(Message message) {
        this.activity.passView.setEnabled(false);
        long countdown = PasswordStore.getPasswordTime() - System.currentTimeMillis();

        if (countdown < 1000L) {
            this.activity.wrongTimeText.setText("");
            this.activity.passView.setEnabled(true);
            removeMessages(this.activity.tipMessageId);
        } else {
            TextView textView = this.activity.wrongTimeText;
            // For example, 125400 ms left gives 125 seconds, which is shown as 02:05.
            int seconds = (int) countdown / 1000;
            int minutes = seconds / 60;
            int remainSeconds = seconds % 60;
            textView.setText("请稍后再试 "
                    + String.format(Locale.getDefault(), "%02d:%02d", minutes, remainSeconds));
            sendEmptyMessageDelayed(this.activity.tipMessageId, 1000L);
        }
    }
}
