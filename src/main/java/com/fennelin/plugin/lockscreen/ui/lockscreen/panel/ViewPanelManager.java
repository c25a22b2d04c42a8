/*
 * Keeps the panels added to an activity, grouped by integer id, and passes lifecycle calls to all
 * of them. addPanel attaches the panel's view to the given container and records it. resumeAll and
 * pauseAll call onShow and onHide on every panel, and destroyAll calls onDestroy and then forgets
 * them all. Iteration follows HashMap order, so panels under different ids are not visited in the
 * order they were added.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ViewPanelManager {
	public ViewPanelManager(Activity activity) {
		this.activity = activity;
	}

	public final void resumeAll() {
		Iterator<Map.Entry<Integer, List<PanelEntry>>> idIterator = this.entriesById
				.entrySet().iterator();
		while (idIterator.hasNext()) {
			Iterator<PanelEntry> panelIterator = idIterator
					.next().getValue().iterator();
			while (panelIterator.hasNext())
				panelIterator.next().panel.onShow();
		}
	}

	public final void addPanel(int id, ViewGroup container,
			BaseView panel, String tag) {
		// An id may be reused; each call appends another entry to that id's list instead of
		// replacing one.
		View view = panel.getView();
		container.addView(view);
		PanelEntry entry = new PanelEntry(this);
		entry.tag = tag;
		entry.container = container;
		entry.panel = panel;
		entry.id = id;
		entry.view = view;
		List<PanelEntry> entries = this.entriesById
				.get(Integer.valueOf(id));
		if (entries == null) {
			entries = new ArrayList<PanelEntry>();
			this.entriesById.put(Integer.valueOf(id), entries);
		}
		entries.add(entry);
	}

	public final void pauseAll() {
		Iterator<Map.Entry<Integer, List<PanelEntry>>> idIterator = this.entriesById
				.entrySet().iterator();
		while (idIterator.hasNext()) {
			Iterator<PanelEntry> panelIterator = idIterator
					.next().getValue().iterator();
			while (panelIterator.hasNext())
				panelIterator.next().panel.onHide();
		}
	}

	public final void destroyAll() {
		Iterator<Map.Entry<Integer, List<PanelEntry>>> idIterator = this.entriesById
				.entrySet().iterator();
		while (idIterator.hasNext()) {
			Iterator<PanelEntry> panelIterator = idIterator
					.next().getValue().iterator();
			while (panelIterator.hasNext())
				panelIterator.next().panel.onDestroy();
		}
		// After clearing, resume and pause calls reach no panel until new ones are added. The
		// views are not removed from their containers.
		this.entriesById.clear();
	}

	private HashMap<Integer, List<PanelEntry>> entriesById = new HashMap<Integer, List<PanelEntry>>();
	Activity activity;
}
