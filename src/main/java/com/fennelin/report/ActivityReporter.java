/*
 * Stores activity records locally and later sends them in one batch when the shared report task
 * asks. saveActivity writes one record through the ReportDatabase singleton. For a report,
 * loadPending reads every stored row, sendBatch turns the rows into one JSON payload and sends it,
 * and clearReported empties the table. sendBatch builds one JSON object per record and wraps the
 * array with app, device and network fields. It then encodes the string with DataEncoder and hands
 * it to a NetworkSender built with this reporter's reportType. When building or sending fails,
 * sendBatch returns false, and ReportTask then leaves the stored rows for a later run.
 */
package com.fennelin.report;

import android.content.Context;

import com.fennelin.esid.core.EsidProvider;
import com.fennelin.sdk.core.net.NetworkSender;
import com.fennelin.report.data.ActivityRecord;
import com.fennelin.report.net.AppUtils;
import com.fennelin.report.net.DataEncoder;
import com.fennelin.report.net.IdUtils;
import com.fennelin.sdk.deviceinfo.DeviceInfo;
import com.fennelin.sdk.deviceinfo.PhoneInfoKeys;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityReporter extends BaseReporter<ActivityRecord> {
	/** 日志标签 */
	private static final String TAG = ActivityReporter.class.getName();

	/**
	 * 本地保存Activity信息
	 */
	public static boolean saveActivity(Context context,
			ActivityRecord act) {
		// A null record is rejected without touching the database. Any non-null record yields true
		// even when the insert fails, because insertActivity logs SQL errors instead of throwing
		// them.
		if (act == null)
			return false;
		ReportDatabase.getInstance(context)
				.insertActivity(act);
		return true;
	}

	/**
	 * 将Activity记录打包成json, 编码后交给发送器
	 */
	@Override
	protected final boolean sendBatch(Context context, List<ActivityRecord> acts) {
		boolean result = false;
		// ReportTask only calls this with a non-empty list, so this guard matters only for other
		// callers.
		if (acts == null || acts.isEmpty())
			return false;
		try {
			JSONArray activities = makeActivityReport(acts);
			JSONObject payload = buildPayload(context, activities);
			// reportType is 3, set by the BaseReporter constructor; ReportTask uses the same value
			// to pick which stored reports to send.
			NetworkSender sender = new NetworkSender(context, reportType);
			String data = payload.toString();
			AppUtils.logDebug("fennelin_sdk",
					"activity --> " + payload.toString());
			// Any exception from building, encoding or sending is swallowed below, so result stays
			// false and the caller keeps the records.
			result = sender.send(DataEncoder.encode(data), 3);
		} catch (Exception e) {
			// 出错时按发送失败处理
		}
		return result;
	}

	/**
	 * 把Activity信息数组连同应用和设备信息封装成上报用的JSONObject
	 */
	private static JSONObject buildPayload(Context context, JSONArray activities) {

		// A JSONException stops filling at the key that failed and is only logged, so the caller
		// gets a partly filled object instead of an exception.
		JSONObject jsonObj = new JSONObject();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		try {

			jsonObj.put("appkey", AppUtils.getAppKey(context));
			jsonObj.put("cpid", AppUtils.getCpid(context));
			// Nullable values are replaced by empty strings so the key is still present;
			// org.json's put with a null value removes the key instead.
			jsonObj.put(PhoneInfoKeys.softVersion,
					deviceInfo.getSoftVersion() == null ? "" : deviceInfo.getSoftVersion());
			jsonObj.put("sdk_version", "1.8.7");

			jsonObj.put("type", "type_activityinfo");
			jsonObj.put("phone_udid", IdUtils.getUdid("com.fennelin"));
			jsonObj.put("currentnetworktype",
					AppUtils.getNetworkType(context));
			jsonObj.put("gatewayip",
					AppUtils.getGatewayIp(context));
			jsonObj.put(PhoneInfoKeys.apn,
					deviceInfo.getNetworkOperator() == null ? "" : deviceInfo.getNetworkOperator());
			jsonObj.put(PhoneInfoKeys.city, DeviceInfo.getCachedCity(
					context) == null ? "" : DeviceInfo
					.getCachedCity(context));
			jsonObj.put("phone_esid",
					EsidProvider.getEsid(context));
			jsonObj.put("activities", activities);
			jsonObj.put("package_name",
					AppUtils.getPackageName(context));
			jsonObj.put(
					"last_cpid",
					AppUtils.getLastCpid(context) == null ? ""
							: AppUtils.getLastCpid(context));

			jsonObj.put("os", "android");
		} catch (JSONException e) {
			AppUtils.logException(TAG + "-getBehaviorInfoJSONString",
					"", e);
		}
		return jsonObj;
	}

	/**
	 * Each record becomes one object, in list order. A JSONException on one of the first four
	 * fields skips the rest of that record, but the partly filled object is still appended.
	 */
	private JSONArray makeActivityReport(List<ActivityRecord> records) {
		JSONArray activities = new JSONArray();
		for (ActivityRecord record : records) {
			JSONObject actinfo = new JSONObject();
			try {
				actinfo.put("time", record.getTime());
				actinfo.put("refer_activity", record.getReferActivity());
				actinfo.put("current_activity", record.getCurrentActivity());
				actinfo.put("activity_use_time", record.getUseTime());
				// 上下行流量以字符串形式上报
				try {
					// Each traffic field has its own try, so a failure on one does not drop the
					// other; the number goes out as its decimal string, for example 1024 becomes
					// "1024".
					actinfo.put("up_traffic", String.valueOf(record.upTraffic));
				} catch (Exception e) {
					AppUtils.logException(TAG
							+ "-makeActivityReport", "", e);
				}
				try {
					actinfo.put("down_traffic", String.valueOf(record.downTraffic));
				} catch (Exception e) {
					AppUtils.logException(TAG
							+ "-makeActivityReport", "", e);
				}
			} catch (JSONException e) {
				AppUtils.logException(TAG + "-makeActivityReport",
						"", e);
			}
			activities.put(actinfo);
		}
		return activities;
	}

	/**
	 * Empties the whole activities table rather than deleting the sent rows by id.
	 */
	@Override
	protected final void clearReported(Context context) {
		// 发送后删除数据库数据
		ReportDatabase.getInstance(context).clearActivities();
	}

	@Override
	protected final List<ActivityRecord> loadPending(Context context) {
		// Returns null when the table is empty or the read fails, which ReportTask treats as
		// nothing to send.
		return ReportDatabase.getInstance(
				context).loadActivities();
	}

}
