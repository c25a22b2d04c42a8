/*
 * Weather request callback for LockBarPanel. A result is cast to WeatherInfo and shown, and
 * onFinish clears weatherLoading so the next location fix can request again.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;

final class WeatherListener extends SimpleResultCallback {
	WeatherListener(LockBarPanel panel) {
		this.panel = panel;
	}

	@Override
    public final void onSuccess(Object result) {
		this.panel.showWeather((WeatherInfo) result);
	}

	@Override
	public final void onFinish() {
		this.panel.weatherLoading = false;
	}

	final LockBarPanel panel;
}
