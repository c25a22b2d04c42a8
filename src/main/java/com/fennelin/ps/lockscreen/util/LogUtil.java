/*
 * Writes debug messages under one shared tag, only while the common debug flag is set.
 */
package com.fennelin.ps.lockscreen.util;

import android.util.Log;

import com.fennelin.ls.common.CommonConstants;

/**
 * 日志打印工具类
 * 
 */
public final class LogUtil {

    /**
     * Public and mutable; each call reads its current value.
     */
    public static String TAG = "logutil";

    public static String TMP_TAG = "logtmp";

    public static void debug(String msg) {
        if (CommonConstants.debug) {
            Log.d(TAG, msg);
        }
    }

}
