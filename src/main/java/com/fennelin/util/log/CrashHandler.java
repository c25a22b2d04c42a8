/*
 * Uncaught-exception handler installed by LogUtil: it writes the stack trace to crash.log with no
 * tag, then passes the exception to the handler it replaced.
 */
package com.fennelin.util.log;

final class CrashHandler implements Thread.UncaughtExceptionHandler {
    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        String stackTrace = LogUtil.stackTraceToString(e);
        LogFileManager.writeLog(null, "crash.log", stackTrace);
        LogUtil.defaultHandler.uncaughtException(t, e);
    }
}
