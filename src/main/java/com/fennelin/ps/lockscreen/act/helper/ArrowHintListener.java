/*
 * Drives the arrow sequence from animation callbacks. The start callback counts steps, and the end
 * callback either starts the next arrow or, after the third, asks the helper to show the text,
 * unless the helper has been paused.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;
import android.view.animation.Animation;

final class ArrowHintListener implements Animation.AnimationListener {
	final ArrowHintController controller;

	ArrowHintListener(ArrowHintController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		if (!controller.helper.paused) {
			// step was raised at start, so 1 means the first arrow just finished; any value past 2
			// ends the chain with the text.
			if (controller.step == 1) {
				controller.firstArrow.setVisibility(View.VISIBLE);
				controller.animateView(controller.secondArrow);
			} else if (controller.step == 2) {
				controller.secondArrow.setVisibility(View.VISIBLE);
				controller.animateView(controller.thirdArrow);
			} else {
				controller.thirdArrow.setVisibility(View.VISIBLE);
				controller.helper.showText();
			}
		}
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
		++controller.step;
	}
}
