package com.fennelin.esid.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the maker's ESID SDK (its code and server can't be had): fetchEsid keeps one
 * id for this install in preferences, getEsid reads it back, register only marks the install
 * as registered. Nothing is sent anywhere.
 */
public final class EsidProvider {
	private static final String PREFS = "esid";

	public static void init() {
	}

	public static void fetchEsid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (!prefs.contains("esid")) {
			prefs.edit().putString("esid", UUID.randomUUID().toString()).commit();
		}
	}

	public static String getEsid(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("esid", "");
	}

	public static void register(Context context) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("registered", true).commit();
	}
}
