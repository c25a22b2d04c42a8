/*
 * When the item view animation ends, goes straight to the click guide's text animation; the start
 * notification is ignored.
 */
package com.fennelin.ps.lockscreen.act.helper;

final class ItemView5Callback implements GuideCallback {
	final ItemView5Controller controller;
	final ClickGuideHelper helper;

	ItemView5Callback(ItemView5Controller controller, ClickGuideHelper helper) {
		this.controller = controller;
		this.helper = helper;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd() {
		controller.helper.showText();
	}
}
