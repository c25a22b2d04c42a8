/*
 * Keeps a random install id and its creation time in the "ids" preferences; init() must run before
 * the getters, which return null or 0 until it has set the shared prefs field.
 */
package com.fennelin.report.net;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One stable id per install: made on the first init() and kept in preferences, together with
 * the time it was made.
 */
public final class IdUtils {
	private static SharedPreferences prefs;

	public static synchronized void init(Context context) {
		prefs = context.getApplicationContext().getSharedPreferences("ids", Context.MODE_PRIVATE);
		// The check makes repeat calls harmless: an existing id and timestamp are never replaced.
		if (!prefs.contains("udid")) {
			// A UUID without its four dashes, so 32 hex characters.
			prefs.edit().putString("udid", UUID.randomUUID().toString().replace("-", ""))
					.putLong("timestamp", System.currentTimeMillis()).commit();
		}
	}

	/** The install's id for the given namespace, or null before init. */
	public static String getUdid(String namespace) {
		return prefs == null ? null : prefs.getString("udid", null);
	}

	/** When the id was made, or 0 before init. */
	public static long getTimestamp() {
		return prefs == null ? 0 : prefs.getLong("timestamp", 0);
	}
}
