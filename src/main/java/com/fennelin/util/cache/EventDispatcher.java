/*
 * Keeps, for each integer event type, a list of soft references to listeners, and calls every
 * listener of an event's type that is still reachable. One shared instance is created lazily, and
 * add, remove and dispatch all synchronize on it. Adding a listener first removes any earlier
 * entry for it under the same code, so it appears at most once per code. The garbage collector may
 * clear soft references when memory is short; dispatch skips cleared entries, but they stay in the
 * list.
 */
package com.fennelin.util.cache;

import com.fennelin.util.log.LogUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventDispatcher {
	public static synchronized EventDispatcher getInstance() {
		if (instance == null)
			instance = new EventDispatcher();

		return instance;
	}

	/**
	 * Maps an event type to its listener list; a list is created on the first add for that type
	 * and is never removed from the map.
	 */
	private Map<Integer, List<SoftReference<EventListener>>> listeners;

	private static EventDispatcher instance = null;

	private EventDispatcher() {
		listeners = Collections.synchronizedMap(new HashMap());
	}

	public final synchronized void addListener(int actionCode,
			EventListener listener) {
		if (listener == null) {
			return;
		}

		List listenerList = listeners.get(actionCode);
		if (listenerList == null) {
			listenerList = new ArrayList();
			listeners.put(actionCode, listenerList);
		}
		// Dropping an earlier entry for this listener before appending moves it to the end of the
		// list rather than adding a second entry, so it is called once per event.
		removeListener(actionCode, listener);
		listenerList.add(new SoftReference(listener));
	}

	@SuppressWarnings("rawtypes")
	public final synchronized void dispatch(Event event) {
		if (event == null) {
			return;
		}

		List listenerList = listeners.get(event.getType());
		if (listenerList != null) {
			// A copy is walked, so a listener may add or remove listeners from onEvent.
			for (Object item : new ArrayList(listenerList)) {
				SoftReference listenerRef = (SoftReference) item;
				EventListener listener = (EventListener) listenerRef.get();
				if (listener != null) {
					LogUtil.error("Event Action Code"+ event.getType());
					listener.onEvent(event);
				}
			}
		}
	}

	public final synchronized void removeListener(int actionCode,
			EventListener listener) {
		if (listener == null) {
			return;
		}

		List listenerList = listeners.get(actionCode);
		if (listenerList != null) {
			// The size is cached safely because the loop breaks right after the single removal.
			// Matching is by identity with ==, and only the first match is removed.
			for (int i = 0, size = listenerList.size(); i < size; ++i) {
				SoftReference listenerRef = (SoftReference) listenerList.get(i);
				if ((listenerRef == null) || (listenerRef.get() != listener)) {
					continue;
				}
				listenerList.remove(i);
				break;
			}
		}
	}
}
