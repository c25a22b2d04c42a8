/*
 * Static helpers the report code calls for logging, manifest meta-data, device and network facts,
 * and a small store in the "sdk_prefs" preferences. getCpid, getLastCpid, saveAddress and
 * saveLocation share that one file, so getCpid must run before getLastCpid can show a changed
 * channel. Readers that can fail return null or "" instead of throwing, so callers must check what
 * they get.
 */
package com.fennelin.report.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.fennelin.esid.core.EsidProvider;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;

/**
 * App, device and network values for the report SDK, its logging, and the place it keeps the
 * last address and position.
 */
public final class AppUtils {
	/** Stored rows that make a batch worth sending on a mobile network. */
	private static final int BATCH_SIZE = 10;
	/**
	 * One preferences file holds the channel, address and position entries; renaming it leaves
	 * values from earlier runs unread.
	 */
	private static final String PREFS = "sdk_prefs";

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logInfo(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void logError(String tag, String msg) {
		// String.valueOf turns a null message into the text "null" before it reaches Log.
		Log.e(tag, String.valueOf(msg));
	}

	public static void logError(String tag, String msg, Throwable e) {
		Log.e(tag, String.valueOf(msg), e);
	}

	public static void logException(String tag, String params, Throwable e) {
		// Unlike logError, params goes to Log as given, with no null conversion.
		Log.e(tag, params, e);
	}

	/**
	 * Reads one string from the application's manifest meta-data; null when the package lookup
	 * fails, there is no meta-data bundle, the key is absent, or its value is not a string.
	 */
	private static String getMetaData(Context context, String key) {
		try {
			ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = ai.metaData;
			return meta == null ? null : meta.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	public static String getAppKey(Context context) {
		// Null when the key is not declared in the manifest.
		return getMetaData(context, "UMENG_APPKEY");
	}

	/**
	 * The channel of this build. When it differs from the one stored by an earlier run, that one
	 * becomes the last cpid.
	 */
	public static String getCpid(Context context) {
		// Example: stored "a" and manifest "b" writes cpid "b" and last_cpid "a"; equal values
		// write nothing; a missing manifest value returns null and leaves the store alone.
		String cpid = getMetaData(context, "UMENG_CHANNEL");
		SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String stored = sp.getString("cpid", null);
		if (cpid != null && !cpid.equals(stored)) {
			// On a first run stored is null, and putString with null removes the key, so last_cpid
			// stays absent; both keys change in one commit.
			sp.edit().putString("cpid", cpid).putString("last_cpid", stored).commit();
		}
		return cpid;
	}

	public static String getLastCpid(Context context) {
		// Only changes when getCpid sees a new channel; null until then.
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("last_cpid", null);
	}

	/** The type name of the active network ("WIFI", "MOBILE"), or null when none is connected. */
	public static String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// A network that exists but is not connected also gives null.
		return info == null || !info.isConnected() ? null : info.getTypeName();
	}

	/** The Wi-Fi gateway as a dotted address, or "" when it cannot be read. */
	public static String getGatewayIp(Context context) {
		try {
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			int ip = wm.getDhcpInfo().gateway;
			return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >> 24 & 0xff);
		} catch (Exception e) {
			// Any failure, including a null WifiManager or DhcpInfo, ends here.
			return "";
		}
	}

	public static String getPackageName(Context context) {
		return context.getPackageName();
	}

	public static String getSoftVersion(Context context) {
		try {
			// Null when the manifest sets no versionName or the package cannot be found.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The IMEI, or null where the system does not give it. */
	public static String getDeviceId(Context context) {
		try {
			// Any exception, including a refused permission or a missing telephony service, gives
			// null.
			return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			return null;
		}
	}

	/** The city of the app's last stored location fix. */
	public static String getCity(Context context) {
		// Null when no location has been stored yet; otherwise the city of whatever the location
		// code last saved.
		LocationInfo info = LocationManager.loadLocation(context);
		return info == null ? null : info.city;
	}

	public static String getInstallPath(Context context) {
		return context.getApplicationInfo().sourceDir;
	}

	public static int getBatchSize(Context context) {
		// Always 10; the context is not consulted.
		return BATCH_SIZE;
	}

	public static void saveAddress(Context context, String address) {
		// commit() writes synchronously on the calling thread, so the value is stored when this
		// returns.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("address", address).commit();
	}

	public static void saveLocation(Context context, double longitude, double latitude) {
		// Doubles are kept as text, e.g. 116.4 becomes "116.4", so readers must parse them back.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("longitude", String.valueOf(longitude))
				.putString("latitude", String.valueOf(latitude)).commit();
	}

	public static boolean hasEsid(Context context) {
		// False for both a null and an empty id.
		return !TextUtils.isEmpty(EsidProvider.getEsid(context));
	}
}
