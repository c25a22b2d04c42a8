/*
 * Stores one encoded report per call and queues it for upload: send() writes the bytes to a new
 * file through createReportFile, then inserts a reports row pointing at it. The type given at
 * construction goes into both the file name and the row. A row is only added after the file
 * exists, so no row points at a failed write.
 */
package com.fennelin.sdk.core.net;

import android.content.Context;

import com.fennelin.report.ReportDatabase;
import com.fennelin.report.data.ReportRecord;
import com.fennelin.report.net.AppUtils;
import com.fennelin.report.net.SdkConfig;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stores an encoded report as a file in the app's files dir. The upload happens later in
 * ReportSender: by the reports row that send() adds, or, as the name holds "user_log_", with the
 * other leftover files.
 */
public class NetworkSender {
	private final Context context;
	private final int type;

	public NetworkSender(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	/** Returns the written file, or null when it could not be written. */
	public File createReportFile(byte[] data) {
		// The name is "user_log_", the type, then the millisecond clock, e.g. type 3 at time 1000
		// gives "user_log_3_1000".
		File file = new File(context.getFilesDir(), "user_log_" + type + "_" + System.currentTimeMillis());
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(data);
			// The return value is fixed before finally runs, so an error in close() still returns
			// the file.
			return file;
		} catch (Exception e) {
			AppUtils.logException(NetworkSender.class.getName(), file.getPath(), e);
			// Removes a partly written file so no truncated report remains.
			file.delete();
			return null;
		} finally {
			// Close errors are swallowed and do not change the outcome.
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Writes the report file and records it for upload to SdkConfig.reportUrl; true when both
	 * were done. The policy argument is accepted as the callers give it.
	 */
	public boolean send(byte[] data, int policy) {
		File file = createReportFile(data);
		if (file == null)
			return false;
		ReportRecord record = new ReportRecord();
		record.setUrl(SdkConfig.reportUrl);
		// Absolute path, so the uploader finds the file whatever its working directory.
		record.setPath(file.getAbsolutePath());
		record.setType(type);
		// The insert's result is not checked; send returns true once the file exists and this call
		// returns.
		ReportDatabase.getInstance(context).insertReport(record);
		return true;
	}
}
