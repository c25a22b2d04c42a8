/*
 * Guide page that plays the three-step sequence and then the text. Its controller is created in
 * initViews, during the base constructor.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.content.Context;

import com.fennelin.ps.lockscreen.R;

/**
 * 三步引导动画
 * 
 */
public final class ThreeStepGuideHelper extends BaseGuideHelper {
	private ThreeStepController controller;

	@Override
	final void startAnimation() {
		controller.start();
	}

	@Override
	final int getLayoutId() {
		return R.layout.guide_3step;
	}

	@Override
	final void initViews() {
		controller = new ThreeStepController(this);
	}

	public ThreeStepGuideHelper(Context context) {
		super(context);
	}

}
