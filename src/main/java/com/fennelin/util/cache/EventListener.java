/*
 * Callback that EventDispatcher calls for each event of a type the listener registered for.
 */
package com.fennelin.util.cache;

public interface EventListener {
	void onEvent(Event event);
}
