/*
 * Broadcast receiver bound to one PeriodicTask. It runs that task's doTask each time a broadcast
 * reaches it and ignores the intent contents.
 */
package com.fennelin.plugin.lockscreen.service.task;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennelin.util.log.LogUtil;

/**
 * 接收定时任务触发的广播
 */
final class TaskTriggerReceiver extends BroadcastReceiver {

	final PeriodicTask task;

	TaskTriggerReceiver(PeriodicTask task) {
		this.task = task;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		LogUtil.debug(getClass().getName() + "................doTask");
		task.doTask();
	}
}
