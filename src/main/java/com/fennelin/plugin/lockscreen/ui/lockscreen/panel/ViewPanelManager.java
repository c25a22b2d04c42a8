package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Groups panels by an integer id and forwards show, hide and destroy to every registered panel.
 * Ids are visited in HashMap order, which is unspecified; panels under one id are visited in the
 * order they were added.
 */
public final class ViewPanelManager {
	public ViewPanelManager(Activity paramActivity) {
		this.activity = paramActivity;
	}

	public final void resumeAll() {
		Iterator<Map.Entry<Integer, List<PanelEntry>>> localIterator = this.entriesById
				.entrySet().iterator();
		while (localIterator.hasNext()) {
			Iterator<PanelEntry> localIterator2 = ((List<PanelEntry>) ((Map.Entry) localIterator
					.next()).getValue()).iterator();
			while (localIterator2.hasNext())
				((PanelEntry) localIterator2.next()).panel.onShow();
		}
	}

	/**
	 * The same id may be used many times, and each call adds another entry. The panel's view must
	 * not already have a parent, or addView throws before anything is recorded.
	 */
	public final void addPanel(int paramInt1, ViewGroup paramViewGroup,
			BaseView paramBaseView, String paramString) {
		View localView = paramBaseView.getView();
		paramViewGroup.addView(localView);
		PanelEntry localPanelEntry = new PanelEntry(this, (byte) 0);
		localPanelEntry.tag = paramString;
		localPanelEntry.container = paramViewGroup;
		localPanelEntry.panel = paramBaseView;
		localPanelEntry.id = paramInt1;
		localPanelEntry.view = localView;
		List<PanelEntry> localList = (List<PanelEntry>) this.entriesById
				.get(Integer.valueOf(paramInt1));
		if (localList == null) {
			localList = new ArrayList<PanelEntry>();
			this.entriesById.put(Integer.valueOf(paramInt1), localList);
		}
		localList.add(localPanelEntry);
	}

	public final void pauseAll() {
		Iterator<Map.Entry<Integer, List<PanelEntry>>> localIterator = this.entriesById
				.entrySet().iterator();
		while (localIterator.hasNext()) {
			Iterator<PanelEntry> localIterator2 = ((List<PanelEntry>) ((Map.Entry) localIterator
					.next()).getValue()).iterator();
			while (localIterator2.hasNext())
				((PanelEntry) localIterator2.next()).panel.onHide();
		}
	}

	/**
	 * Views are left in their containers. After the map is cleared, resumeAll and pauseAll do
	 * nothing until panels are added again.
	 */
	public final void destroyAll() {
		Iterator<Map.Entry<Integer, List<PanelEntry>>> localIterator = this.entriesById
				.entrySet().iterator();
		while (localIterator.hasNext()) {
			Iterator<PanelEntry> localIterator2 = ((List<PanelEntry>) ((Map.Entry) localIterator
					.next()).getValue()).iterator();
			while (localIterator2.hasNext())
				((PanelEntry) localIterator2.next()).panel.onDestroy();
		}
		this.entriesById.clear();
	}

	private HashMap<Integer, List<PanelEntry>> entriesById = new HashMap();
	Activity activity;
}
