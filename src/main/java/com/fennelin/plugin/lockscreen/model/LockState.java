/*
 * Default-home status: this app, another app, or none set.
 */
package com.fennelin.plugin.lockscreen.model;

public enum LockState {
	LOCKED, UNLOCKED, NO_DEFAULT;
}
