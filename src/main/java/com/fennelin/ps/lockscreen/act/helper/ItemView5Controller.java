/*
 * Binds the item view in the click guide's layout and sends its end notification to
 * ItemView5Callback. show() starts that view's animation.
 */
package com.fennelin.ps.lockscreen.act.helper;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.helper.widget.GuideItemView5;

final class ItemView5Controller {
	final ClickGuideHelper helper;
	private GuideItemView5 itemView;

	public ItemView5Controller(ClickGuideHelper helper) {
		this.helper = helper;
		itemView = (GuideItemView5) helper.findView(R.id.guide5_items);
		itemView.setCallback(new ItemView5Callback(this, helper));
	}

	public final void show() {
		itemView.start();
	}
}
