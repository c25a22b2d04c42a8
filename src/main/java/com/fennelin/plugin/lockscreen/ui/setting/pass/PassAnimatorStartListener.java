/*
 * Listens to PassAnimator's left-hand animation and takes no action on its start, repeat or end;
 * the right-hand listener handles keypad clickability.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.view.animation.Animation;

final class PassAnimatorStartListener implements Animation.AnimationListener {
    final PassAnimator owner;

    PassAnimatorStartListener(PassAnimator animator) {
        this.owner = animator;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    }
}
