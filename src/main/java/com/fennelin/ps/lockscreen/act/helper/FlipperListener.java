/*
 * After each hint animation ends, counts the flip, schedules the handler 1200 ms later and
 * advances the flipper to its next child.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.animation.Animation;

final class FlipperListener implements Animation.AnimationListener {
	final FlipperController controller;

	FlipperListener(FlipperController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		// Counted before the message is posted, so the handler sees the updated count.
		++controller.flipCount;
		controller.handler.sendEmptyMessageDelayed(1, 1200);
		controller.flipper.showNext();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
