/*
 * Guide page whose item view animation leads to the text. When the text completes, it animates a
 * click hint that ends the guide when tapped.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.content.Context;

import com.fennelin.ps.lockscreen.R;

/**
 * 引导动画
 * 
 */
public final class ClickGuideHelper extends BaseGuideHelper {
	private ItemView5Controller itemController;
	private ClickHintController clickHintController;

	@Override
	final void onComplete() {
		// Marks the page finished and notifies the callback before the hint animation starts.
		super.onComplete();
		clickHintController.show();
	}

	@Override
	final void startAnimation() {
		itemController.show();
	}

	@Override
	final int getLayoutId() {
		return R.layout.guide_5;
	}

	@Override
	final void initViews() {
		itemController = new ItemView5Controller(this);
		clickHintController = new ClickHintController(this);
	}

	public ClickGuideHelper(Context context) {
		super(context);
	}

}
