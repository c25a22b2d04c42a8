/*
 * Checks ReportDatabase directly under a plain Application, so the app's own application class is
 * not used. A visit saved by ActivityReporter is read back and then cleared. A report sent through
 * NetworkSender is kept as a file in the files dir, with a database row of its type, until it is
 * deleted.
 */
package com.fennelin.report;

import android.app.Application;
import android.content.Context;

import com.fennelin.report.data.ActivityRecord;
import com.fennelin.report.data.ReportRecord;
import com.fennelin.sdk.core.net.NetworkSender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibReportStoreTest {

	@Test
	public void visitsAndReportFilesAreStoredInReportDatabase() {
		Context ctx = RuntimeEnvironment.getApplication();
		ReportDatabase db = ReportDatabase.getInstance(ctx);
		// A null record is refused with false.
		assertFalse(ActivityReporter.saveActivity(ctx, null));
		ActivityRecord visit = new ActivityRecord();
		visit.setTime("1000");
		visit.setCurrentActivity("B");
		visit.setReferActivity("A");
		visit.setUseTime("5");
		assertTrue(ActivityReporter.saveActivity(ctx, visit));

		List<ActivityRecord> rows = db.loadActivities();
		assertEquals(1, rows.size());
		ActivityRecord row = rows.get(0);
		assertEquals("B", row.getCurrentActivity());
		assertEquals("A", row.getReferActivity());
		assertEquals("5", row.getUseTime());
		// up and down are not written on insert and read back as 0.
		assertEquals(0, row.upTraffic);
		db.clearActivities();
		// An empty table gives null here, not an empty list.
		assertNull(db.loadActivities());

		// No server is started in this test. The body {"a":1} is 7 bytes, which the file length
		// check below matches.
		assertTrue(new NetworkSender(ctx, 3).send("{\"a\":1}".getBytes(), 3));
		List<ReportRecord> reports = ReportDatabase.loadReportsByType("3");
		assertEquals(1, reports.size());
		File file = new File(reports.get(0).getPath());
		assertEquals(ctx.getFilesDir(), file.getParentFile());
		assertEquals(7, file.length());
		// A type with no stored reports gives null, as type 3 does again once its only report is
		// deleted.
		assertNull(ReportDatabase.loadReportsByType("7"));
		db.deleteReport(reports.get(0).getId());
		assertNull(ReportDatabase.loadReportsByType("3"));
	}
}
