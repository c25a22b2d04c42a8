/*
 * Covers what a user does on the lock screen itself: the summary bar of an image, the blur of the
 * current image, the camera button, the weather on the content bar and the native blur. It also
 * covers what a slide to unlock does when a password is set, or before the home-key guide has been
 * shown. It reuses PcoreLockScreenTabTest's helpers to add downloaded images, start LockScreenAct,
 * tap and drag, and shares its setup and teardown. That way the bundled image list is reset and
 * every started activity is destroyed. Clicks and taps sleep first because the summary bar and the
 * image flow both drop repeated touches.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.view.DirectionalViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.ls.common.module.common.image.blur.BlurHelper;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.weather.WeatherManager;
import com.fennelin.ls.library.ui.activity.WebViewAct;
import com.fennelin.ls.library.ui.anim.AnimatedImageView;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.lockscreen.activity.GuidePageAct;
import com.fennelin.plugin.lockscreen.ui.lockscreen.adapter.ImagePagerAdapter;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockHomeKeyAct;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockPassUnlockAct;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.plugin.lockscreen.widget.BlurBar;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

import org.apache.commons.codec.binary.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.util.List;

import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.downloaded;
import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.slideToUnlock;
import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.start;
import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lock-screen side: summary, blur, camera. */
@RunWith(RobolectricTestRunner.class)
public class PcoreLockScreenActionsTest {

	@Before
	public void setUp() {
		PcoreLockScreenTabTest.bundledOnce();
	}

	@After
	public void tearDown() {
		PcoreLockScreenTabTest.destroyAll();
	}

	/**
	 * Used for every summary-bar control; 210 ms leaves a 10 ms margin over that window.
	 */
	static void click(View v) throws InterruptedException {
		// SummaryBar drops clicks that come within 200 ms of the last one
		Thread.sleep(210);
		v.performClick();
	}

	@Test
	public void summaryShowsTextOpensLinkSavesSharesAndDeletes() throws Exception {
		PrefUtils.putBoolean("FIRST_LOAD_IMG", false);
		File file = downloaded("sum1", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
		// Four images: the downloaded sum1 first, then the three bundled ones.
		LockScreenAct act = start(4);
		DirectionalViewPager flow = act.findViewById(R.id.imgflow);
		List<OneImg> images = ((ImagePagerAdapter) flow.getAdapter()).getImages();
		View summary = act.findViewById(R.id.summarybar_container);
		// The summary bar starts hidden; only a tap on the flow shows it.
		assertEquals(View.GONE, summary.getVisibility());

		// a tap on the bundled image shows its text; a tap on the text opens its link
		flow.setCurrentItem(1);
		tap(flow);
		assertEquals(View.VISIBLE, summary.getVisibility());
		assertEquals("Morning lake", ((TextView) act.findViewById(R.id.summarybar_content)).getText().toString());
		click(act.findViewById(R.id.summarybar));
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals(new ComponentName(act, WebViewAct.class), web.getComponent());
		// The summary bar passes the image's link to WebViewAct in the "url" extra.
		assertEquals("http://127.0.0.1:18080/page/1", web.getStringExtra("url"));

		// save: the favourites folder and the media scanner
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(act.findViewById(R.id.summarybar_bottombar_save));
		File saved = new File(Environment.getExternalStorageDirectory(),
				"fennelin_lock_screen/favoriteImg/" + images.get(1).getId() + ".jpg");
		assertTrue(saved.length() > 0);
		// The newest broadcast must ask the media scanner to index the saved file.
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
		// Sharing also closes the summary bar, so the next delete step taps the flow again first.
		assertEquals(View.GONE, summary.getVisibility());

		// delete a bundled image: remembered by name
		tap(flow);
		click(act.findViewById(R.id.summarybar_bottombar_delete));
		// images is the adapter's live list, so the delete shrinks it from four to three.
		assertEquals(3, images.size());
		assertTrue(ImgPrefs.getPreferences().getString("DELETE_IMG_NAMES", "").contains("default_img_1"));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

		// delete the downloaded image: its file and row go
		flow.setCurrentItem(0);
		tap(flow);
		// The downloaded image was given no text, so the summary bar itself stays hidden while its
		// delete button still works.
		assertEquals(View.GONE, act.findViewById(R.id.summarybar).getVisibility());
		click(act.findViewById(R.id.summarybar_bottombar_delete));
		assertFalse(file.exists());
		assertTrue(ImageManager.getInstance().createDatabase().getDownloadedImages(-1).isEmpty());

		// an image without a link toasts; the last image is never deleted
		flow.setCurrentItem(images.size() - 1);
		tap(flow);
		click(act.findViewById(R.id.summarybar));
		assertEquals("暂无详情", ShadowToast.getTextOfLatestToast());
		// Removing an entry straight from the live list leaves one image, which reaches the
		// last-image rule without another delete.
		images.remove(0);
		click(act.findViewById(R.id.summarybar_bottombar_delete));
		// The delete is refused and the list stays at one image.
		assertEquals(1, images.size());
		assertEquals("删除失败，最后一张不能删", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void contentTapBlursTheCurrentImageAndScreenOffClearsIt() {
		// With nothing downloaded, the flow holds only the three bundled images.
		LockScreenAct act = start(3);
		BlurBar blur = act.findViewById(R.id.imgflow_blur);
		assertEquals(View.GONE, blur.getVisibility());
		// MainActivity's background layer holds the blurred current image (event 1004)
		ViewGroup container = act.findViewById(com.fennelin.ls.library.R.id.main_container);
		AnimatedImageView background = (AnimatedImageView) container.getChildAt(0);
		assertNotNull(((ImageView) background.getChildAt(0)).getDrawable());

		// A click on the content text turns on the blur bar over the flow and shows the vertical
		// guide.
		act.findViewById(R.id.contentbar_content).performClick();
		assertEquals(View.VISIBLE, blur.getVisibility());
		assertNotNull(blur.getDrawable());
		assertEquals(View.VISIBLE, act.findViewById(R.id.guide_vertical).getVisibility());

		// screen off resets the lock screen: no blur, no guide
		EventDispatcher.getInstance().dispatch(new Event(16, null));
		assertEquals(View.GONE, blur.getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.guide_vertical).getVisibility());
	}

	@Test
	public void nativeBlurSmearsEdgesWithinTheRadius() {
		// left half black, right half white
		Bitmap halves = Bitmap.createBitmap(80, 20, Bitmap.Config.ARGB_8888);
		halves.eraseColor(Color.WHITE);
		for (int x = 0; x < 40; x++) {
			for (int y = 0; y < 20; y++) {
				halves.setPixel(x, y, Color.BLACK);
			}
		}
		// blur returns a new bitmap and leaves its input unchanged, as the next line checks.
		Bitmap blurred = BlurHelper.blur(halves);
		assertEquals(Color.BLACK, halves.getPixel(39, 10));
		// Only red is read along the middle row; for black, white and greys it stands for the
		// whole shade.
		int[] reds = new int[80];
		for (int x = 0; x < 80; x++) {
			reds[x] = Color.red(blurred.getPixel(x, 10));
		}
		// radius 20: pixels more than 20 away from the edge keep their colour, the edge is grey
		assertEquals(0, reds[19]);
		assertEquals(255, reds[60]);
		// Both sides of the edge land near mid-grey, with the black side a little darker: column
		// 39 between 100 and 130, column 40 between 125 and 155.
		assertTrue(reds[39] > 100 && reds[39] < 130 && reds[40] > 125 && reds[40] < 155);
		// Red rises steadily across the edge on both sides, and alpha stays fully opaque.
		assertTrue(reds[30] < reds[35] && reds[35] < reds[39] && reds[45] < reds[50]);
		assertEquals(255, Color.alpha(blurred.getPixel(40, 10)));
	}

	@Test
	public void cameraButtonStartsTheStillImageCamera() {
		LockScreenAct act = start(3);
		act.findViewById(R.id.lockbar_camera).performClick();
		Intent camera = shadowOf(act).getNextStartedActivity();
		assertEquals("android.media.action.STILL_IMAGE_CAMERA", camera.getAction());
		// The flags must match exactly, not merely include these three.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP, camera.getFlags());
		// Opening the camera leaves the add-to-lock-screen view hidden.
		assertEquals(View.GONE, act.findViewById(R.id.add_img_to_lockscreen).getVisibility());
	}

	@Test
	public void weatherOfTheStoredCityIsShownOnTheContentBar() throws Exception {
		LocationInfo loc = new LocationInfo();
		loc.city = "北京市";
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The city is stored the way the lock screen reads it: a Java-serialized LocationInfo,
		// Base64-encoded into the preferences file and key shown.
		new ObjectOutputStream(bytes).writeObject(loc);
		RuntimeEnvironment.getApplication().getSharedPreferences("LocationPrefrence", 0).edit()
				.putString("editor_fennelin_location", new String(Base64.encodeBase64(bytes.toByteArray()))).commit();
		StubServer server = new StubServer().start();
		try {
			// Set before the activity starts, so its weather request reaches the stub server.
			UrlConstants.weatherApiUrl = StubServer.BASE + "api/weather";
			LockScreenAct act = start(3);
			TextView forecast = act.findViewById(R.id.contentbar_weather_forcast);
			Wait.until(() -> forecast.getText().length() > 0);
			// The stub's forecast is shown as low ° ~ high °, with icon ws0.
			assertEquals("14° ~ 26°", forecast.getText().toString());
			ImageView icon = act.findViewById(R.id.contentbar_weather_img);
			assertEquals(R.drawable.ws0, shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertTrue(WeatherManager.getCache().isValidFor("北京"));
		} finally {
			server.stop();
		}
	}

	@Test
	public void slideWithAPasswordOpensTheKeypadInsteadOfUnlocking() {
		// Setting GUIDE_HOME_KEY to true skips the home-key guide, so the slide reaches the
		// password check.
		PrefUtils.putBoolean("GUIDE_HOME_KEY", true);
		PasswordStore.savePassword("1234");
		LockScreenAct act = start(3);
		slideToUnlock(act);
		assertEquals(new ComponentName(act, LockPassUnlockAct.class), shadowOf(act).getNextStartedActivity().getComponent());
		assertFalse(act.isFinishing());
	}

	@Test
	public void firstSlideOpensTheGuidePageWhoseButtonsLeadBackOrOn() {
		// no default HOME is chosen yet: the system's resolver answers
		ResolveInfo resolver = new ResolveInfo();
		resolver.activityInfo = new ActivityInfo();
		resolver.activityInfo.packageName = "android";
		resolver.activityInfo.name = "com.android.internal.app.ResolverActivity";
		Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(home, resolver);
		LockScreenAct act = start(3);
		BlurBar blur = act.findViewById(R.id.imgflow_blur);
		// The blur is turned on first, so the test can see the slide clear it and the guide's left
		// button bring it back.
		act.findViewById(R.id.contentbar_content).performClick();

		slideToUnlock(act);
		Intent guide = shadowOf(act).getNextStartedActivity();
		assertEquals(new ComponentName(act, GuidePageAct.class), guide.getComponent());
		assertFalse(act.isFinishing());
		// The flag that the password test sets by hand is set here by the first slide.
		assertTrue(PrefUtils.getBooleanWithDefault("GUIDE_HOME_KEY", false));
		assertEquals(View.GONE, blur.getVisibility());

		// left: back to the (blurred) lock screen
		GuidePageAct page = Robolectric.buildActivity(GuidePageAct.class, guide).setup().get();
		page.findViewById(R.id.btn_left).performClick();
		assertTrue(page.isFinishing());
		assertEquals(View.VISIBLE, blur.getVisibility());

		// right: on to LockHomeKeyAct
		page = Robolectric.buildActivity(GuidePageAct.class, guide).setup().get();
		page.findViewById(R.id.btn_right).performClick();
		Intent next = shadowOf(page).getNextStartedActivity();
		assertEquals(new ComponentName(page, LockHomeKeyAct.class), next.getComponent());
		// LockHomeKeyAct learns that it came from the guide through a GUIDE_KEY extra whose value
		// is its own name.
		assertEquals("GUIDE_KEY", next.getStringExtra("GUIDE_KEY"));
		assertTrue(page.isFinishing());
	}
}
