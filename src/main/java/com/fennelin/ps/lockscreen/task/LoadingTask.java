/*
 * Shows an indeterminate, cancelable ProgressDialog with message before the task runs, and
 * dismisses it once the result arrives. Subclasses change message or showProgress in their
 * constructors, before execution starts, for the change to take effect.
 */
package com.fennelin.ps.lockscreen.task;

import android.app.ProgressDialog;
import android.content.Context;

/** 可以在ui中显示进度条的异步任务 **/
public abstract class LoadingTask<Params, Progress, Result> extends CompatAsyncTask<Params, Progress, Result> {

	public boolean showProgress = true;// 是否自动显示进度条
	Context context;
	private ProgressDialog progressDialog;

	public String message="加载中,请稍等...";

	public LoadingTask(Context context) {
		this.context = context;
	}

	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress && context != null) {
			progressDialog = ProgressDialog.show(context, "", message, true, true);
		}
	}

}
