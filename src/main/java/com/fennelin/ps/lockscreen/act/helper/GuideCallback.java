/*
 * Start and end notifications from a guide page or from its animated item view.
 */
package com.fennelin.ps.lockscreen.act.helper;

public interface GuideCallback {
	void onStart();

	void onEnd();
}
