/*
 * Tests the lock-screen tab of LockScreenAct and holds the helpers that the other lock-screen
 * tests import. downloaded adds an image file with its database row, and start launches the
 * activity and waits for the flow. tap, drag and slideToUnlock feed in synthetic touch sequences,
 * and bundledOnce and destroyAll reset shared state around each test. start records every
 * controller in started, and destroyAll tears them all down, so each test class must call
 * destroyAll after every test.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.DirectionalViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.common.image.ImageDatabase;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgListLoader;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.lockscreen.adapter.ImagePagerAdapter;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock-screen tab of LockScreenAct. */
@RunWith(RobolectricTestRunner.class)
public class PcoreLockScreenTabTest {

	/** A downloaded image: its file and its row in download.db. */
	static File downloaded(String name, Bitmap bitmap) throws Exception {
		// Written to the app's external cache directory as a lossless PNG; name is both the file
		// name and the end of the image's URL.
		File file = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		OneImg img = new OneImg();
		img.url = "http://127.0.0.1:18080/img/" + name;
		img.getSubField().file = file.getPath();
		img.getSubField().downloadState = ImageDatabase.downloadedState;
		// The image is inserted as already downloaded, pointing at the written file, and keeps the
		// id that the database returns.
		img.getSubField().id = ImageManager.getInstance().createDatabase().insertImage(img);
		return file;
	}

	/**
	 * Static and shared by every class that calls start, so only destroyAll empties it.
	 */
	static final List<ActivityController<?>> started = new ArrayList<ActivityController<?>>();

	/** Starts LockScreenAct and waits until the image flow holds its images. */
	static LockScreenAct start(int images) {
		ActivityController<LockScreenAct> controller = Robolectric.buildActivity(LockScreenAct.class).setup();
		started.add(controller);
		LockScreenAct act = controller.get();
		DirectionalViewPager flow = act.findViewById(R.id.imgflow);
		// Polls until the adapter holds exactly the given count, so callers must pass the count
		// they expect: 3 for the bundled images alone, 4 with one download.
		Wait.until(() -> flow.getAdapter().getCount() == images);
		return act;
	}

	/** Destroys what the test started, so that no listener of it stays with the event dispatcher. */
	@Before
	public void setUp() {
		bundledOnce();
	}

	@After
	public void tearDown() {
		destroyAll();
	}

	/** Each test's Application adds default_img to the process-wide ImageManager again: keep it once. */
	static void bundledOnce() {
		ImgListLoader queue = ImageManager.getInstance().getImageQueue();
		// Clearing first stops the entries from piling up, and reloading from DEF_IMG_PROPERTIES
		// then puts the bundled list back once.
		queue.entries.clear();
		queue.loadEntries(ConfigStore.getString("DEF_IMG_PROPERTIES"));
	}

	static void destroyAll() {
		for (ActivityController<?> c : started) {
			// Going through pause, stop and destroy lets each activity run its own teardown
			// instead of simply being dropped.
			c.pause().stop().destroy();
		}
		started.clear();
	}

	static void slideToUnlock(LockScreenAct act) {
		View unlock = act.findViewById(R.id.lockbar_lockview);
		// A horizontal drag across the middle of the unlock view, from 55% to 95% of its width; on
		// a 100 px view that is x 55 to 95.
		drag(unlock, unlock.getWidth() * 0.55f, unlock.getHeight() / 2f, unlock.getWidth() * 0.95f, unlock.getHeight() / 2f);
	}

	static void tap(View v) throws InterruptedException {
		// the image flow drops taps that come within 150 ms of the last one
		Thread.sleep(160);
		// Down and up at the same point make a tap that goes through the same touch path as a
		// drag.
		drag(v, v.getWidth() / 2f, v.getHeight() / 2f, v.getWidth() / 2f, v.getHeight() / 2f);
	}

	static void drag(View v, float x0, float y0, float x1, float y1) {
		// One down, then ten moves 10 ms apart that each cover a tenth of the distance, then an up
		// at 110 ms; for x0 0 and x1 100 the moves land at 10, 20 … 100.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
		// Idling the main looper runs whatever the touch handlers posted before the caller makes
		// its assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void imageFlowContentBarAndSlideToUnlock() throws Exception {
		PrefUtils.putBoolean("FIRST_LOAD_IMG", false);
		PrefUtils.putBoolean("GUIDE_HOME_KEY", true);
		File file = downloaded("dl1", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		LockScreenAct act = start(4);

		// the downloaded image first, then the bundled ones of default_img
		DirectionalViewPager flow = act.findViewById(R.id.imgflow);
		List<OneImg> images = ((ImagePagerAdapter) flow.getAdapter()).getImages();
		assertEquals(file.getPath(), images.get(0).getSubField().file);
		assertEquals("default_img_1", images.get(1).getSubField().resFileName);
		assertEquals("City lights", images.get(3).content);

		// an upward drag turns to the next image, a downward one back
		int first = flow.getCurrentItem();
		drag(flow, flow.getWidth() / 2f, flow.getHeight() * 0.9f, flow.getWidth() / 2f, flow.getHeight() * 0.1f);
		assertEquals(first + 1, flow.getCurrentItem());
		drag(flow, flow.getWidth() / 2f, flow.getHeight() * 0.1f, flow.getWidth() / 2f, flow.getHeight() * 0.9f);
		assertEquals(first, flow.getCurrentItem());

		// content bar: time, date, today marked in the week banner, battery level
		assertEquals(new SimpleDateFormat("M月dd日").format(new Date()),
				((TextView) act.findViewById(R.id.contentbar_date)).getText().toString());
		assertTrue(((TextView) act.findViewById(R.id.contentbar_timebanner_time)).getText().toString().matches("\\d\\d:\\d\\d"));
		ViewGroup week = act.findViewById(R.id.contentbar_week_banner);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the banner's children are
		// indexed from Sunday at 0, and (today + 1) % 7 wraps Saturday's neighbour round to 0.
		int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		assertEquals(0xFFFFFFFF, ((TextView) week.getChildAt(today)).getCurrentTextColor());
		assertEquals(act.getResources().getColor(R.color.white_a30), ((TextView) week.getChildAt((today + 1) % 7)).getCurrentTextColor());
		// Level 37 over scale 50 must show as 74%, that is 37 × 100 / 50.
		act.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 37).putExtra("scale", 50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("74%", ((TextView) act.findViewById(R.id.topbar_battery_level)).getText().toString());

		// a slide on the unlock bar with no password set closes the lock screen
		slideToUnlock(act);
		assertTrue(act.isFinishing());
	}
}
