/*
 * Logging front end. debug and error send messages to Android's log under the tag "LogUtil" while
 * enabled is true. They also write to d.log or e.log through LogFileManager when "d" or "e" is in
 * enabledLevels. Loading the class installs CrashHandler as the default uncaught-exception handler
 * and keeps the previous handler in defaultHandler.
 */
package com.fennelin.util.log;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

/**
 * 输出调试信息 <br>
 */
public final class LogUtil {

    /**
     * Created empty in the static block; membership of "d" or "e" switches file output for that
     * level.
     */
    private static final Set<String> enabledLevels;
    public static String TAG = "LogUtil";
    private static String logTag = "LogUtil";
    public static String tempTag = "temp_tag";

    public static boolean enabled = true;

    public static void debug(String msg) {
        if (enabled) {
            Log.d(logTag, msg);
        }
        if (enabledLevels.contains("d")) {
            LogFileManager.writeLog(logTag, "d.log", msg);
        }
    }

    public static void debugWithTag(String tag, String msg) {
        // Tag "Net" with message "up" logs "Net :: up" under the tag "LogUtil".
        debug(tag + " :: " + msg);
    }

    public static void error(String msg) {
        if (enabled) {
            Log.e(logTag, msg);
        }
        if (enabledLevels.contains("e")) {
            LogFileManager.writeLog(logTag, "e.log", msg);
        }
    }

    /**
     * Bytes are decoded with the platform default charset; the result is null if printing the
     * trace fails.
     */
    static String stackTraceToString(Throwable e) {
        ByteArrayOutputStream out = null;
        String stackTrace = null;
        try {
            out = new ByteArrayOutputStream();
            e.printStackTrace(new PrintStream(out));
            stackTrace = new String(out.toByteArray());
        } catch (Exception ex) {
            stackTrace = null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                    out = null;
                }
            } catch (IOException ioException) {
            }
        }
        return stackTrace;
    }

    static Thread.UncaughtExceptionHandler defaultHandler = null;

    static {
        // The handler is saved before being replaced so that CrashHandler can pass crashes on.
        // This runs on the first use of LogUtil, so crash capture starts only from that point.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
        enabledLevels = new HashSet<String>();
    }

}
