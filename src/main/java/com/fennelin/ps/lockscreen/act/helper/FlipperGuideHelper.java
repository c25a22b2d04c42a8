/*
 * Guide page that runs the flipper sequence from startAnimation. Its controller is built in
 * initViews, which the base constructor calls once the layout is inflated.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.content.Context;

import com.fennelin.ps.lockscreen.R;

/**
 * ViewFlipper 引导动画
 * 
 */
public final class FlipperGuideHelper extends BaseGuideHelper {
	private FlipperController flipperController;

	@Override
	final void startAnimation() {
		flipperController.start();
	}

	@Override
	final int getLayoutId() {
		return R.layout.guide_flipper;
	}

	@Override
	final void initViews() {
		flipperController = new FlipperController(this);
	}

	public FlipperGuideHelper(Context context) {
		super(context);
	}

}
