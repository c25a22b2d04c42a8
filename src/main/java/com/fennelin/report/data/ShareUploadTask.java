/*
 * Runs on the thread that ShareInfo.uploadShareInfo starts. It serializes the record, logs the
 * JSON and encodes it with DataEncoder. It then passes the encoded text to createReportFile of a
 * NetworkSender built with 7 and hands the returned file to ReportSender.sendFile.
 */
package com.fennelin.report.data;

import android.content.Context;

import com.fennelin.report.net.AppUtils;
import com.fennelin.report.net.DataEncoder;
import com.fennelin.report.net.ReportSender;
import com.fennelin.sdk.core.net.NetworkSender;

import java.io.File;

final class ShareUploadTask implements Runnable {
	private final ShareInfo shareInfo;
	private final Context context;

	ShareUploadTask(ShareInfo shareInfo, Context context) {
		this.shareInfo = shareInfo;
		this.context = context;
	}

	@Override
	public final void run() {
		String jsonString = shareInfo.toJsonString(context);
		NetworkSender sender = new NetworkSender(context, 7);
		AppUtils.logInfo("fennelin_sdk", "提交share ---> " + jsonString);
		File reportFile = sender.createReportFile(DataEncoder.encode(jsonString));
		ReportSender.getInstance().sendFile(context, reportFile);
	}
}
