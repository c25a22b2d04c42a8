/*
 * Binds the animated item view in the layout and routes its end notification to the arrow hints
 * through GuideItemCallback. show() starts the view's animation.
 */
package com.fennelin.ps.lockscreen.act.helper;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.helper.widget.GuideItemView;

final class GuideItemController {
	final GuideItemHelper helper;
	private GuideItemView itemView;

	public GuideItemController(GuideItemHelper helper) {
		this.helper = helper;
		itemView = (GuideItemView) helper.findView(R.id.homeItemView);
		itemView.setCallback(new GuideItemCallback(this, helper));
	}

	public final void show() {
		itemView.start();
	}
}
