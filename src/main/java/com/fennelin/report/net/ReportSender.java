/*
 * Uploads report files as HTTP POST bodies through one shared DefaultHttpClient held by a lazily
 * created singleton. sendReportsByType drains the database records of one type, posting each file
 * to its recorded URL, then posts user_log_ files from the app's files directory to
 * SdkConfig.reportUrl; sendFile posts one file to that URL. All upload methods are synchronized on
 * the instance, so requests on the shared client run one at a time. A file is deleted only after
 * an HTTP 200. Other statuses and exceptions are logged and the call reports false, leaving the
 * file on disk. Each upload path first checks the network and returns early without one.
 */
package com.fennelin.report.net;

import android.content.Context;

import com.fennelin.report.ReportDatabase;
import com.fennelin.report.data.ReportRecord;
import com.fennelin.util.screen.NetworkUtil;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.FileEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class ReportSender {

	private static final String logTag = ReportSender.class.getName();

	private static ReportSender instance = null;
	/**
	 * Built once in the constructor and shared by every upload.
	 */
	DefaultHttpClient httpClient = null;

	private ReportSender() {
		HttpParams httpParameters = new BasicHttpParams();
		// Both values are milliseconds: 30 * 1000 gives 30 seconds to connect and 30 seconds of
		// read inactivity before a request fails.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 30 * 1000);
		HttpConnectionParams.setSoTimeout(httpParameters, 30 * 1000);
		httpClient = new DefaultHttpClient(httpParameters);
	}

	/**
	 * Counts every entry in the files directory, not only reports, and gives 0 when listFiles
	 * returns null.
	 */
	public static int countReportFiles(Context context) {
		File[] list = context.getFilesDir().listFiles();
		return list != null ? list.length : 0;
	}

	public static synchronized ReportSender getInstance() {
		if (instance == null) {
			instance = new ReportSender();
		}
		return instance;
	}

	/**
	 * Returns true when the file is gone or the server answers 200, and false when there is no
	 * network, for any other status or on any exception.
	 */
	private synchronized boolean uploadReportFile(Context ctx, String url, String filePath, int type) {
		if (!NetworkUtil.isNetworkAvailable(ctx)) {
			AppUtils.logError(logTag + "-sendFile2Server", "No available Network");
			return false;
		}

		HttpPost post = new HttpPost(url);
		HttpResponse response = null;
		File reportFile = null;
		if (filePath != null && !filePath.equals("")) {
			reportFile = new File(filePath);
			// 文件已不存在，视为已发送
			if (!reportFile.exists()) {
				return true;
			}
			post.setEntity(new FileEntity(reportFile, "binary/octet-stream"));
		}
		try {
			response = httpClient.execute(post);
			int responseStatus = response.getStatusLine().getStatusCode();
			if (responseStatus == HttpStatus.SC_OK) {
				AppUtils.logInfo(logTag + "-sendReport", "Send Successed! report_type=" + type + " , report " + filePath
						+ " deleted, size:" + reportFile.length());
				reportFile.delete();
				return true;
			}

			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed, Statas code =" + responseStatus + " , type = "
					+ type + " , url = " + url);

		} catch (ClientProtocolException e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} catch (IOException e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} catch (IllegalStateException e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} catch (Exception e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} finally {
			// Consuming the entity releases the connection so the next execute on the shared
			// client can reuse it.
			if (response != null) {
				try {
					response.getEntity().consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	/**
	 * Posts each file in the files directory that is larger than 10 bytes and whose path contains
	 * "user_log_", deleting those sent. clearReports then empties the table whenever the directory
	 * had any entries, whatever the upload results.
	 */
	private synchronized void uploadUserLogs(Context ctx, int type) {
		File[] list = ctx.getFilesDir().listFiles();
		if (list != null && list.length > 0) {
			for (File f : list) {
				if (f.length() > 10 && f.getAbsolutePath().contains("user_log_")
						&& uploadReportFile(ctx, SdkConfig.reportUrl, f.getAbsolutePath(), type)) {
					f.delete();
				}
			}
			ReportDatabase.getInstance(ctx).clearReports();
		}
	}

	public final synchronized void sendReportsByType(Context ctx, int type) {
		if (!NetworkUtil.isNetworkAvailable(ctx)) {
			return;
		}

		// The returned instance is discarded; the call comes before the static loadReportsByType.
		ReportDatabase.getInstance(ctx);
		List<ReportRecord> list = ReportDatabase.loadReportsByType(String.valueOf(type));
		if (list != null) {
			for (ReportRecord r : list) {
				try {
					File f = new File(r.getPath());
					if (f.exists() && f.length() > 10) {
						if (uploadReportFile(ctx, r.getUrl(), r.getPath(), r.getType())) {
							ReportDatabase.getInstance(ctx).deleteReport(r.getId());
						}

					} else {
						// 文件缺失或内容过小，只删除记录
						ReportDatabase.getInstance(ctx).deleteReport(r.getId());
					}
				} catch (Exception e) {
					// A failing record is logged and the loop moves on to the next one.
					AppUtils.logException(logTag + "-sendReport", "", e);
				}
			}
		}
		// Runs even when the list is null.
		uploadUserLogs(ctx, type);
	}

	/**
	 * Same flow as uploadReportFile but for a single file sent to SdkConfig.reportUrl; reportType
	 * 7 only appears in log lines.
	 */
	public final synchronized boolean sendFile(Context ctx, File file) {
		if (!NetworkUtil.isNetworkAvailable(ctx)) {
			AppUtils.logError(logTag + "-sendFile2Server", "No available Network");
			return false;
		}

		HttpPost post = new HttpPost(SdkConfig.reportUrl);
		int reportType = 7;
		// A file that no longer exists counts as already sent.
		if (file != null && !file.exists()) {
			return true;
		}

		post.setEntity(new FileEntity(file, "binary/octet-stream"));
		HttpResponse response = null;
		try {
			response = httpClient.execute(post);
			int responseStatus = response.getStatusLine().getStatusCode();
			if (responseStatus == HttpStatus.SC_OK) {
				// 上传成功，删除本地文件
				AppUtils.logInfo(logTag + "-sendReport", "Send Successed! report_type=" + reportType + " , report "
						+ file.getAbsolutePath() + " deleted, size:" + file.length());
				file.delete();
				return true;
			} else {
				AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed, Statas code =" + responseStatus + " , type = "
						+ reportType + " , url = " + SdkConfig.reportUrl);
			}

		} catch (ClientProtocolException e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} catch (IOException e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} catch (IllegalStateException e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} catch (Exception e) {
			AppUtils.logInfo(logTag + "-sendFile2Server", "report submition failed :" + e.getMessage());
		} finally {
			if (response != null) {
				try {
					response.getEntity().consumeContent();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}
}
