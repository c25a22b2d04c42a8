/*
 * Static read and write helpers over one named SharedPreferences file, opened through
 * ConfigStore's context. Each put commits before it returns.
 */
package com.fennelin.plugin.lockscreen.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.ls.common.ConfigStore;

public final class PrefUtils {

	public static SharedPreferences getPrefs() {
		return ConfigStore.getContext().getSharedPreferences(
				"SP_LockScreen", Context.MODE_APPEND);
	}

	/**
	 * A missing key gives null here and false from getBoolean.
	 */
	public static String getString(String key) {
		return getPrefs().getString(key, null);
	}

	public static void putString(String key, String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString(key, value);
		// commit writes synchronously on the calling thread, unlike apply.
		editor.commit();
	}

	public static void putBoolean(String key, boolean value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean(key, value);
		editor.commit();
	}

	public static boolean getBoolean(String key) {
		return getPrefs().getBoolean(key, false);
	}

	/**
	 * Unlike getBoolean, the caller picks the fallback for a missing key. KeyguardReceiver and
	 * CoreService read OPEN_LOCK_SCREEN with a fallback of true.
	 */
	public static boolean getBooleanWithDefault(String key, boolean defaultValue) {
		return getPrefs().getBoolean(key, defaultValue);
	}
}
