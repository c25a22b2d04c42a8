/*
 * Receives the end of the item view animation and starts the arrow hints, unless finish() has
 * paused the guide. The start notification is ignored.
 */
package com.fennelin.ps.lockscreen.act.helper;

final class GuideItemCallback implements GuideCallback {
	final GuideItemController controller;
	final GuideItemHelper helper;

	GuideItemCallback(GuideItemController controller, GuideItemHelper helper) {
		this.controller = controller;
		this.helper = helper;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onEnd() {
		if (!controller.helper.paused)
			controller.helper.arrowController.show();
	}
}
