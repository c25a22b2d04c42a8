/*
 * Robolectric tests of the update flow against a local server: VersionManager.checkVersion
 * compares the app with the published version, UpgradeDialog offers the update, and
 * DownloadService fetches the APK and starts the installer. The daily test drives DownloadService
 * through an offline start, the network's return and a repeat start on the same day. check() and
 * anActivity() are shared helpers, and each test gets its own server.
 */
package com.fennelin.ls;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.common.version.VersionManager;
import com.fennelin.ls.library.R;
import com.fennelin.ls.library.service.DownloadService;
import com.fennelin.ls.library.ui.activity.WebViewAct;
import com.fennelin.ls.library.ui.dialog.UpgradeDialog;
import com.fennelin.stub.LsApi;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Update check, the upgrade dialog, the APK download service and its daily/offline check. */
@RunWith(RobolectricTestRunner.class)
public class LsUpdateTest {
	private Application app;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private Version check() throws Exception {
		// check() blocks until the callback hands over a Version.
		final Object[] got = new Object[1];
		SimpleResultCallback cb = new SimpleResultCallback() {
			@Override
			public void onSuccess(Object o) {
				got[0] = o;
			}
		};
		VersionManager.checkVersion(cb);
		Wait.until(() -> got[0] != null);
		return (Version) got[0];
	}

	private WebViewAct anActivity() {
		// A WebViewAct on a local page, used only as the dialog's host activity.
		Intent page = new Intent(app, WebViewAct.class).putExtra(CommonConstants.urlKey, StubServer.BASE + "page/1");
		return Robolectric.buildActivity(WebViewAct.class, page).setup().get();
	}

	@Test
	public void newerVersionOpensTheDialogWhoseYesDownloadsAndInstallsTheApk() throws Exception {
		// Version code 2 with release notes, not forced, published before the check.
		LsApi.of(server).publishVersion(2, "2.0.0", "修复了一些问题", false);
		Version v = check();
		assertTrue(v.newer);
		// The manager keeps the newer version code it saw.
		assertEquals(2, VersionManager.getInstance().getNewVersionCode());

		UpgradeDialog dialog = new UpgradeDialog(anActivity(), v);
		dialog.show();
		// The dialog shows the release notes.
		assertEquals("修复了一些问题", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
		dialog.findViewById(R.id.yes).performClick();
		// Yes starts DownloadService with ACTION_DOWNLOAD_START.
		Intent start = shadowOf(app).getNextStartedService();
		assertEquals("ACTION_DOWNLOAD_START", start.getAction());

		// The service is run by hand with the intent the dialog sent.
		Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
		// The download is asynchronous; the launch of the install screen is the end signal.
		Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The saved APK has the same length as the file the server serves under that name.
		assertEquals(server.images.get(v.fileName).length, new File(install.getData().getPath()).length());
	}

	@Test
	public void sameVersionIsNotNewer() throws Exception {
		// Nothing is published, so the server's version matches the app's.
		Version v = check();
		assertTrue(v.getSuccess);
		assertFalse(v.newer);
	}

	@Test
	public void forcedUpdateCloseButtonExitsTheOpenActivities() {
		Version v = new Version();
		v.newer = true;
		// Forced: the no button reads "关闭应用" and closes the app instead of dismissing the dialog.
		v.forbiddenUpdate = true;
		WebViewAct act = anActivity();
		UpgradeDialog dialog = new UpgradeDialog(act, v);
		dialog.show();
		Button no = (Button) dialog.findViewById(R.id.no);
		assertEquals("关闭应用", no.getText().toString());
		no.performClick();
		// Idling the looper lets the finish request be processed.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(act.isFinishing());
	}

	@Test
	public void dailyCheckRunsOnceADayAndAgainWhenTheNetworkReturns() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept to restore the network after the offline start.
		NetworkInfo online = cm.getActiveNetworkInfo();
		Intent upgrade = new Intent(app, DownloadService.class).setAction("ACTION_UPGRADE");
		// Offline while the check starts, so it cannot run.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.buildService(DownloadService.class, upgrade).create().startCommand(0, 1);
		shadowOf(cm).setActiveNetworkInfo(online);
		// Back online, the service must react to the connectivity broadcast by starting itself
		// again with ACTION_UPGRADE.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		Intent again = shadowOf(app).getNextStartedService();
		assertEquals("ACTION_UPGRADE", again.getAction());
		assertEquals(DownloadService.class.getName(), again.getComponent().getClassName());

		// Version 3 is published so the retried check finds it.
		LsApi.of(server).publishVersion(3, "3.0.0", "", false);
		Robolectric.buildService(DownloadService.class, again).create().startCommand(0, 1);
		Wait.until(() -> VersionManager.getInstance().getNewVersionCode() == 3);
		// A second start on the same day, with startId 2: the service must stop itself without
		// checking again.
		DownloadService second = Robolectric.buildService(DownloadService.class, upgrade).create().startCommand(0, 2).get();
		assertTrue(shadowOf(second).isStoppedBySelf());
	}
}
