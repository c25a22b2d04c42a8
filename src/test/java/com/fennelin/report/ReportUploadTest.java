/*
 * Runs the reporting path against a StubServer that records each received report body in
 * server.reports. visit saves one activity record, ActivityReporter.report turns stored records
 * into a report, and allSent holds once neither visit rows nor type-3 report rows remain. Each
 * test starts its own server. When the server is stopped the upload fails and the report file
 * stays behind for a later sendReportsByType.
 */
package com.fennelin.report;

import android.Manifest;
import android.app.Application;
import android.content.Context;

import com.fennelin.report.data.ActivityRecord;
import com.fennelin.report.data.ShareInfo;
import com.fennelin.report.net.ReportSender;
import com.fennelin.sdk.deviceinfo.DeviceInfo;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Activity and share reports reach the report server; the device-info payload. */
@RunWith(RobolectricTestRunner.class)
public class ReportUploadTest {
	private StubServer server;
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void visit() {
		ActivityRecord visit = new ActivityRecord();
		visit.setTime("1000");
		visit.setCurrentActivity("B");
		visit.setReferActivity("A");
		visit.setUseTime("5");
		ActivityReporter.saveActivity(ctx, visit);
	}

	private boolean allSent() {
		// Both queries give null when empty, so true means the visit rows have been taken and no
		// type-3 report row is left.
		return ReportDatabase.getInstance(ctx).loadActivities() == null && ReportDatabase.loadReportsByType("3") == null;
	}

	@Test
	public void storedVisitsAreSentAsOneReportAndDropped() throws Exception {
		visit();
		// The upload runs off the main thread. Waiting for one received report and an empty store
		// shows it was sent and dropped, and the files-dir check shows its file was deleted.
		new ActivityReporter().report(ctx, true);
		Wait.until(() -> server.reports.size() == 1 && allSent());
		JSONObject sent = new JSONObject(server.reports.get(0));
		assertEquals("type_activityinfo", sent.getString("type"));
		assertEquals(ctx.getPackageName(), sent.getString("package_name"));
		assertEquals("B", sent.getJSONArray("activities").getJSONObject(0).getString("current_activity"));
		assertEquals(0, ctx.getFilesDir().list().length);
	}

	@Test
	public void aReportThatFailsToUploadIsSentOnTheNextRun() throws Exception {
		server.stop();
		visit();
		new ActivityReporter().report(ctx, true);
		// allSent holds even though the upload failed, yet the report stays behind as exactly one
		// file in the files dir.
		Wait.until(this::allSent);
		assertEquals(1, ctx.getFilesDir().list().length);

		server = new StubServer().start();
		// No Wait follows this call, so the test expects it to finish the upload before returning,
		// and the kept file is then gone.
		ReportSender.getInstance().sendReportsByType(ctx, 3);
		assertEquals("B", new JSONObject(server.reports.get(0)).getJSONArray("activities").getJSONObject(0).getString("current_activity"));
		assertEquals(0, ctx.getFilesDir().list().length);
	}

	@Test
	public void aShareIsUploadedAsAReportFile() throws Exception {
		ShareInfo share = new ShareInfo();
		share.setExtra("wallpaper");
		// A share goes the same way, as a file that is sent and then deleted. The body carries
		// type_shareinfo and the extra.
		ShareInfo.uploadShareInfo(share, ctx);
		Wait.until(() -> server.reports.size() == 1 && ctx.getFilesDir().list().length == 0);
		JSONObject sent = new JSONObject(server.reports.get(0));
		assertEquals("type_shareinfo", sent.getString("type"));
		assertEquals("wallpaper", sent.getString("extra"));
	}

	@Test
	public void deviceInfoDescribesThePhone() throws Exception {
		// The phone-state permission is granted before buildPhoneInfo runs, so the payload is
		// built with it held.
		shadowOf((Application) ctx).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		JSONObject phone = new DeviceInfo(ctx).buildPhoneInfo();
		assertEquals("type_mobileinfo", phone.getString("type"));
		assertEquals(ctx.getPackageName(), phone.getString("package_name"));
		android.util.DisplayMetrics m = ctx.getResources().getDisplayMetrics();
		// The resolution is height first: a portrait screen 800 high and 480 wide gives "800*480".
		assertEquals(m.heightPixels + "*" + m.widthPixels, phone.getString("phone_resolution"));
		assertEquals("android", phone.getString("os"));
	}
}
