/*
 * Runs after each post-flip delay and decides whether another flip follows.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class FlipperHandler extends Handler {
	final FlipperController controller;

	FlipperHandler(FlipperController controller) {
		this.controller = controller;
	}

	@Override
	public final void handleMessage(Message msg) {
		// With 3 children, flipCount reaches 2 after the second flip and 2 < 2 fails, so the hint
		// hides and the text shows on the last child.
		if (controller.flipCount < controller.childCount - 1) {
			controller.playFlip();
		} else {
			controller.hintView.setVisibility(View.GONE);
			controller.helper.showText();
		}
	}
}
