/*
 * Keeps the keypad unclickable for the length of PassAnimator's right-hand slide and makes it
 * clickable again when the slide ends.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.view.animation.Animation;

final class PassClickableListener implements Animation.AnimationListener {
	final PassAnimator owner;

    PassClickableListener(PassAnimator animator) {
        this.owner = animator;
    }

    @Override
    public final void onAnimationEnd(Animation anim) {
        owner.passView.setClickable(true);
    }

    @Override
    public final void onAnimationRepeat(Animation anim) {
    }

    @Override
    public final void onAnimationStart(Animation anim) {
    	owner.passView.setClickable(false);
    }
}
