/*
 * open builds LogActivity through a full setup. The first test sends a real uncaught exception on
 * a new thread through CrashHandler, which leaves crash.log in the cache dir's log folder for the
 * activity to show. Deleting that log goes through a confirm dialog before the file and the shown
 * text are gone. The second test starts with no log file, so delete only shows a toast.
 */
package com.fennelin.util.log;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The log viewer lists the kept log files, shows one, and deletes it once confirmed. */
@RunWith(RobolectricTestRunner.class)
public class LogViewerTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private LogActivity open() {
		return Robolectric.buildActivity(LogActivity.class, new Intent(ctx, LogActivity.class)).setup().get();
	}

	@Test
	public void showsTheCrashLogAndDeletesItOnceConfirmed() throws Exception {
		// as in a new process, where loading LogUtil installs it (Robolectric puts its own handler before each test)
		LogUtil.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		Thread crashing = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		crashing.start();
		// The handler runs on the dying thread before it ends, so after join the log has been
		// written before the activity opens.
		crashing.join();

		LogActivity act = open();
		String log = act.logView.getText().toString();
		// log is also the failure message, so a miss prints the whole text read from the view.
		assertTrue(log, log.contains("设备[" + Build.MODEL + "]"));
		assertTrue(log, log.contains("java.lang.IllegalStateException: boom"));

		act.deleteButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除[crash.log]日志?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs what the confirm click posted to the main thread before the view and the file are
		// checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", act.logView.getText().toString());
		assertFalse(new File(new File(ctx.getCacheDir(), "log"), "crash.log").exists());
	}

	@Test
	public void withNoLogsDeleteOnlySaysSo() {
		open().deleteButton.performClick();
		assertEquals("暂无日志文件", ShadowToast.getTextOfLatestToast());
		// No dialog was shown in this test, so the latest AlertDialog stays null.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
