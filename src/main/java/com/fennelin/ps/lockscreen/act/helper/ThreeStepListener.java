/*
 * Advances the three-step chain each time one of its animations ends.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.animation.Animation;

final class ThreeStepListener implements Animation.AnimationListener {
	final ThreeStepController controller;

	ThreeStepListener(ThreeStepController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		++controller.step;

		// step reads 1, 2 and 3 after the three ends; at 3 the text starts instead of another
		// step.
		if (controller.step == 3) {
			controller.helper.showText();
		} else {
			controller.animateStep(controller.step);
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
