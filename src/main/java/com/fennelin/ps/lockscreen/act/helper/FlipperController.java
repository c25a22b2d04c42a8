/*
 * Steps a ViewFlipper through its children, with a hint animation between flips. playFlip animates
 * the hint; FlipperListener counts the flip, shows the next child and posts a delayed message;
 * FlipperHandler then either plays again or hides the hint and shows the text.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ViewFlipper;

import com.fennelin.ps.lockscreen.R;

final class FlipperController {
	final FlipperGuideHelper helper;
	/**
	 * Read once in the constructor, so children added later are not counted.
	 */
	final int childCount;
	Handler handler;

	/**
	 * the view flipper.
	 */
	ViewFlipper flipper;
	/**
	 * the hint view of flipper.
	 */
	View hintView;
	/**
	 * the number of flips play.
	 */
	int flipCount;

	/**
	 * play the flip action.
	 */
	final void playFlip() {
		// load flip animation
		Animation animation = AnimationUtils.loadAnimation(helper.context, R.anim.guide_flipper);
		// A new listener is made for each flip; all of them share flipCount through this
		// controller.
		animation.setAnimationListener(new FlipperListener(this));
		hintView.startAnimation(animation);
	}

	public final void start() {
		playFlip();
	}

	public FlipperController(FlipperGuideHelper helper) {
		this.helper = helper;

		handler = new FlipperHandler(this);
		flipper = (ViewFlipper) helper.findView(R.id.flipper);
		hintView = helper.findView(R.id.flipper_hint);
		childCount = flipper.getChildCount();
	}
}
