package com.fennelin.util.cache;

/**
 * Receives each dispatched event whose code it was registered for.
 */
public abstract interface EventListener {
	public abstract void onEvent(Event event);
}
