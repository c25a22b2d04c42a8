/*
 * Checks that the lock screen's periodic tasks schedule a repeating wake-up alarm, do their work
 * when it fires, hold a wake lock while working and cancel the alarm on stop. Place replaces
 * Geocoder, so any fix resolves to one fixed address. setUp grants the location permissions,
 * forces a fresh LocationManager singleton and points the weather API at the stub server. fire is
 * the shared driver: start the task, inspect the newest alarm, send its PendingIntent and drain
 * the main looper.
 */
package com.fennelin.plugin.lockscreen.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Looper;
import android.os.PowerManager;

import com.fennelin.ls.common.UrlConstants;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.common.module.common.weather.WeatherManager;
import com.fennelin.plugin.lockscreen.service.task.ImageRefreshTask;
import com.fennelin.plugin.lockscreen.service.task.PeriodicTask;
import com.fennelin.plugin.lockscreen.service.task.ThumbnailSyncTask;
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

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PeriodicTask; ImageRefreshTask refreshes the location, ThumbnailSyncTask the weather. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PcorePeriodicTaskTest.Place.class)
public class PcorePeriodicTaskTest {
	/** The Geocoder names every fix with this one address. */
	@Implements(Geocoder.class)
	public static class Place {
		/**
		 * Static so the test can set it before the task geocodes; every lookup returns a
		 * one-element list holding it.
		 */
		static Address address;

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			return Collections.singletonList(address);
		}
	}

	private Application app;
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
		// the singleton keeps the context of the application it was made with
		Field f = LocationManager.class.getDeclaredField("instance");
		f.setAccessible(true);
		// Nulling the static field forces LocationManager to be built again against this test's
		// Application.
		f.set(null, null);
		server = new StubServer().start();
		// Set only after the server is up; ThumbnailSyncTask's weather request goes to this
		// address.
		UrlConstants.weatherApiUrl = StubServer.BASE + "api/weather";
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts the task and fires its alarm, which has the task's interval; gives the task's wake lock. */
	private PowerManager.WakeLock fire(PeriodicTask task, long interval) throws Exception {
		// Read before start(), so this is the newest wake lock at that moment; the test later
		// checks that this lock was taken and released.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		task.start();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
		// The last scheduled entry is taken to be the alarm that start() has just set.
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getScheduledAlarms().get(alarms.getScheduledAlarms().size() - 1);
		assertEquals(interval, alarm.interval);
		assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.type);
		alarm.operation.send();
		// Idling the main looper delivers what the fired alarm sent, so the task's work has begun
		// by the time fire returns.
		shadowOf(Looper.getMainLooper()).idle();
		return lock;
	}

	@Test
	public void tasksRunOnTheirAlarmsUnderAWakeLockUntilStopped() throws Exception {
		Location fix = new Location(android.location.LocationManager.NETWORK_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		fix.setTime(System.currentTimeMillis());
		// A fresh network fix is set as the last known location, so no real provider is needed.
		shadowOf((android.location.LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(android.location.LocationManager.NETWORK_PROVIDER, fix);
		Place.address = new Address(Locale.CHINA);
		Place.address.setLocality("北京市");
		Place.address.setAddressLine(0, "北京市中心区1号");

		ImageRefreshTask refresh = new ImageRefreshTask(app);
		PowerManager.WakeLock refreshLock = fire(refresh, AlarmManager.INTERVAL_HALF_HOUR);
		// The location is stored asynchronously; polling until it appears avoids racing the task.
		Wait.until(() -> LocationManager.loadLocation(app) != null);
		assertEquals("北京市", LocationManager.loadLocation(app).city);
		// The lock must be released once the work ends; getTimesHeld above zero then shows that it
		// was acquired at all.
		Wait.until(() -> !refreshLock.isHeld());
		assertTrue(shadowOf(refreshLock).getTimesHeld() > 0);

		ThumbnailSyncTask sync = new ThumbnailSyncTask(app);
		PowerManager.WakeLock syncLock = fire(sync, AlarmManager.INTERVAL_HOUR);
		// The cache is checked under "北京", although the geocoded city is "北京市".
		Wait.until(() -> WeatherManager.getCache().isValidFor("北京"));
		Wait.until(() -> !syncLock.isHeld());
		assertTrue(shadowOf(syncLock).getTimesHeld() > 0);

		refresh.stop();
		sync.stop();
		// Stopping both tasks must cancel both repeating alarms, leaving none scheduled.
		assertTrue(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().isEmpty());
	}
}
