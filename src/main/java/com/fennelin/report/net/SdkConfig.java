/*
 * Mutable static settings read by the report sender and by code that builds share entries.
 * reportUrl is joined from UrlConstants.host when the class loads, so a later change to host does
 * not reach it.
 */
package com.fennelin.report.net;

import com.fennelin.ls.common.UrlConstants;

/**
 * Settings of the report SDK: where report files go and the JSON keys of a share entry.
 */
public final class SdkConfig {
	/** Read by ReportTask; no policy other than the batch rules is applied. */
	public static Integer reportPolicy = 0;
	/** Under the app's server, so a setting points it at this machine. */
	public static String reportUrl = UrlConstants.host + "report/upload.do";

	/**
	 * These JSON key names are public and not final, so any code can rename a field at run time.
	 */
	public static String imsiKey = "phone_imsi";
	public static String imeiKey = "phone_imei";
	public static String macKey = "phone_mac";
	public static String logTypeKey = "log_type";
	public static String appNameKey = "app_name";
	public static String ipKey = "ip";
	public static String channelKey = "channel";
	public static String networkKey = "network";
	public static String deviceIdKey = "device_id";
	public static String extraKey = "extra";
}
