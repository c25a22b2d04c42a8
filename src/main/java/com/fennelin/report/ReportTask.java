/*
 * Loads a reporter's pending records on a TaskExecutor thread and decides whether to send them
 * now. It then pushes the stored report files of that reporter's type. Records are sent when
 * forced, when their count reaches the configured batch size, or when Wi-Fi is up. A successful
 * send clears them, while a failed one ends the task and keeps them. All work happens under the
 * static BaseReporter lock, so tasks for all reporters run one after another.
 */
package com.fennelin.report;

import android.content.Context;

import com.fennelin.report.net.AppUtils;
import com.fennelin.report.net.IdUtils;
import com.fennelin.report.net.ReportSender;
import com.fennelin.report.net.SdkConfig;
import com.fennelin.util.screen.NetworkUtil;

import java.util.List;

/**
 * 本地待上报记录的上报任务
 */
final class ReportTask implements Runnable {
	final BaseReporter reporter;
	private final Context context;
	private final boolean force;

	ReportTask(BaseReporter reporter, Context context, boolean force) {
		this.reporter = reporter;
		this.context = context;
		this.force = force;
	}

	@Override
	public final void run() {
		// The inner synchronized on the same lock below is reentrant and does not block.
		synchronized (reporter.lock) {
			List pending = reporter.loadPending(context);
			if (pending != null && !pending.isEmpty()) {
				boolean sendIfCanSend = this.force;
				synchronized (reporter.lock) {
					IdUtils
							.init(context.getApplicationContext());
					Integer policy = SdkConfig.reportPolicy;
					int batchSize = AppUtils.getBatchSize(context);
					// For example, with a batch size of 10, force false and mobile data only, 4
					// pending records wait for a later run and 10 are sent.
					if (sendIfCanSend
							|| pending.size() >= batchSize
							|| (NetworkUtil.isNetworkAvailable(context) && NetworkUtil
									.isWifi(context))) {
						if (reporter.sendBatch(context, pending)) {
							reporter.clearReported(context);
							int fileCount = ReportSender.getInstance()
									.countReportFiles(context);
							// When the stored report files already reach the batch size, the flag
							// is set so the last branch below still sends over a non-Wi-Fi
							// network.
							if (fileCount >= batchSize)
								sendIfCanSend = true;
						} else {
							AppUtils
									.logDebug(reporter.getClass().getName(),
											"生成本地文件时失败");
							return;
						}
						// Wi-Fi is tried first. Otherwise any network is used when the pending
						// count or the flag allows, and with no network the files stay for a later
						// run.
						if (NetworkUtil.isNetworkAvailable(context)
								&& NetworkUtil.isWifi(context)) {
							ReportSender.getInstance()
									.sendReportsByType(context,
											reporter.reportType);
						} else if (NetworkUtil.isNetworkAvailable(context)
								&& pending.size() >= batchSize) {
							ReportSender.getInstance()
									.sendReportsByType(context,
											reporter.reportType);
						} else if (NetworkUtil.isNetworkAvailable(context) && sendIfCanSend) {
							ReportSender.getInstance()
									.sendReportsByType(context,
											reporter.reportType);
						}
					}
				}
			}
		}
	}
}
