package com.fennelin.plugin.lockscreen.service.task;

import android.content.Context;

import com.fennelin.ls.common.module.common.location.LocationManager;

/**
 * 每30分钟，刷新定位
 * 
 */
public final class ImageRefreshTask extends PeriodicTask {

	/**
	 * Counts consecutive failed locate attempts. LocationRefreshCallback resets it after success or
	 * after giving up.
	 */
	int retryCount;

	/**
	 * 定时刷新的间隔。。
	 */
	private final long interval = 30l * 60 * 1000;

	public ImageRefreshTask(Context context) {
		super(context);
	}

	/**
	 * This only starts a location request. LocationRefreshCallback reports work start and finish to
	 * this task.
	 */
	final void refreshLocation() {
		LocationManager lm = LocationManager.getInstance();
		lm.startLocating(new LocationRefreshCallback(this));
	}

	@Override
	protected final long getInterval() {
		return interval;
	}

	@Override
	protected final void doTask() {
		refreshLocation();
	}
}
