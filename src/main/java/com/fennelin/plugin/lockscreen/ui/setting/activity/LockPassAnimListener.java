package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.animation.Animation;

import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;

/**
 * Animation Completed Listener
 */
final class LockPassAnimListener implements Animation.AnimationListener {
    final LockPassUnlockAct activity;

    LockPassAnimListener(LockPassUnlockAct act) {
        this.activity = act;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Once wrongCount reaches PasswordStore.maxWrongCount, the input is cleared and stays
        // disabled; only the countdown handler enables it again.
        if (this.activity.wrongCount == PasswordStore.maxWrongCount) {
            LockPassUnlockAct.clearInput(this.activity);
            this.activity.passView.setEnabled(false);
        } else {
            this.activity.passView.setEnabled(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Input is blocked while the shake runs, so keys typed mid-animation are not counted.
        this.activity.passView.setEnabled(false);
    }
}
