/*
 * Wraps the ImgPreference shared preferences: whether the current network allows downloads, the 3G
 * setting, and the last download time that DownloadGate reads.
 */
package com.fennelin.ls.common.module.common.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.util.screen.NetworkUtil;

public final class ImgPrefs {

	public static SharedPreferences getPreferences() {
		Context context = ConfigStore.getContext();
		return context.getSharedPreferences("ImgPreference", Context.MODE_APPEND);
	}

	/**
	 * Wi-Fi always allows downloads; on any other network, the DOWNLOAD_IN_3G flag decides, and it
	 * counts as false when unset.
	 */
	public static boolean canDownload() {
		Context context = ConfigStore.getContext();
		if (NetworkUtil.isWifi(context)) return true;
		return isDownloadOn3g();
	}

	public static void markDownloadTime() {
		SharedPreferences pref = getPreferences();
		// commit writes synchronously, so the time is stored before this method returns.
		pref.edit().putLong("last_download_time", System.currentTimeMillis()).commit();
	}

	public static boolean isDownloadOn3g() {
		SharedPreferences sharedPreferences = getPreferences();
		return sharedPreferences.getBoolean("DOWNLOAD_IN_3G", false);
	}

}
