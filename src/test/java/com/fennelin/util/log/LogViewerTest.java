package com.fennelin.util.log;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the log viewer lists the kept log files, shows one, and deletes it once confirmed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LogViewerTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	private LogActivity open() {
		return Robolectric.buildActivity(LogActivity.class, new Intent(ctx, LogActivity.class)).setup().get();
	}

	@Test
	public void showsTheChosenLogAndDeletesItOnceConfirmed() throws Exception {
		File dir = new File(ctx.getCacheDir(), "log");
		dir.mkdirs();
		Files.write(new File(dir, "d.log").toPath(), "first\nsecond".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "e.log").toPath(), "boom".getBytes(StandardCharsets.UTF_8));
		ctx.getSharedPreferences("LogFileNames", 0).edit().putString("filenames", "d.log|e.log").commit();

		LogActivity act = open();
		assertEquals("first\nsecond\n", act.logView.getText().toString());
		((Spinner) ((ViewGroup) act.deleteButton.getParent()).getChildAt(0)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("boom\n", act.logView.getText().toString());

		act.deleteButton.performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确认删除[e.log]日志?", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("", act.logView.getText().toString());
		assertFalse(new File(dir, "e.log").exists());
		assertTrue(new File(dir, "d.log").exists());
	}

	@Test
	public void withNoLogsDeleteOnlySaysSo() {
		open().deleteButton.performClick();
		assertEquals("暂无日志文件", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
