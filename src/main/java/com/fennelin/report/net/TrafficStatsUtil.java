/*
 * Reads per-UID received and sent byte totals from TrafficStats, giving 0 below API level 8 or
 * when the call throws. The platform's own result, including its unsupported value, passes through
 * unchanged.
 */
package com.fennelin.report.net;

import android.net.TrafficStats;
import android.os.Build;

/**
 * 获取系统流量用
 */
public final class TrafficStatsUtil {
	
	public static long getUidRxBytes(int uid) {
		long bytes = 0;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				bytes = TrafficStats.getUidRxBytes(uid);
			}
		} catch (Exception e) {
		}
		return bytes;
	}
	
	public static long getUidTxBytes(int uid) {
		long bytes = 0;
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				bytes = TrafficStats.getUidTxBytes(uid);
			}
		} catch (Exception e) {
		}
		return bytes;
	}

}
