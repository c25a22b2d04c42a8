/*
 * Robolectric tests of location, the hourly update alarm, weather lookup and image upload. placeAt
 * seeds a network-provider fix and the address the shadowed Geocoder returns; locate() asks
 * LocationManager for a fix and reads the callback's result. setUp clears the location singletons
 * so they bind to this test's application, starts a local server and points the weather URL at it.
 * The tests then check what is saved, cached and posted.
 */
package com.fennelin.ls;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.PowerManager;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ls.common.module.bean.common.weather.WeatherInfo;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationListener;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.location.LocationScheduler;
import com.fennelin.ls.common.module.common.weather.WeatherManager;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.stub.LsApi;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Location through the Baidu stand-in, the hourly location alarm, weather, and the image upload. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LsLocationWeatherTest.NamedPlaces.class)
public class LsLocationWeatherTest {

	/** Geocoder answers with the address set here (the stand-in makes its own Geocoder each time). */
	@Implements(Geocoder.class)
	public static class NamedPlaces {
		/**
		 * Static so placeAt can swap it; the shadow returns it for any coordinates and ignores
		 * maxResults.
		 */
		static List<Address> found = new ArrayList<Address>();

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return found;
		}
	}

	private Application app;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Must run before any location call in the test, or a singleton kept from an earlier test
		// would hold that test's application.
		newProcess();
		server = new StubServer().start();
		// Weather requests go to the local server's api/weather path.
		UrlConstants.weatherApiUrl = StubServer.BASE + "api/weather";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The location singletons keep the context of the application they were made with: made again, as in a new process. */
	public static void newProcess() throws Exception {
		// Reflection nulls the static field named instance in each class; the tests rely on the
		// next use creating it again.
		for (Class<?> c : new Class<?>[] {LocationManager.class, LocationScheduler.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	/**
	 * The phone is here: the location permissions granted at install (the app targets SDK 19), a fix of Android's
	 * network provider, which the Geocoder names city, or nothing if null.
	 */
	public static void placeAt(double lat, double lon, String city) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(lat);
		fix.setLongitude(lon);
		fix.setTime(System.currentTimeMillis());
		shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
		// A fresh list on each call, so an earlier address does not leak; a null city leaves it
		// empty.
		NamedPlaces.found = new ArrayList<Address>();
		if (city != null) {
			Address a = new Address(Locale.CHINA);
			a.setAdminArea(city);
			// The locality is the city plus "市", e.g. "北京" gives "北京市", which the tests expect as
			// LocationInfo.city.
			a.setLocality(city + "市");
			a.setSubLocality("中心区");
			a.setAddressLine(0, city + "市中心区1号");
			NamedPlaces.found.add(a);
		}
	}

	private LocationInfo locate() {
		// A one-slot array so the anonymous listener can hand out its result.
		final LocationInfo[] got = new LocationInfo[1];
		LocationManager.getInstance().requestLocation(new LocationListener() {
			public void onStart() {
			}

			public void onStop() {
			}

			public void onLocated(LocationInfo loc) {
				got[0] = loc;
			}
		});
		// Read right after the request, so this holds a fix only if onLocated ran before
		// requestLocation returned; otherwise it is null.
		return got[0];
	}

	@Test
	public void fixIsSavedAndReadBack() {
		placeAt(39.9, 116.4, "北京");
		LocationInfo loc = locate();
		assertNotNull(loc);
		// The city comes from the locality, "市" included.
		assertEquals("北京市", loc.city);
		assertEquals(39.9, loc.latitude, 1e-9);
		assertEquals("北京市中心区1号", LocationManager.loadLocation(app).address);
	}

	@Test
	public void fixWithoutAddressIsNotSaved() {
		placeAt(39.9, 116.4, null);
		locate();
		// With no Geocoder address, nothing is saved.
		assertNull(LocationManager.loadLocation(app));
	}

	@Test
	public void hourlyAlarmLocatesUnderAWakeLock() throws Exception {
		placeAt(31.2, 121.5, "上海");
		// Schedules the repeating alarm, whose interval must be one hour.
		LocationManager.startScheduledUpdates();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_HOUR, alarm.interval);
		// Firing the PendingIntent runs the update as the alarm would.
		alarm.operation.send();
		Wait.until(() -> LocationManager.loadLocation(app) != null);
		assertEquals("上海市", LocationManager.loadLocation(app).city);
		// The last wake lock made; the update must release it when done.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		// Polled, since the release may come after the location is saved.
		Wait.until(() -> !lock.isHeld());
	}

	@Test
	public void weatherOfTheCityIsShownAndCached() throws Exception {
		final Object[] got = new Object[1];
		SimpleResultCallback cb = new SimpleResultCallback() {
			@Override
			public void onSuccess(Object o) {
				got[0] = o;
			}
		};
		// Asked with the full city name; the answer names the city "北京".
		WeatherManager.requestWeather("北京市", cb);
		Wait.until(() -> got[0] != null);
		WeatherInfo info = (WeatherInfo) got[0];
		assertEquals("北京", info.city);
		assertEquals("晴", info.weather);
		// ws0 is the small icon the code picks for 晴.
		assertEquals(R.drawable.ws0, info.smallIconRes);
		assertEquals(3, info.forcastInfos.size());
		// Night and day temperatures of the first forecast day in the server's answer.
		assertEquals("14", info.forcastInfos.get(0).nightTemp);
		assertEquals("26", info.forcastInfos.get(0).dayTemp);
		// Weekday labels are Chinese and start with 星期.
		assertTrue(info.forcastInfos.get(0).week.startsWith("星期"));
		// The answer is cached under the name it was asked for.
		assertTrue(WeatherManager.getCache().isValidFor("北京市"));

		placeAt(39.9, 116.4, "北京");
		locate();
		// After a fix in the same city, getCachedWeather gives the cached answer, whose temp is
		// 20.
		assertEquals("20", WeatherManager.getInstance().getCachedWeather().temp);
	}

	@Test
	public void unknownCityGivesNoWeatherAndNoCache() throws Exception {
		final boolean[] finished = new boolean[1];
		// Starts as "unset", so assertNull proves onSuccess ran with null rather than never ran.
		final Object[] got = {"unset"};
		SimpleResultCallback cb = new SimpleResultCallback() {
			@Override
			public void onSuccess(Object o) {
				got[0] = o;
			}

			@Override
			public void onFinish() {
				finished[0] = true;
			}
		};
		WeatherManager.requestWeather("火星", cb);
		// onFinish is the signal, because onSuccess alone cannot show that the request ended.
		Wait.until(() -> finished[0]);
		assertNull(got[0]);
		// A failed lookup leaves no cache entry.
		assertFalse(WeatherManager.getCache().isValidFor("火星"));
	}

	@Test
	public void uploadPostsEachImageWithPlainFormValues() throws Exception {
		placeAt(39.9, 116.4, "北京");
		// A fix first, so the upload has a city to send.
		locate();
		File png = new File(app.getCacheDir(), "up.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// A real 40×40 PNG, so the upload has image bytes to send.
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		final Object[] got = new Object[1];
		SimpleResultCallback cb = new SimpleResultCallback() {
			@Override
			public void onSuccess(Object o) {
				got[0] = o;
			}

			@Override
			public void onError(ApiException e) {
				got[0] = e;
			}
		};
		// uploadImages fills this with one response per path, giving the key the server stored the
		// image under.
		Map<String, UploadImgResponse.OneImgUploadResponse> keys = new HashMap<String, UploadImgResponse.OneImgUploadResponse>();
		ImageManager.uploadImages(Collections.singletonList(png.getPath()), keys, cb);
		Wait.until(() -> got[0] != null);
		assertEquals(0, ((UploadImgResponse) got[0]).status);
		String key = keys.get(png.getPath()).key;
		// The form fields the server received for that key.
		Map<String, String> posted = LsApi.of(server).uploads.get(key);
		assertEquals("北京市", posted.get("city"));
		// udid must equal the UDID kept in ConfigStore.
		assertEquals(ConfigStore.getString("UDID"), posted.get("udid"));
		// The image bytes themselves reached the server.
		assertTrue(server.images.get(key).length > 0);
	}
}
