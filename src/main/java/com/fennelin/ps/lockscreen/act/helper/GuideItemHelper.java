/*
 * Guide page whose item animation is followed by three arrow hints and then the text.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.content.Context;

import com.fennelin.ps.lockscreen.R;

/**
 * 引导动画
 * 
 */
public final class GuideItemHelper extends BaseGuideHelper {
	private GuideItemController itemController;
	/**
	 * Package-visible because GuideItemCallback reads it to start the arrows. Both controllers are
	 * made in initViews, once the base constructor has inflated the layout.
	 */
	ArrowHintController arrowController;

	@Override
	final void startAnimation() {
		itemController.show();
	}

	@Override
	final int getLayoutId() {
		return R.layout.guide_item;
	}

	@Override
	final void initViews() {
		itemController = new GuideItemController(this);
		arrowController = new ArrowHintController(this);
	}

	public GuideItemHelper(Context context) {
		super(context);
	}

}
