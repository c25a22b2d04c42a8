/*
 * Plays the app's start from the launcher intent. up starts a StubServer, points the weather URL
 * at it, resets the location state through LsLocationWeatherTest and pauses frames. start then
 * launches twice, once through the guide and once straight to the lock screen, and last asks
 * SplashActivity for a shortcut. Both launches sit in one test method, because the second relies
 * on what the first left behind, such as the HAS_SHOW preference and the one shortcut broadcast.
 */
package com.fennelin.start;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennelin.ls.LsLocationWeatherTest;
import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.library.ui.activity.SplashActivity;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.GuideActivity;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the app as Android starts it, with the stand-in server up. A first run shows the guide,
 * played through to the lock screen; a later run goes straight to the lock screen. Each screen's activity and
 * texts are printed; {@link StartApp} also writes their pictures.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LsLocationWeatherTest.NamedPlaces.class)
public class StartTest {
	/**
	 * The guide text for each of the four pages, indexed by page number.
	 */
	private static final int[] TEXTS = {R.string.app_guide_text1, R.string.app_guide_text2, R.string.app_guide_text3, R.string.app_guide_text4};
	private StubServer server;
	/** Pictures need native graphics, which StartApp asks for. */
	boolean pictures;

	@Before
	public void up() throws Exception {
		server = new StubServer().start();
		UrlConstants.weatherApiUrl = StubServer.BASE + "api/weather";
		// Resets the location state as in a new process and fixes the position at 39.9, 116.4,
		// which the weather request is made for.
		LsLocationWeatherTest.newProcess();
		LsLocationWeatherTest.placeAt(39.9, 116.4, "北京");
		// Frames are paused before any activity is built, so guide animations play only as
		// Screens.run moves the clock.
		Screens.frames();
	}

	@After
	public void down() {
		server.stop();
	}

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The launch intent names SplashActivity, and launch then follows whatever it starts.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

		System.out.println("== first run");
		Activity guide = Screens.launch(new Intent(launch));
		assertTrue(guide instanceof GuideActivity);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_pager);
		// For each page, an early swipe must not move the pager, and the page's text and selected
		// indicator dot show after 4 s. HAS_SHOW reads false only on the last page; it defaults to
		// true when unset.
		for (int page = 0; page < 4; page++) {
			// Paging stays locked while the page's animation plays.
			Screens.run(guide, 200);
			Screens.swipe(guide, 0.9f, 0.5f, 0.1f, 0.5f);
			assertEquals(page, pager.getCurrentItem());
			Screens.run(guide, 4000);
			Screens.show(guide, pictures);
			assertTrue(Screens.texts(guide).contains(guide.getString(TEXTS[page])));
			assertTrue(((ViewGroup) guide.findViewById(R.id.page_indicator)).getChildAt(page).isSelected());
			assertEquals(page == 3, !PrefUtils.getBooleanWithDefault("HAS_SHOW", true));
			if (page < 3) {
				// Once the animation is done, a swipe does turn the page. The last page is not
				// swiped, so its start hint can be tapped.
				Screens.swipe(guide, 0.9f, 0.5f, 0.1f, 0.5f);
				assertEquals(page + 1, pager.getCurrentItem());
			}
		}
		assertTrue(Screens.texts(guide).contains(guide.getString(R.string.app_guide_start)));
		// Tapping the hint finishes the guide with the alpha_down_out exit transition and starts
		// the next activity, which launch takes from the app's queue.
		guide.findViewById(R.id.click_hint).performClick();
		assertTrue(guide.isFinishing());
		assertEquals(R.anim.alpha_down_out, shadowOf(guide).getPendingTransitionExitAnimationResourceId());
		Activity lock = Screens.launch(shadowOf(app).getNextStartedActivity());
		assertTrue(lock instanceof LockScreenAct);
		Screens.run(lock, 3000);
		Screens.show(lock, pictures);
		TextView forecast = lock.findViewById(R.id.contentbar_weather_forcast);
		// The range comes from the StubServer's weather data for the placed position, so it
		// changes if that data does.
		assertEquals("14° ~ 26°", forecast.getText().toString());

		System.out.println("== later run");
		// Same launcher intent again; this time launch ends on LockScreenAct without the guide.
		lock = Screens.launch(new Intent(launch));
		assertTrue(lock instanceof LockScreenAct);
		Screens.run(lock, 3000);
		Screens.show(lock, pictures);
		System.out.println("== the comments tab, its menu open");
		// A right-to-left drag at 30% height turns the lock screen's pager to the comments tab,
		// where theme opens its menu.
		Screens.swipe(lock, 0.9f, 0.3f, 0.1f, 0.3f);
		lock.findViewById(R.id.theme).performClick();
		Screens.run(lock, 2000);
		Screens.show(lock, pictures);
		// The home-screen shortcut was asked for once, on the first run.
		assertEquals(1, shadowOf(app).getBroadcastIntents().stream()
				.filter(i -> "com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())).count());

		System.out.println("== launcher asks for a shortcut");
		// With ACTION_CREATE_SHORTCUT, SplashActivity sets a result intent and finishes in
		// onCreate, so it is only created, not passed through launch.
		Activity splash = Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_CREATE_SHORTCUT)).create().get();
		Intent shortcut = shadowOf(splash).getResultIntent();
		System.out.println("shortcut " + shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) + " -> "
				+ ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		assertEquals(app.getString(R.string.app_name), shortcut.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
		assertTrue(splash.isFinishing());
	}
}
