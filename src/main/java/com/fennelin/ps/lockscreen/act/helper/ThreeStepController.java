/*
 * Plays one animation on three views in turn. animateStep loads a fresh animation for the view at
 * that index with the shared ThreeStepListener, which raises step on each end and calls the next
 * index until all three views are done.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.ps.lockscreen.R;

final class ThreeStepController {
	final ThreeStepGuideHelper helper;
	Animation.AnimationListener listener;

	int step;

	private View firstView;
	private View secondView;
	private View thirdView;

	/**
	 * animate the view
	 * 
	 * @param index the step to animate
	 */
	final void animateStep(int index) {
		// Loaded anew for each step, so the setDuration below changes only this run: 1000 ms for
		// the first two views and 800 ms for the third.
		Animation animation = AnimationUtils.loadAnimation(helper.context, R.anim.guide_animation_3step);
		animation.setAnimationListener(listener);
		// An index outside 0 to 2 starts nothing, so the chain stops there.
		switch (index) {
		case 0:
			animation.setDuration(1000);
			firstView.startAnimation(animation);
			break;

		case 1:
			animation.setDuration(1000);
			secondView.startAnimation(animation);
			break;

		case 2:
			animation.setDuration(800);
			thirdView.startAnimation(animation);
			break;
		}
	}

	public final void start() {
		animateStep(0);
	}

	public ThreeStepController(ThreeStepGuideHelper helper) {
		this.helper = helper;

		listener = new ThreeStepListener(this);
		firstView = helper.findView(R.id.firstView);
		secondView = helper.findView(R.id.secondView);
		thirdView = helper.findView(R.id.thirdView);
	}
}
