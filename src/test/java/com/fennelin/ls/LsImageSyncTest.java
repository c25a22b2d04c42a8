/*
 * Robolectric tests of the lock-screen image path: ImgListFetchTask fetches the list from a local
 * StubServer, downloads land as files recorded in ImageDatabase, DownloadGate decides when to
 * download, and trimDownloaded prunes old rows. Each test starts a fresh server, mounts external
 * storage with StatFs space, and sets the network type first, because the download rules depend on
 * it. State is checked through the database and the ImgPrefs preferences.
 */
package com.fennelin.ls;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.common.image.DownloadGate;
import com.fennelin.ls.common.module.common.image.ImageDatabase;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgDownloadTask;
import com.fennelin.ls.common.module.common.image.ImgListFetchTask;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lock-image list sync from the stand-in server, the download into download.db, its gate and trim. */
@RunWith(RobolectricTestRunner.class)
public class LsImageSyncTest {
	private Application app;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// The image code sees a mounted external card, and StatFs reports free blocks for it.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
		// A new server per test, stopped in tearDown, so its image set is the same each time.
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void network(int type) {
		// A connected network of the given type; the gate and the download task read it to tell
		// Wi-Fi from mobile.
		NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(info);
	}

	private static SharedPreferences prefs() {
		return ImgPrefs.getPreferences();
	}

	@Test
	public void listSyncDownloadsTheNewImagesNewestFirst() throws Exception {
		network(ConnectivityManager.TYPE_WIFI);
		// run() is called directly, but downloads may finish on other threads, hence the wait
		// below.
		new ImgListFetchTask().run();
		// Waits until all three listed images are in the database as downloaded.
		Wait.until(() -> ImageManager.createDatabase().getDownloadedImages(0).size() == 3);
		// The stored list state version must be 4 after the sync.
		assertEquals(4, prefs().getInt("imgListStateVersion", 0));
		ImageDatabase db = ImageManager.createDatabase();
		List<OneImg> shown = db.getDownloadedImages(0);
		// Newest first: lake.png is expected at index 0.
		assertEquals(StubServer.BASE + "img/lake.png", shown.get(0).url);
		// The saved file holds exactly the bytes the server served for lake.png.
		assertArrayEquals(server.images.get("lake.png"), Files.readAllBytes(new File(shown.get(0).getSubField().file).toPath()));
		// Nothing has been shown yet, so the first unread image is at position 0.
		assertEquals(0, db.getFirstUnreadPosition());
	}

	@Test
	public void offWifiOnlyOneImageADayUnlessDownloadIn3g() throws Exception {
		network(ConnectivityManager.TYPE_MOBILE);
		new ImgListFetchTask().run();
		// An off-Wi-Fi download stamps last_download_time, which the wait uses as its done signal.
		Wait.until(() -> prefs().getLong("last_download_time", 0) > 0);
		assertEquals(1, ImageManager.createDatabase().getDownloadedImages(0).size());
		// A second run on the same day adds nothing.
		new ImgDownloadTask().run();
		assertEquals(1, ImageManager.createDatabase().getDownloadedImages(0).size());

		// With DOWNLOAD_IN_3G set the daily limit no longer applies, and the remaining two images
		// download.
		prefs().edit().putBoolean("DOWNLOAD_IN_3G", true).commit();
		new ImgDownloadTask().run();
		assertEquals(3, ImageManager.createDatabase().getDownloadedImages(0).size());
	}

	@Test
	public void gateWaitsAnHourOffWifiAndHalfAnHourOnWifi() {
		OneImg pending = new OneImg();
		pending.url = StubServer.BASE + "img/lake.png";
		// A pending image, so the gate has something to download.
		ImageManager.createDatabase().insertImage(pending);
		// 40 minutes ago: over the 30-minute Wi-Fi wait but under the hour required off Wi-Fi.
		long fortyMinutesAgo = System.currentTimeMillis() - 40 * 60 * 1000;

		network(ConnectivityManager.TYPE_MOBILE);
		prefs().edit().putLong("last_download_time", fortyMinutesAgo).commit();
		// Mobile: 40 is under 60 minutes, so no.
		assertFalse(DownloadGate.shouldDownload());

		network(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi: 40 is over 30 minutes, so yes.
		assertTrue(DownloadGate.shouldDownload());
		// Asked again at once the gate says no, so a yes itself counts as the latest download.
		assertFalse(DownloadGate.shouldDownload());
	}

	@Test
	public void trimDeletesTheOldestDownloadedImagesWithTheirFiles() throws Exception {
		ImageDatabase db = ImageManager.createDatabase();
		File[] files = new File[4];
		int[] ids = new int[4];
		// Four downloaded rows, each with a real file, inserted oldest to newest.
		for (int i = 0; i < 4; i++) {
			files[i] = new File(app.getFilesDir(), "img" + i);
			files[i].createNewFile();
			OneImg img = new OneImg();
			img.url = "u" + i;
			img.getSubField().downloadState = ImageDatabase.downloadedState;
			img.getSubField().file = files[i].getPath();
			// insertImage returns the row id, used below to check the order.
			ids[i] = db.insertImage(img);
		}
		// Keeps the two newest; the older rows and their files go.
		db.trimDownloaded(2);
		List<OneImg> left = ImageManager.createDatabase().getDownloadedImages(0);
		assertFalse(files[0].exists());
		// Newest first: ids[3] then ids[2] remain.
		assertEquals(ids[3], left.get(0).getSubField().id);
		assertEquals(ids[2], left.get(1).getSubField().id);
		// Also checks the oldest row is gone from the list, not only its file.
		assertFalse(left.stream().anyMatch(img -> img.getSubField().id == ids[0]));
	}
}
