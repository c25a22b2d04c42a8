/*
 * Animates the click hint view and wires its click to end the guide. Each show() attaches a fresh
 * ClickHintListener, which sets the view visible once the animation ends.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.ps.lockscreen.R;

final class ClickHintController {
	final ClickGuideHelper helper;
	View.OnClickListener clickListener;
	View hintView;

	public final void show() {
		Animation animation = AnimationUtils.loadAnimation(helper.context, R.anim.guide_click_hint);
		animation.setAnimationListener(new ClickHintListener(this));
		hintView.startAnimation(animation);
	}

	public ClickHintController(ClickGuideHelper helper) {
		this.helper = helper;

		clickListener = new ClickListener(this);
		hintView = helper.findView(R.id.click_hint);
		// The click listener is bound once here, not on each show().
		hintView.setOnClickListener(clickListener);
	}
}
