package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

final class BatteryReceiver extends BroadcastReceiver {
	private BatteryReceiver(LockBarPanel paramLockBarPanel) {
		this.panel = paramLockBarPanel;
	}

	BatteryReceiver(LockBarPanel paramLockBarPanel, byte paramByte) {
		this(paramLockBarPanel);
	}

	/**
	 * BATTERY_CHANGED is a sticky broadcast. Registering delivers the current level at once, so
	 * the text is filled without waiting for a change.
	 */
	public final void register() {
		IntentFilter localIntentFilter = new IntentFilter();
		localIntentFilter.addAction("android.intent.action.BATTERY_LOW");
		localIntentFilter.addAction("android.intent.action.BATTERY_CHANGED");
		localIntentFilter.addAction("android.intent.action.BATTERY_OKAY");
		this.panel.getActivity().registerReceiver(this, localIntentFilter);
	}

	/**
	 * Exceptions from unregistering a receiver that is not registered are swallowed, so repeated
	 * calls do nothing.
	 */
	public final void unregister() {
		try {
			this.panel.getActivity().unregisterReceiver(this);
			return;
		} catch (Exception localException) {
		}
	}

	@Override
    public final void onReceive(Context ctx, Intent intent) {
		String str1 = intent.getAction();
		if (("android.intent.action.BATTERY_OKAY".equals(str1))
				|| ("android.intent.action.BATTERY_LOW".equals(str1))) {
			return;
		}
		if ("android.intent.action.BATTERY_CHANGED".equals(str1)) {
			Bundle localBundle = intent.getExtras();
			int i = localBundle.getInt("level", 0);
			int j = localBundle.getInt("scale", 100);
			// Integer percent of level over scale, truncated: level 37 with scale 50 gives "74%".
			String str2 = i * 100 / j + "%";
			this.panel.batteryText.setText(str2);
		}
	}

	final LockBarPanel panel;
}
