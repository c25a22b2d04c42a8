/*
 * Forwards a location fix to LockBarPanel.showCityWeather, which looks up weather for the located
 * city; the start and stop callbacks do nothing.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationListener;

final class CityWeatherListener implements LocationListener {
	CityWeatherListener(LockBarPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void onStart() {
	}

	@Override
    public final void onLocated(LocationInfo location) {
		this.panel.showCityWeather(location);
	}

	@Override
	public final void onStop() {
	}

	final LockBarPanel panel;
}
