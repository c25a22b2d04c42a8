/*
 * Immutable pair of an int code and any payload, passed on the bus; getType returns the code.
 */
package com.fennelin.util.cache;

/**
 * One event of the in-process bus: its code and an optional payload.
 */
public class Event {
	private final int code;
	private final Object data;

	public Event(int code, Object data) {
		this.code = code;
		this.data = data;
	}

	public int getType() {
		return code;
	}

	/**
	 * May be null when the event carries no payload.
	 */
	public Object getData() {
		return data;
	}
}
