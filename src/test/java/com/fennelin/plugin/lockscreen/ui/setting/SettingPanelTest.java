/*
 * Exercises the settings panel opened over the lock screen. It covers the open and close flow with
 * event 9, the weather tab reading a cached forecast, the calendar's month turning, the day-label
 * rules, each setting-tab row, the update check and the share screen. The static helpers advance
 * the main looper's clock so animations and posted work finish, and every UI step goes through
 * click, which idles 50 ms afterwards. Tests that need the network start a local StubServer and
 * stop it in finally.
 */
package com.fennelin.plugin.lockscreen.ui.setting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.weather.WeatherManager;
import com.fennelin.ls.library.ui.dialog.UpgradeDialog;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.service.KeyguardService;
import com.fennelin.plugin.lockscreen.ui.setting.activity.SettingActivity;
import com.fennelin.plugin.lockscreen.ui.setting.activity.ShareActivity;
import com.fennelin.plugin.lockscreen.ui.setting.activity.UserInfoAct;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.stub.LsApi;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.cache.EventListener;
import com.fennelin.util.calendar.DayInfoProvider;
import com.umeng.fb.FeedbackActivity;
import com.umeng.fb.FeedbackAgent;

import org.apache.commons.codec.binary.Base64;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The settings panel, its weather, calendar and setting tabs, the update check, share. */
@RunWith(RobolectricTestRunner.class)
public class SettingPanelTest {

	/**
	 * Moves the main looper's clock forward by ms, running every task that falls due in that time.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static ActivityController<SettingActivity> openPanel() {
		ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup().visible();
		// 900 ms covers the opening delay; the first test shows that before it the close button is
		// disabled and the weather tab isn't yet checked.
		idle(900);
		return c;
	}

	static void click(Activity act, int id) {
		act.findViewById(id).performClick();
		// 50 ms lets work posted by the click run before the caller asserts.
		idle(50);
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void panelOpensOnWeatherClosesWithEvent9AndHidesBehindSubScreens() {
		List<Integer> events = new ArrayList<Integer>();
		// a listener that removes itself on the event leaves the next one its turn
		EventDispatcher.getInstance().addListener(9, new EventListener() {
			@Override
			public void onEvent(Event e) {
				// Removing itself while event 9 is dispatched must not skip the listener added
				// after it; events.size() being 1 at the end proves the second listener ran
				// exactly once.
				EventDispatcher.getInstance().removeListener(9, this);
			}
		});
		EventDispatcher.getInstance().addListener(9, e -> events.add(e.getType()));
		ActivityController<LockScreenAct> lock = Robolectric.buildActivity(LockScreenAct.class).setup();
		// The lock screen's top-bar button starts SettingActivity, and the intent it sent is used
		// to build the panel.
		lock.get().findViewById(R.id.topbar_open).performClick();
		Intent open = shadowOf(lock.get()).getNextStartedActivity();
		assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
		SettingActivity act = Robolectric.buildActivity(SettingActivity.class, open).setup().visible().get();
		assertFalse(act.findViewById(R.id.toolset_close).isEnabled());
		idle(900);
		assertTrue(((RadioButton) act.findViewById(R.id.toolset_rb_weather)).isChecked());
		assertTrue(act.findViewById(R.id.toolset_close).isEnabled());

		// A sub-screen opened from the setting tab slides the panel out; its end slides it back.
		click(act, R.id.toolset_rb_setting);
		View panel = act.findViewById(R.id.setting_container);
		click(act, R.id.share_to_friend);
		// 1000 ms lets the slide-out finish before the panel's visibility is checked.
		idle(1000);
		assertEquals(View.GONE, panel.getVisibility());
		Intent share = shadowOf(act).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// Destroying the share screen straight after setup ends the sub-screen, which brings the
		// panel back.
		Robolectric.buildActivity(ShareActivity.class, share).setup().destroy();
		idle(1000);
		assertEquals(View.VISIBLE, panel.getVisibility());

		click(act, R.id.toolset_close);
		assertTrue(act.isFinishing());
		assertEquals(1, events.size());
		// The lock screen is taken through destroy so it doesn't outlive this test.
		lock.pause().stop().destroy();
	}

	@Test
	public void weatherTabShowsTheCachedWeatherOfTheStoredCity() throws Exception {
		LocationInfo loc = new LocationInfo();
		loc.city = "北京市";
		loc.saveTime = System.currentTimeMillis();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The location is stored the way the app reads it: Java-serialized, Base64-encoded and put
		// under editor_fennelin_location in LocationPrefrence.
		new ObjectOutputStream(bytes).writeObject(loc);
		Application app = RuntimeEnvironment.getApplication();
		app.getSharedPreferences("LocationPrefrence", Context.MODE_PRIVATE).edit()
				.putString("editor_fennelin_location", new String(Base64.encodeBase64(bytes.toByteArray()))).commit();
		StubServer server = new StubServer().start();
		try {
			// Weather requests go to the stub. done is an array so the anonymous callback can set
			// it, and Wait.until polls until the request finishes.
			UrlConstants.weatherApiUrl = StubServer.BASE + "api/weather";
			final boolean[] done = {false};
			WeatherManager.requestWeather("北京", new SimpleResultCallback() {
				@Override
				public void onFinish() {
					done[0] = true;
				}
			});
			Wait.until(() -> done[0]);
		} finally {
			// Stopped in finally so a failing request doesn't leave the server running.
			server.stop();
		}
		SettingActivity act = openPanel().get();
		// The stored city is 北京市 but the tab shows 北京; the range and the three rows come from the
		// forecast cached by the request above.
		assertEquals("北京", text(act, R.id.toolset_rb_top_weatercity));
		assertEquals("14° ~ 26°", text(act, R.id.toolset_cb_topbar_weatherforcast));
		assertEquals(3, ((ListView) act.findViewById(R.id.toolset_cb_weatherlist)).getAdapter().getCount());
		// A new view for the tab (detached and attached again) lists the forecast too.
		FragmentManager fragments = act.getSupportFragmentManager();
		Fragment weather = fragments.findFragmentById(R.id.toolset_contentbar);
		// Detaching and reattaching the fragment destroys and recreates its view, so the list must
		// be filled again from the cache.
		fragments.beginTransaction().detach(weather).commit();
		fragments.executePendingTransactions();
		fragments.beginTransaction().attach(weather).commit();
		fragments.executePendingTransactions();
		assertEquals(3, ((ListView) act.findViewById(R.id.toolset_cb_weatherlist)).getAdapter().getCount());
	}

	@Test
	public void calendarTabTurnsMonthsByArrowsAndSwipes() {
		SettingActivity act = openPanel().get();
		click(act, R.id.toolset_rb_candler);
		// The header shows the year and month as yyyy.MM in the default locale, the same pattern
		// used here for the expected text.
		SimpleDateFormat month = new SimpleDateFormat("yyyy.MM", Locale.getDefault());
		Calendar cal = Calendar.getInstance();
		assertEquals(month.format(cal.getTime()), text(act, R.id.calendar_date));
		ViewGroup week = (ViewGroup) act.findViewById(R.id.week_banner);
		// Calendar.SUNDAY is 1, so DAY_OF_WEEK - 1 maps Sunday to child 0 and Saturday to child 6;
		// today's weekday label must be white.
		assertEquals(Color.WHITE, ((TextView) week.getChildAt(cal.get(Calendar.DAY_OF_WEEK) - 1)).getCurrentTextColor());

		click(act, R.id.calendar_arrow_right);
		// The expected month moves with the shared cal, and add rolls the year over after
		// December, just as the header must.
		cal.add(Calendar.MONTH, 1);
		assertEquals(month.format(cal.getTime()), text(act, R.id.calendar_date));
		// A right swipe goes back a month.
		View grid = act.findViewById(R.id.calendarview);
		long t = SystemClock.uptimeMillis();
		// A clearly horizontal gesture: 290 px right and only 10 px down, within 100 ms.
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 300, 110, 0));
		grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 300, 110, 0));
		cal.add(Calendar.MONTH, -1);
		assertEquals(month.format(cal.getTime()), text(act, R.id.calendar_date));
	}

	@Test
	public void dayLabelIsFestivalElseSolarTermElseLunarDay() {
		// Each cal.set is followed by setCalendar, so the provider is handed the changed instance
		// before it is asked for text.
		DayInfoProvider day = new DayInfoProvider();
		Calendar cal = Calendar.getInstance();
		cal.set(2024, Calendar.FEBRUARY, 10);
		day.setCalendar(cal);
		assertEquals("春节", day.getPrimaryText());
		cal.set(2024, Calendar.OCTOBER, 1);
		day.setCalendar(cal);
		assertEquals("国庆节", day.getPrimaryText());
		cal.set(2024, Calendar.MARCH, 20);
		day.setCalendar(cal);
		// On a solar-term day the primary text is null and the term appears as secondary text; on
		// an ordinary day the secondary text is empty and the default text gives the lunar day.
		assertEquals(null, day.getPrimaryText());
		assertEquals("春分", day.getSecondaryText());
		cal.set(2024, Calendar.MARCH, 21);
		day.setCalendar(cal);
		assertEquals("", day.getSecondaryText());
		assertEquals("十二", day.getDefaultText());
	}

	@Test
	public void settingTabRowsSwitchServiceDownloadTimeoutAndOpenScreens() {
		Application app = RuntimeEnvironment.getApplication();
		// Set before the panel opens so the timeout row reads the system's 45000 ms value.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 45000);
		SettingActivity act = openPanel().get();
		click(act, R.id.toolset_rb_setting);
		ShadowApplication shadowApp = shadowOf(app);
		Intent started = shadowApp.getNextStartedService();
		assertEquals(KeyguardService.class.getName(), started.getComponent().getClassName());
		// Opening the setting tab starts KeyguardService; the default true means the flag must be
		// present and false.
		assertFalse(started.getBooleanExtra("IS_CHECK_UPDATE_IMGS", true));
		assertEquals("无密码", text(act, R.id.lockscreen_pass_hint));
		// The last timeout not above the system's 45 s.
		assertEquals("30秒", text(act, R.id.lock_start_time));

		click(act, R.id.open_lock_screen_option);
		// Turning the lock screen off stores false and stops KeyguardService.
		assertFalse(PrefUtils.getBooleanWithDefault("OPEN_LOCK_SCREEN", true));
		assertEquals(KeyguardService.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		assertFalse(act.findViewById(R.id.open_lock_screen_iv).isSelected());

		// The current value is read first, so the test passes whichever value the toggle starts
		// from.
		boolean on3g = ImgPrefs.isDownloadOn3g();
		click(act, R.id.download_in_3g);
		assertEquals(!on3g, ImgPrefs.isDownloadOn3g());
		assertEquals(!on3g, act.findViewById(R.id.download_in_3g_iv).isSelected());

		click(act, R.id.lockTime);
		ListView times = (ListView) act.findViewById(R.id.lockTimeLv);
		// Position 2 in the timeout list is one minute. Picking it writes 60000 ms to the system
		// setting, updates the label and hides the list.
		times.performItemClick(null, 2, 2);
		assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
		assertEquals("1分钟", text(act, R.id.lock_start_time));
		assertEquals(View.GONE, times.getVisibility());

		click(act, R.id.feedback);
		Activity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(act).getNextStartedActivity()).setup().get();
		// The form's first child is the text field and its second the send control; sending
		// finishes the activity and appends the text to FeedbackAgent.sent.
		ViewGroup form = (ViewGroup) ((ViewGroup) feedback.findViewById(android.R.id.content)).getChildAt(0);
		((EditText) form.getChildAt(0)).setText("锁屏很好用");
		form.getChildAt(1).performClick();
		assertTrue(feedback.isFinishing());
		assertEquals("锁屏很好用", FeedbackAgent.sent.get(FeedbackAgent.sent.size() - 1));
		click(act, R.id.cancel_sys_lockscreen);
		assertEquals("android.app.action.SET_NEW_PASSWORD", shadowOf(act).getNextStartedActivity().getAction());
		// Made visible before the click; the guide intent must carry the configured action and
		// fromPage true.
		act.findViewById(R.id.guide).setVisibility(View.VISIBLE);
		click(act, R.id.guide);
		Intent guide = shadowOf(act).getNextStartedActivity();
		assertEquals(ConfigStore.getGuideActivityAction(), guide.getAction());
		assertTrue(guide.getBooleanExtra("fromPage", false));
		click(act, R.id.userInfo);
		// The user-info screen is started for a result, so it is read from the for-result queue.
		assertEquals(UserInfoAct.class.getName(), shadowOf(act).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void checkUpdateToastsWhenCurrentAndOffersANewerVersion() throws Exception {
		StubServer server = new StubServer().start();
		try {
			SettingActivity act = openPanel().get();
			click(act, R.id.toolset_rb_setting);
			click(act, R.id.checkUpdate);
			// With nothing newer published, the check ends in the up-to-date toast; Wait.until
			// polls because the answer arrives after the click returns.
			Wait.until(() -> "已是最新版本!".equals(ShadowToast.getTextOfLatestToast()));
			// Once the stub publishes a newer version, the same click must end in an
			// UpgradeDialog.
			LsApi.of(server).publishVersion(2, "1.1.0", "new", false);
			click(act, R.id.checkUpdate);
			Wait.until(() -> ShadowDialog.getLatestDialog() instanceof UpgradeDialog);
		} finally {
			server.stop();
		}
	}

	@Test
	public void shareShowsTheQrImageAndSendsTheTextBySms() {
		ShareActivity act = Robolectric.buildActivity(ShareActivity.class).setup().get();
		ImageView qr = (ImageView) act.findViewById(R.id.share_qrcode);
		// The QR image must come from the drawable resource whose id is configured under
		// QRCODE_ICON.
		assertEquals(ConfigStore.getInt("QRCODE_ICON", 0), shadowOf(qr.getDrawable()).getCreatedFromResId());
		click(act, R.id.share);
		Intent sms = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		// smsto: with no number leaves the recipient open; the body is the configured
		// SHARE_CONTENT.
		assertEquals("smsto:", sms.getDataString());
		assertEquals(ConfigStore.getString("SHARE_CONTENT"), sms.getStringExtra("sms_body"));
	}
}
