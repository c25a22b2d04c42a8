package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Umeng analytics SDK (an outside analytics service, not rebuilt): it sends
 * nothing and keeps what it is given in memory, so a run can see which events were counted.
 */
public class MobclickAgent {
	public static final List<String> events = new ArrayList<String>();
	public static final List<Throwable> errors = new ArrayList<Throwable>();

	public static void updateOnlineConfig(Context context) {
	}

	public static void onEvent(Context context, String eventId) {
		events.add(eventId);
	}

	public static void onEvent(Context context, String eventId, String label) {
		events.add(eventId + ":" + label);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> params) {
		events.add(eventId + ":" + params);
	}

	public static void reportError(Context context, Throwable error) {
		errors.add(error);
	}
}
