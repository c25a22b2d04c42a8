/*
 * Decides whether an image download or an image-list fetch should start now, working under a lock
 * on DownloadGate.class. It also holds the two volatile flags that ImgDownloadTask and
 * ImgListFetchTask set under that same lock, so only one of each runs at a time. Both checks need
 * more than an hour since the last stored time, or 30 minutes on Wi-Fi (2 minutes in debug
 * builds).
 */
package com.fennelin.ls.common.module.common.image;

import android.content.Context;
import android.content.SharedPreferences;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.ConfigStore;
import com.fennelin.util.screen.NetworkUtil;

public class DownloadGate {

	/**
	 * ImgDownloadTask.run sets this on entry and clears it in its finally block.
	 */
	static volatile boolean downloading = false;

	/**
	 * ImgListFetchTask.run sets this, and ImgListFetchCallback.onFinish clears it.
	 */
	static volatile boolean fetchingList = false;

	public static boolean shouldDownload() {
		boolean shouldDownload = false;
		synchronized (DownloadGate.class) {
			ImgPrefs imgPrefs = ImageManager.getInstance().getImgPrefs();
			SharedPreferences pref = imgPrefs.getPreferences();
			long lastModify = pref.getLong("last_download_time", 0);
			long now = System.currentTimeMillis();
			// Math.abs makes a clock set backwards still count as elapsed time.
			long elapsed = Math.abs(now - lastModify);
			// One hour is 3,600,000 ms.
			long threshold = 1 * 60 * 60 * 1000;
			Context context = ConfigStore.getContext();
			if (NetworkUtil.isWifi(context)) {
				threshold = 30 * 60 * 1000;//30 minutes
				if (CommonConstants.isDebug()) {
					threshold = 2 * 60 * 1000;
				}
			}
			boolean due = elapsed > threshold;
			if (downloading || !due) {
				return false;
			}
			// The time is stamped before the pending count is known, so a check that finds nothing
			// pending still waits out the full threshold before trying again.
			imgPrefs.markDownloadTime();

			ImageDatabase db = ImageManager.createDatabase();

			// With Wi-Fi or the 3G setting on, download only if countPending is positive.
			// Otherwise download only when nothing was downloaded today and something saved today
			// is pending.
			if (imgPrefs.canDownload()) {
				int pending = db.countPending();
				shouldDownload = pending > 0;
			} else {
				int todayDownloaded = db.countTodaySaved(ImageDatabase.downloadedState);
				if (todayDownloaded == 0) {
					int todayPending = db.countTodaySaved(ImageDatabase.pendingState);
					shouldDownload = todayPending > 0;
				} else {
					shouldDownload = false;
				}
			}
		}
		return shouldDownload;
	}

	public static boolean shouldFetchList() {
		boolean shouldFetch = false;
		synchronized (DownloadGate.class) {
			if (fetchingList) {
				return false;
			}

			ImgPrefs imgPrefs = ImageManager.getInstance().getImgPrefs();
			SharedPreferences pref = imgPrefs.getPreferences();
			// Only ImgListFetchCallback writes this time, and only after a fetch raised the
			// version.
			long lastModify = pref.getLong("imgListStateUpdateTime", 0);
			long now = System.currentTimeMillis();
			long elapsed = Math.abs(now - lastModify);
			long threshold = 1 * 60 * 60 * 1000;
			Context context = ConfigStore.getContext();
			if (NetworkUtil.isWifi(context)) {
				threshold = 30 * 60 * 1000;//30 minutes
				if (CommonConstants.isDebug()) {
					threshold = 2 * 60 * 1000;
				}
			}
			boolean due = elapsed > threshold;
			// No time is stamped here, so a failed or empty fetch leaves the check due at the next
			// call.
			shouldFetch = due;
		}
		return shouldFetch;
	}

}
