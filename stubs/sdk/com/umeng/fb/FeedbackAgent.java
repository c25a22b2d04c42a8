package com.umeng.fb;

import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Umeng feedback SDK (an outside service, not rebuilt): it opens its own plain
 * feedback screen, and keeps each text sent from it in {@link #sent} instead of sending it.
 */
public class FeedbackAgent {
	public static final List<String> sent = new CopyOnWriteArrayList<String>();
	private final Context context;

	public FeedbackAgent(Context context) {
		this.context = context;
	}

	public void startFeedbackActivity() {
		context.startActivity(new Intent(context, FeedbackActivity.class));
	}

	/** Fetches the replies to sent feedback: here no one replies. */
	public void sync() {
	}
}
