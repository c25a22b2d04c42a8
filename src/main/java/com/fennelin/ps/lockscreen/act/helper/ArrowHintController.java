/*
 * Plays a hint animation on three arrow views one after another. Each start goes through
 * animateView, which shows the view and attaches the shared ArrowHintListener; that listener
 * advances step and starts the next arrow.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.ps.lockscreen.R;

final class ArrowHintController {
	final GuideItemHelper helper;

	/**
	 * Raised by the listener at each animation start, so it reads 1, 2 or 3 for the arrow that is
	 * currently playing.
	 */
	int step;
	Animation.AnimationListener listener;
	View firstArrow;
	View secondArrow;
	View thirdArrow;

	final void animateView(View view) {
		view.setVisibility(View.VISIBLE);

		Animation animation = AnimationUtils.loadAnimation(helper.context,
				R.anim.guide_arrow2);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}

	public final void show() {
		animateView(firstArrow);
	}

	public ArrowHintController(GuideItemHelper helper) {
		this.helper = helper;

		listener = new ArrowHintListener(this);
		firstArrow = helper.findView(R.id.arrow1);
		secondArrow = helper.findView(R.id.arrow2);
		thirdArrow = helper.findView(R.id.arrow3);
	}
}
