/*
 * Record that ViewPanelManager keeps for each added panel: its id, tag, container, attached view,
 * and the panel that receives the forwarded lifecycle calls.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.view.View;
import android.view.ViewGroup;

final class PanelEntry {
	public int id;
	public String tag;
	public ViewGroup container;
	public View view;
	public BaseView panel;

	PanelEntry(ViewPanelManager owner) {
		this.owner = owner;
	}

	final ViewPanelManager owner;
}
