/*
 * Refreshes LockBarPanel's clock on each minute tick broadcast. LockBarPanel registers it in
 * onShow and unregisters it in onHide. unregister swallows the exception the platform throws for a
 * receiver that is not registered, so unbalanced calls are ignored.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

final class TimeTickReceiver extends BroadcastReceiver {
	TimeTickReceiver(LockBarPanel panel) {
		this.panel = panel;
	}

	public final void register() {
		IntentFilter filter = new IntentFilter(
				"android.intent.action.TIME_TICK");
		this.panel.getActivity().registerReceiver(this, filter);
	}

	public final void unregister() {
		try {
			this.panel.getActivity().unregisterReceiver(this);
			return;
		} catch (Exception ignored) {
		}
	}

	@Override
    public final void onReceive(Context ctx, Intent intent) {
		if ("android.intent.action.TIME_TICK".equals(intent.getAction()))
			this.panel.updateTime();
	}

	final LockBarPanel panel;
}
