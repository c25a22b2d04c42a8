/*
 * Helpers for free bytes at a path, a pictures directory for stored files, and whether external
 * storage is mounted.
 */
package com.fennelin.util.storage;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * SD卡以及文件存储相关的工具类
 *
 */
public final class StorageUtil {
	public static long getAvailableBytes(String path) {
		long availableCount = 0l;
		if (!TextUtils.isEmpty(path)) {
			StatFs stat = new StatFs(path);
			// The cast makes the multiplication use long, so 1,000,000 blocks of 4096 bytes gives
			// 4,096,000,000 instead of overflowing int.
			availableCount = stat.getAvailableBlocks()
					* (long) stat.getBlockSize();
		}
		return availableCount;
	}

	public static File getExternalCacheDir(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED
				.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		}
		// Falls back to a Pictures folder under the internal files directory when storage is not
		// mounted or getExternalFilesDir returns null.
		if (dir == null) {
			dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
		}

		// Create the output directory if one does not exist.
		if (!dir.exists()) {
			// A failure to create the directory is only logged, and the directory is still
			// returned.
			if (!dir.mkdirs()) {
				Log.w("SDUtil", "Unable to create external cache directory");
			}
		}

		return dir;
	}

	/**
	 * 判断SD卡是否可用
	 * 
	 * @return 是否可用
	 */
	public static boolean isExternalStorageMounted() {
		boolean mounted = false;

		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			mounted = true;
		}

		return mounted;
	}
}
