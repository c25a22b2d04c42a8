/*
 * Ends the guide on a click by calling finishGuide on the helper's context, which must be a
 * GuideActivity for the cast to succeed.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;

import com.fennelin.ps.lockscreen.act.GuideActivity;

final class ClickListener implements View.OnClickListener {
	final ClickHintController controller;

	ClickListener(ClickHintController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View v) {
		((GuideActivity) controller.helper.context).finishGuide();
	}
}
