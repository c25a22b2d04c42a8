/*
 * Sets the click hint view visible when its animation ends; the start and repeat callbacks do
 * nothing.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;
import android.view.animation.Animation;

final class ClickHintListener implements Animation.AnimationListener {
	final ClickHintController controller;

	ClickHintListener(ClickHintController controller) {
		this.controller = controller;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		controller.hintView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
