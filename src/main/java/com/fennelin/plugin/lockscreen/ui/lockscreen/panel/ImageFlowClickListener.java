/*
 * On a click, dispatches an event carrying the image at the pager's current position, reading both
 * the adapter list and the pager from the owning ImageFlowPanel.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.view.View;

import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

final class ImageFlowClickListener implements View.OnClickListener {
	ImageFlowClickListener(ImageFlowPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onClick(View view) {
		EventDispatcher.getInstance().dispatch(new Event(6,this.panel.adapter.getImages().get(this.panel.viewPager.getCurrentItem())));
	}

	final ImageFlowPanel panel;
}
