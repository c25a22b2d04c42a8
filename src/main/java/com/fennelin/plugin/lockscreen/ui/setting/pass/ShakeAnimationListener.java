/*
 * Keeps a ConfirmPassPage's keypad unclickable while its shake animation plays and clickable again
 * once the shake ends.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.view.animation.Animation;

final class ShakeAnimationListener implements Animation.AnimationListener {
	final ConfirmPassPage owner;

    ShakeAnimationListener(ConfirmPassPage confirmPassPage) {
        this.owner = confirmPassPage;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    	// passView is protected in PassPageBase, which makes it reachable from this class in the
    	// same package.
    	owner.passView.setClickable(true);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation){
    	owner.passView.setClickable(false);
    }
}
