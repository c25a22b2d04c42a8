/*
 * Defines the steps each reporter supplies for one report run. report queues a ReportTask on
 * TaskExecutor, and that task calls loadPending, then sendBatch, then clearReported only if the
 * send succeeded.
 */
package com.fennelin.report;

import android.content.Context;

import com.fennelin.report.net.TaskExecutor;

import java.util.List;

/**
 * 上报任务抽象类
 */
public abstract class BaseReporter<T> {
	/**
	 * Stays -1 only until the constructor sets it to 3. It selects the sender type and the stored
	 * reports ReportTask sends.
	 */
	protected int reportType = -1;
	/** 并发用的锁 */
	static Object lock = new Object();

	public BaseReporter() {
		reportType = 3;
	}

	/**
	 * 在后台线程中载入待上报的记录, 并按条件上报
	 */
	public final void report(Context context, boolean sendIfCanSend) {
		TaskExecutor.execute(new ReportTask(this, context, sendIfCanSend));
	}

	/**
	 * 由待上报记录生成本地文件, 执行发送前的上报动作
	 */
	protected abstract boolean sendBatch(Context context, List<T> reports);

	/**
	 * 从本地存储载入待上报的记录
	 */
	protected abstract List<T> loadPending(Context context);

	/**
	 * 上报成功后清除本地待上报记录
	 */
	protected abstract void clearReported(Context context);

}
