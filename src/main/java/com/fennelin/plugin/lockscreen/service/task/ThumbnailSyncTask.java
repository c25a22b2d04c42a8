/*
 * Periodic task with a one-hour interval that requests weather for the city of the last saved
 * location. It passes itself to WeatherRefreshCallback.
 */
package com.fennelin.plugin.lockscreen.service.task;

import android.content.Context;
import android.text.TextUtils;

import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.weather.WeatherManager;

/**
 * 每小时，刷新天气
 * 
 */
public final class ThumbnailSyncTask extends PeriodicTask {

	/**
	 * 重试次数
	 */
	int retryCount;

	/**
	 * 定时刷新的间隔。。
	 */
	private final long interval = 60l * 60 * 1000;

	public ThumbnailSyncTask(Context context) {
		super(context);
	}

	final void refreshWeather() {
		LocationManager lm = LocationManager.getInstance();
		LocationInfo currentLocation = LocationManager.loadLocation(context);
		// With no saved location, or a saved location whose city is empty, no weather request is
		// made on this run.
		if (currentLocation != null) {
			if (!TextUtils.isEmpty(currentLocation.city)) {
				WeatherManager wm = WeatherManager.getInstance();
				wm.requestWeather(currentLocation.city, new WeatherRefreshCallback(this));
			}
		}
	}

	@Override
	protected final long getInterval() {
		return interval;
	}

	@Override
	protected final void doTask() {
		refreshWeather();
	}
}
