package com.umeng.fb;

import android.content.Context;

/**
 * Stand-in for the Umeng feedback SDK (an outside service, not rebuilt): it opens no screen and
 * sends nothing; it counts the requests it is given, so a run can see them.
 */
public class FeedbackAgent {
	public static int feedbackRequests;
	public static int syncs;

	public FeedbackAgent(Context context) {
	}

	public void startFeedbackActivity() {
		feedbackRequests++;
	}

	public void sync() {
		syncs++;
	}
}
