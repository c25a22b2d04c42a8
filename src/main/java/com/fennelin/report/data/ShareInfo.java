/*
 * Holds one share-event log record and turns it into the JSON text that gets uploaded. Every field
 * starts as an empty string except network ("-") and logType (the name of LogType.text), and the
 * constructor assigns a new session id. Setters then fill in the rest. toJsonString combines these
 * fields with values read at call time through the Context, AppUtils and IdUtils, such as the
 * package name, app key and device id. uploadShareInfo gives the record and the context to a
 * ShareUploadTask on a new thread, which serializes and sends it.
 */
package com.fennelin.report.data;

import android.content.Context;

import com.fennelin.report.SessionIdGenerator;
import com.fennelin.sdk.deviceinfo.PhoneInfoKeys;
import com.fennelin.report.net.AppUtils;
import com.fennelin.report.net.IdUtils;
import com.fennelin.report.net.SdkConfig;

import org.json.JSONStringer;

/** 分享日志实体 */
public final class ShareInfo {
	/**
	 * Replaced by the constructor and by setSessionId; toJsonString does not write it.
	 */
	private String sessionId = "";
	/** 网络状况 */
	private String network = "-";
	private String time = "";
	/** 渠道号 */
	private String channel = "";
	private String imsi = "";
	private String imei = "";
	private String mac = "";
	/** 日志类型 */
	private String logType = LogType.text.name();
	private String ip = "";
	/** 包名 */
	private String appName = "";
	/** 其他说明 */
	private String extra = "";

	/**
	 * Each new record asks SessionIdGenerator for an id, and setSessionId can replace it
	 * afterwards.
	 */
	public ShareInfo() {
		this.sessionId = SessionIdGenerator.generate();
	}

	/**
	 * Returns as soon as the thread starts, while serialization, file writing and the HTTP post
	 * all happen on that thread. The class lock covers only the thread start, and each call makes
	 * a fresh thread outside TaskExecutor.
	 */
	public static synchronized void uploadShareInfo(ShareInfo info, Context context) {
		new Thread(new ShareUploadTask(info, context)).start();
	}

	public final String getSessionId() {
		return this.sessionId;
	}

	public final String toJsonString(Context context) {
		JSONStringer jsonStringer = new JSONStringer();
		try {
			// Keys are written in this fixed order and type is always "type_shareinfo". A null
			// package name, udid or device id becomes "" so the key still appears. time stays ""
			// unless setTime was called.
			jsonStringer.object()
					.key("time")
					.value(this.time)
					.key("type")
					.value("type_shareinfo")
					.key(PhoneInfoKeys.softName)
					.value(context.getPackageName() == null ? "" : context.getPackageName())
					.key(PhoneInfoKeys.softVersion)
					.value(AppUtils.getSoftVersion(context))
					.key("appkey")
					.value(AppUtils.getAppKey(context))
					.key("cpid")
					.value(AppUtils.getCpid(context))
					.key("sdk_version")
					.value("1.8.7")
					.key(PhoneInfoKeys.udid)
					.value(IdUtils.getUdid("com.fennelin") == null
							? ""
							: IdUtils.getUdid("com.fennelin"))
					.key(SdkConfig.imsiKey)
					.value(this.imsi)
					.key(SdkConfig.imeiKey)
					.value(this.imei)
					.key(SdkConfig.macKey)
					.value(this.mac)
					.key(SdkConfig.logTypeKey)
					.value(this.logType)
					.key(SdkConfig.appNameKey)
					.value(this.appName)
					.key(SdkConfig.ipKey)
					.value(this.ip)
					.key(SdkConfig.channelKey)
					.value(this.channel)
					.key(SdkConfig.networkKey)
					.value(this.network)
					.key(SdkConfig.deviceIdKey)
					.value(AppUtils.getDeviceId(context) == null
							? ""
							: AppUtils.getDeviceId(context))
					.key(SdkConfig.extraKey)
					.value(this.extra)
					.endObject();
		} catch (Exception e) {
			// Any failure while building, including one thrown by the AppUtils or IdUtils lookups,
			// is logged here and not rethrown.
			AppUtils.logError("shareLogEntitity", e.getMessage());
		}
		// Undoes JSONStringer's escaped slashes only, so quotes and line breaks stay escaped. For
		// example, "a/b" is written as "a\/b" and comes back as "a/b".
		return jsonStringer.toString().replace("\\/", "/");
	}

	/**
	 * Replaces the id generated in the constructor.
	 */
	public final void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public final String getTime() {
		return this.time;
	}

	public final void setNetwork(String network) {
		this.network = network;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final void setChannel(String channel) {
		this.channel = channel;
	}

	public final void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public final void setImei(String imei) {
		this.imei = imei;
	}

	public final void setMac(String mac) {
		this.mac = mac;
	}

	public final void setLogType(String logType) {
		this.logType = logType;
	}

	public final void setIp(String ip) {
		this.ip = ip;
	}

	public final void setAppName(String appName) {
		this.appName = appName;
	}

	public final void setExtra(String extra) {
		this.extra = extra;
	}

	/** The columns of a stored share row; toJsonString does not send them. */
	private String id = "";
	private String status = "";
	private String shareContent = "";
	private String sharePage = "";
	private String shareSns = "";
	private String shareSrc = "";
	private String shareTitle = "";
	private String shareType = "";
	private String shareUrl = "";

	public final void setId(String id) {
		this.id = id;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public final void setSharePage(String sharePage) {
		this.sharePage = sharePage;
	}

	public final void setShareSns(String shareSns) {
		this.shareSns = shareSns;
	}

	public final void setShareSrc(String shareSrc) {
		this.shareSrc = shareSrc;
	}

	public final void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public final void setShareType(String shareType) {
		this.shareType = shareType;
	}

	public final void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}
}
