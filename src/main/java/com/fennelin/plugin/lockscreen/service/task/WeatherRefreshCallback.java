/*
 * The callback for ThumbnailSyncTask's weather request. It holds the task's wake lock from onStart
 * to onFinish. On an error while online it allows one retry, counted in the task's retryCount.
 */
package com.fennelin.plugin.lockscreen.service.task;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.util.screen.NetworkUtil;

final class WeatherRefreshCallback extends SimpleResultCallback {

	final ThumbnailSyncTask task;

	WeatherRefreshCallback(ThumbnailSyncTask task) {
		this.task = task;
	}

	@Override
	public final void onStart() {
		task.onWorkStart();
	}

	@Override
	public final void onError(ApiException error) {
		// This follows the same rule as LocationRefreshCallback: one retry while online, then a
		// reset. onWorkFinish is left to onFinish.
		task.retryCount++;
		if (NetworkUtil.isNetworkAvailable(task.context)) {
			// Example: the first error online sets the count to 1 and calls refreshWeather once.
			// If that call also fails, the count reaches 2 and is reset with no further call.
			if (task.retryCount < 2) {
				task.refreshWeather();
			} else {
				task.retryCount = 0;
			}
		} else {
			task.retryCount = 0;
		}
	}

	@Override
	public final void onSuccess(Object data) {
		// A success resets the count, so the next failure again gets one retry.
		task.retryCount = 0;
	}

	@Override
	public final void onFinish() {
		task.onWorkFinish();
	}
}
