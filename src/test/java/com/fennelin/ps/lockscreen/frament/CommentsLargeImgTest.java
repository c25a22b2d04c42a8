/*
 * Tests the large image viewer with images that are never downloaded: the disk cache entry for the
 * current page is written by hand, and the menu, the save and share actions and the tap that
 * closes the viewer are driven directly. open builds the viewer from a list of image urls and a
 * start page. pick opens the menu with the menu key and taps an item in the dialog's list; item 0
 * shares and item 1 saves.
 */
package com.fennelin.ps.lockscreen.frament;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.fennelin.ls.library.image.ImageShareHelper;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.act.LargeImgAct;
import com.fennelin.ps.lockscreen.bean.CommentResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsLargeImgTest {

	/**
	 * Builds count images whose urls differ only in their index, and starts the viewer on page
	 * pos.
	 */
	private static LargeImgAct open(int count, int pos) {
		ArrayList<CommentResponse.CommentImg> imgs = new ArrayList<CommentResponse.CommentImg>();
		for (int i = 0; i < count; i++) {
			CommentResponse.CommentImg img = new CommentResponse.CommentImg();
			img.lUrl = "http://127.0.0.1:18080/img/large" + i;
			imgs.add(img);
		}
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargeImgAct.class).putExtra("IMGS", imgs).putExtra("POS", pos);
		return Robolectric.buildActivity(LargeImgAct.class, intent).setup().get();
	}

	private static void pick(LargeImgAct act, int item) {
		// The menu key brings up the action menu, and it does so only once the current image is
		// cached.
		act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		find(menu.getWindow().getDecorView(), ListView.class, 0).performItemClick(null, item, item);
	}

	@Test
	public void pagesWithIndicatorAndSharesOrSavesTheCachedImage() throws Exception {
		// A single image needs no page indicator, so the indicator is hidden.
		assertEquals(View.GONE, open(1, 0).findViewById(R.id.indicator).getVisibility());

		LargeImgAct act = open(3, 2);
		ViewPager pager = (ViewPager) act.findViewById(R.id.large_image);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(2, pager.getCurrentItem());
		assertEquals(View.VISIBLE, act.findViewById(R.id.indicator).getVisibility());

		// no menu until the image is in the disk cache
		act.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertNull(ShadowDialog.getLatestDialog());
		// The cache file for the third image, the one on screen, is looked up by its url and
		// filled with three bytes; only the file's presence matters here, not its content.
		File cached = SApplication.getInstance().diskCache.get("http://127.0.0.1:18080/img/large2");
		cached.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(cached)) {
			out.write(new byte[] {1, 2, 3});
		}

		// where no favourite file can be made, saving says it failed
		File favourites = new File(Environment.getExternalStorageDirectory(), "fennelin_lock_screen/favoriteImg");
		// A plain file sitting where the favourites folder should be keeps that folder from being
		// made, so the save fails.
		favourites.getParentFile().mkdirs();
		favourites.createNewFile();
		pick(act, 1);
		assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
		// With the file gone the folder can be made, and the save succeeds.
		favourites.delete();
		pick(act, 1);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("保存成功"));
		pick(act, 0);
		// Sharing starts the system chooser rather than a particular app.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(act).getNextStartedActivity().getAction());
		// the chooser starts from a context that is not an Activity too
		ImageShareHelper.shareImage(RuntimeEnvironment.getApplication(), cached);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

		// a tap held past the tap timeout but short of a long press closes the viewer
		ShadowDialog.reset();
		long t = SystemClock.uptimeMillis();
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// Idling the main looper runs the timeouts posted on the down event, as time passing would
		// on a device.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		// The up event is dated 200 ms after the down, matching the time idled.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 100, 0));
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(act.isFinishing());
	}
}
