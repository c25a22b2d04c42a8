/*
 * Listens for battery broadcasts for a LockBarPanel and writes the charge percentage into the
 * panel's battery text. Exceptions from unregister are swallowed, so calling it twice or before
 * register has no effect.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

final class BatteryReceiver extends BroadcastReceiver {
	BatteryReceiver(LockBarPanel panel) {
		this.panel = panel;
	}

	public final void register() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.BATTERY_LOW");
		filter.addAction("android.intent.action.BATTERY_CHANGED");
		filter.addAction("android.intent.action.BATTERY_OKAY");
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
		String action = intent.getAction();
		// Low and okay notices are registered but ignored; only BATTERY_CHANGED carries the level
		// used here.
		if (("android.intent.action.BATTERY_OKAY".equals(action))
				|| ("android.intent.action.BATTERY_LOW".equals(action))) {
			return;
		}
		if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
			Bundle extras = intent.getExtras();
			int level = extras.getInt("level", 0);
			int scale = extras.getInt("scale", 100);
			// Level is scaled to 100 with integer division, e.g. level 45 of scale 50 gives 4500 /
			// 50 = 90%; missing extras default to 0 of 100, which shows 0%.
			this.panel.batteryText.setText(level * 100 / scale + "%");
		}
	}

	final LockBarPanel panel;
}
