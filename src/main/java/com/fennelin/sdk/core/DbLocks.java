/*
 * One shared monitor: database code that synchronizes on lock cannot run alongside other code
 * holding it.
 */
package com.fennelin.sdk.core;

/**
 * The monitor that every access to the report database holds.
 */
public final class DbLocks {
	public static final Object lock = new Object();
}
