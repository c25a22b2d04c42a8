/*
 * Collects keypad digits into the activity's shared input buffer and checks them once four are
 * typed. On a match, any lockout time is cleared, the device vibrates and the screen exits. On a
 * mismatch, a wrong try is counted, then either the countdown handler starts at the limit or the
 * remaining tries are shown, and the panel shakes and the dots reset. The buffer is replaced after
 * either outcome.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.widget.Toast;

import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.plugin.lockscreen.widget.InputListener;

final class LockPassKeyListener implements InputListener {
    final LockPassUnlockAct activity;

    LockPassKeyListener(LockPassUnlockAct act) {
        this.activity = act;
    }

    @Override
    public final void onInput(String key) {
        this.activity.inputBuffer.append(key);
        this.activity.cancelButton.setText("删除");
        // The dot index equals the digit's position, so the first digit lights dot 0.
        this.activity.setDotSelected((this.activity.inputBuffer.length() - 1),
                true);

        if (this.activity.inputBuffer.length() == 4) {
            if (PasswordStore.matches(this.activity.inputBuffer.toString().trim(),
                    this.activity.savedPassword)) {
                // 清除错误时间
                PasswordStore.savePasswordTime(-1L);
                this.activity.vibrator.vibrate(this.activity.vibratePattern,
                        -1);
                this.activity.exit();
            } else {
                // Input stays off here; the shake animation's end listener decides whether to
                // enable it again.
                this.activity.passView.setEnabled(false);
                this.activity.wrongCount++;

                if (this.activity.wrongCount == PasswordStore.maxWrongCount) {
                    // The lockout end time is saved before the handler message is sent, because
                    // the handler reads that time to compute the countdown.
                    PasswordStore.savePasswordTime(System
                            .currentTimeMillis()
                            + PasswordStore.passwordTimeoutMillis);

                    this.activity.handler.sendEmptyMessage(this.activity.tipMessageId);
                    Toast.makeText(this.activity, "请稍后再试", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    this.activity.wrongTimeText.setText(String.format("你还能输入%s次",
                            PasswordStore.maxWrongCount
                                    - this.activity.wrongCount));
                }

                this.activity.cancelButton.setText("取消");
                this.activity.inputPanel
                        .startAnimation(this.activity.shakeAnimation);
                this.activity.vibrator.vibrate(this.activity.vibratePattern,
                        -1);

                for (int i = 0; i < 4; i++) {
                    this.activity.setDotSelected(i, false);
                }
            }

            this.activity.inputBuffer = new StringBuffer();
        }
    }
}
