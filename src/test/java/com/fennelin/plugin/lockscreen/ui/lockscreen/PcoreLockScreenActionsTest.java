package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.support.v4.view.DirectionalViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.ls.library.ui.activity.WebViewAct;
import com.fennelin.ls.library.ui.anim.AnimatedImageView;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.lockscreen.adapter.ImagePagerAdapter;
import com.fennelin.plugin.lockscreen.widget.BlurBar;
import com.fennelin.ps.lockscreen.act.LockScreenAct;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.downloaded;
import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.start;
import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4, lock-screen side: summary, blur, camera. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PcoreLockScreenActionsTest {

	@After
	public void tearDown() {
		PcoreLockScreenTabTest.destroyAll();
	}

	private static void click(View v) {
		// SummaryBar drops clicks that come within 200 ms of the last one
		org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMillis(300));
		v.performClick();
	}

	@Test
	public void summaryShowsTextOpensLinkSavesSharesAndDeletes() throws Exception {
		PrefUtils.putBoolean("FIRST_LOAD_IMG", false);
		File file = downloaded("sum1", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		LockScreenAct act = start(4);
		DirectionalViewPager flow = act.findViewById(R.id.imgflow);
		List<OneImg> images = ((ImagePagerAdapter) flow.getAdapter()).getImages();
		View summary = act.findViewById(R.id.summarybar_container);
		assertEquals(View.GONE, summary.getVisibility());

		// a tap on the bundled image shows its text; a tap on the text opens its link
		flow.setCurrentItem(1);
		tap(flow);
		assertEquals(View.VISIBLE, summary.getVisibility());
		assertEquals("Morning lake", ((TextView) act.findViewById(R.id.summarybar_content)).getText().toString());
		click(act.findViewById(R.id.summarybar));
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals(new ComponentName(act, WebViewAct.class), web.getComponent());
		assertEquals("http://127.0.0.1:18080/page/1", web.getStringExtra("url"));

		// save: the favourites folder and the media scanner
		click(act.findViewById(R.id.summarybar_bottombar_save));
		File saved = new File(Environment.getExternalStorageDirectory(),
				"fennelin_lock_screen/favoriteImg/" + images.get(1).getId() + ".jpg");
		assertTrue(saved.length() > 0);
		Intent scan = shadowOf(act.getApplication()).getBroadcastIntents().get(shadowOf(act.getApplication()).getBroadcastIntents().size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());

		// share: a chooser over ACTION_SEND of the image; the summary closes
		click(act.findViewById(R.id.summarybar_bottombar_share));
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(View.GONE, summary.getVisibility());

		// delete a bundled image: remembered by name
		tap(flow);
		click(act.findViewById(R.id.summarybar_bottombar_delete));
		assertEquals(3, images.size());
		assertTrue(ImgPrefs.getPreferences().getString("DELETE_IMG_NAMES", "").contains("default_img_1"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		// delete the downloaded image: its file and row go
		flow.setCurrentItem(0);
		tap(flow);
		assertEquals(View.GONE, act.findViewById(R.id.summarybar).getVisibility());
		click(act.findViewById(R.id.summarybar_bottombar_delete));
		assertFalse(file.exists());
		assertTrue(ImageManager.getInstance().createDatabase().getDownloadedImagesAfter(-1).isEmpty());

		// an image without a link toasts; the last image is never deleted
		flow.setCurrentItem(images.size() - 1);
		tap(flow);
		click(act.findViewById(R.id.summarybar));
		assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
		images.remove(0);
		click(act.findViewById(R.id.summarybar_bottombar_delete));
		assertEquals(1, images.size());
		assertEquals("删除失败，最后一张不能删", ShadowToast.getTextOfLatestToast());
	}

	private static int red(Bitmap b, int x) {
		return Color.red(b.getPixel(x, b.getHeight() / 2));
	}

	@Test
	public void contentTapBlursTheCurrentImageAndScreenOffClearsIt() throws Exception {
		PrefUtils.putBoolean("FIRST_LOAD_IMG", false);
		// left half black, right half white
		Bitmap halves = Bitmap.createBitmap(80, 40, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.WHITE);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 40; y++) {
				halves.setPixel(x, y, Color.BLACK);
			}
		}
		downloaded("blur1", halves);
		LockScreenAct act = start(4);
		BlurBar blur = act.findViewById(R.id.imgflow_blur);
		assertEquals(View.GONE, blur.getVisibility());

		act.findViewById(R.id.contentbar_content).performClick();
		assertEquals(View.VISIBLE, blur.getVisibility());
		assertEquals(View.VISIBLE, act.findViewById(R.id.guide_vertical).getVisibility());
		Bitmap blurred = ((BitmapDrawable) blur.getDrawable()).getBitmap();
		assertEquals(80, blurred.getWidth());
		// the edge between the halves is smeared, the far ends keep their colour
		assertTrue(red(blurred, 38) > 40 && red(blurred, 41) < 215);
		assertTrue(red(blurred, 0) < 10 && red(blurred, 79) > 245);

		// MainActivity's background layer shows the same blurred image (event 1004)
		ViewGroup container = act.findViewById(com.fennelin.ls.library.R.id.main_container);
		AnimatedImageView background = (AnimatedImageView) container.getChildAt(0);
		Bitmap behind = ((BitmapDrawable) ((android.widget.ImageView) background.getChildAt(0)).getDrawable()).getBitmap();
		assertNotEquals(0, red(behind, 40));

		// screen off resets the lock screen: no blur, no guide
		com.fennelin.util.cache.EventDispatcher.getInstance().dispatch(new com.fennelin.util.cache.Event(16, null));
		assertEquals(View.GONE, blur.getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.guide_vertical).getVisibility());
	}

	@Test
	public void cameraButtonStartsTheStillImageCamera() {
		LockScreenAct act = start(3);
		act.findViewById(R.id.lockbar_camera).performClick();
		Intent camera = shadowOf(act).getNextStartedActivity();
		assertEquals("android.media.action.STILL_IMAGE_CAMERA", camera.getAction());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, camera.getFlags());
		assertEquals(View.GONE, act.findViewById(R.id.add_img_to_lockscreen).getVisibility());
	}
}
