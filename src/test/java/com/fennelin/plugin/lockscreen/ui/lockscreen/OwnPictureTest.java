/*
 * Follows a picture picked from the gallery through PickImgFromGalleryAct and CutImgAct to the
 * lock-screen image flow and on to the stub server. Media fakes the media store, so the chosen
 * content URI resolves to a real file on disk. The test plays the cropper: it copies that file to
 * the output URI it was given. Exceptions from any thread are collected, so a crash on the blur
 * thread fails the final assertion instead of going unseen.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.DirectionalViewPager;

import com.fennelin.ls.common.LockScreenDirs;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.lockscreen.activity.CutImgAct;
import com.fennelin.plugin.lockscreen.ui.lockscreen.activity.PickImgFromGalleryAct;
import com.fennelin.plugin.lockscreen.ui.lockscreen.adapter.ImagePagerAdapter;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.stub.LsApi;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An own picture from the gallery, cropped, onto the lock screen and to the server. */
@RunWith(RobolectricTestRunner.class)
public class OwnPictureTest {
	/**
	 * A real image on disk, resolved against the working directory; it serves both as the gallery
	 * file and as the expected bytes of the crop.
	 */
	private static final File PICTURE = new File("stubs/server/images/lake.png").getAbsoluteFile();
	private StubServer server;
	private final List<Throwable> threadDeaths = new CopyOnWriteArrayList<>();

	/** The device's media store: every image is the lake picture. */
	public static final class Media extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		/**
		 * Every query returns one row with one value, so the projection must ask for a single
		 * column, which receives the picture's path whatever the URI or selection.
		 */
		@Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(projection);
			c.addRow(new Object[] {PICTURE.getPath()});
			return c;
		}
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() throws Exception {
		PcoreLockScreenTabTest.bundledOnce();
		server = new StubServer().start();
		Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
		// on a phone an uncaught exception on any thread ends the app
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> threadDeaths.add(e));
	}

	@After
	public void tearDown() {
		PcoreLockScreenTabTest.destroyAll();
		server.stop();
	}

	@Test
	public void aGalleryPictureIsCroppedShownFirstUploadedAndReported() throws Exception {
		// a big picture downloaded before, whose blur takes a while
		PrefUtils.putBoolean("FIRST_LOAD_IMG", false);
		// At 1600×2400 the blur is slow enough that the crop arrives while it is still running.
		PcoreLockScreenTabTest.downloaded("big", Bitmap.createBitmap(1600, 2400, Bitmap.Config.ARGB_8888));
		LockScreenAct lock = PcoreLockScreenTabTest.start(4);
		DirectionalViewPager flow = lock.findViewById(R.id.imgflow);
		// This is the adapter's own list, so it grows when the crop is added.
		List<OneImg> images = ((ImagePagerAdapter) flow.getAdapter()).getImages();

		// the gallery hands back a media-store picture
		PickImgFromGalleryAct.launch(lock);
		PickImgFromGalleryAct pick = Robolectric.buildActivity(PickImgFromGalleryAct.class,
				shadowOf(lock).getNextStartedActivity()).setup().get();
		IntentForResult gallery = shadowOf(pick).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		// The returned URI is answered by Media, which maps it to PICTURE; the picker must then
		// finish.
		shadowOf(pick).receiveResult(gallery.intent, Activity.RESULT_OK,
				new Intent().setData(Uri.parse("content://media/external/images/media/7")));
		assertTrue(pick.isFinishing());

		// the cropper gets the picture's file and writes its crop where it is told
		CutImgAct cut = Robolectric.buildActivity(CutImgAct.class, shadowOf(pick).getNextStartedActivity()).setup().get();
		IntentForResult crop = shadowOf(cut).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(Uri.fromFile(PICTURE), crop.intent.getData());
		Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The test writes the crop itself: the picture's bytes, unchanged, to the path given in
		// EXTRA_OUTPUT.
		Files.copy(PICTURE.toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		// a second after the flow is shown its blurs are made on a thread of their own; the crop comes meanwhile
		File bigBlur = new File(LockScreenDirs.blurDir, "big.jpg");
		// Deleting the old blur means its reappearance marks when the blur thread has got past the
		// big picture.
		bigBlur.delete();
		// Advancing the main looper by one second sets the blur thread going before the crop
		// result is delivered.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// as many croppers do, it returns no data with its result
		shadowOf(cut).receiveResult(crop.intent, Activity.RESULT_OK, null);
		assertTrue(cut.isFinishing());
		assertEquals("设为锁屏成功", ShadowToast.getTextOfLatestToast());

		// a copy of the crop is kept in download.db and shown at once on the lock screen (event 1)
		List<OneImg> rows = ImageManager.getInstance().createDatabase().getDownloadedImages(-1);
		// Two rows: the big picture and the kept copy of the crop, with the copy listed first.
		assertEquals(2, rows.size());
		File kept = new File(rows.get(0).getSubField().file);
		assertArrayEquals(Files.readAllBytes(PICTURE.toPath()), Files.readAllBytes(kept.toPath()));
		// Four images before the crop and five after it, and the flow's current item is the new
		// one.
		assertEquals(5, images.size());
		assertEquals(kept.getPath(), images.get(flow.getCurrentItem()).getSubField().file);

		// the crop is uploaded, then reported as added to the lock screen under its key
		LsApi api = LsApi.of(server);
		Wait.until(() -> api.lockScreenImgs.size() == 1);
		Map<String, String> added = api.lockScreenImgs.get(0);
		// upload1 is the key under which the stub server holds the uploaded image; the report must
		// use that key.
		assertEquals("upload1", added.get("imgId"));
		assertEquals("0", added.get("topicId"));
		assertEquals("0", added.get("addType"));
		assertTrue(server.images.get("upload1").length > 0);
		// the blur thread goes on past the big picture
		Wait.until(bigBlur::exists);
		// A short wait after the blur file appears gives a late exception on that thread time to
		// be recorded.
		Thread.sleep(200);
		assertEquals(List.of(), threadDeaths);
	}
}
