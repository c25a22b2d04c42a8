/*
 * Adds executeCompat, which runs the task on the shared thread pool above API 10 and falls back to
 * plain execute on older platforms.
 */
package com.fennelin.ps.lockscreen.task;

import android.os.AsyncTask;
import android.os.Build;

/** 兼容低版本的AsyncTask **/
public abstract class CompatAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public final AsyncTask<Params, Progress, Result> executeCompat(Params... params) {
		return Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 ? executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params) : super.execute(params);
	}
}
