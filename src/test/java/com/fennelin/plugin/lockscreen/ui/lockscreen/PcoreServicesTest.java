/*
 * Drives the lock screen's background services under Robolectric. Starting the lock screen queues
 * CoreService, whose creation schedules repeating alarms and whose start commands queue
 * KeyguardService; that service disables the system keyguard and registers a screen-off receiver.
 * The helpers read this state back from Robolectric shadows: alarm intervals, the reflected
 * keyguard lock, registered receivers and the queue of started services. The first test walks the
 * whole chain, then destroys both services to check that everything is undone. The second calls
 * KeyguardReceiver directly for the cases where screen-off must show nothing.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.app.AlarmManager;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.receiver.KeyguardReceiver;
import com.fennelin.plugin.lockscreen.service.CoreService;
import com.fennelin.plugin.lockscreen.service.KeyguardService;
import com.fennelin.ps.lockscreen.act.LockScreenAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.fennelin.plugin.lockscreen.ui.lockscreen.PcoreLockScreenTabTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** CoreService, KeyguardService and the screen-off lock screen. */
@RunWith(RobolectricTestRunner.class)
public class PcoreServicesTest {
	private Application app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// Shared setup from the lock-screen tab test runs before each test, and destroyAll runs
		// after it, so activities started here don't carry into the next test.
		PcoreLockScreenTabTest.bundledOnce();
	}

	@After
	public void tearDown() {
		PcoreLockScreenTabTest.destroyAll();
	}

	/**
	 * Returns the repeat interval of every alarm now scheduled, duplicates kept, so a test can
	 * diff the list taken before and after a service creates its alarms.
	 */
	private List<Long> alarmIntervals() {
		List<Long> intervals = new ArrayList<Long>();
		for (ShadowAlarmManager.ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
			intervals.add(a.interval);
		}
		return intervals;
	}

	private static boolean keyguardEnabled(KeyguardService service) throws Exception {
		// Reads the service's private keyguardLock by reflection; if that field is renamed,
		// getDeclaredField throws and the test fails.
		Field f = KeyguardService.class.getDeclaredField("keyguardLock");
		f.setAccessible(true);
		return shadowOf((KeyguardManager.KeyguardLock) f.get(service)).isEnabled();
	}

	private boolean keyguardReceiverRegistered() {
		// True only when a KeyguardReceiver is registered on the application with a filter that
		// includes SCREEN_OFF; a KeyguardReceiver for other actions doesn't count.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
			if (w.broadcastReceiver instanceof KeyguardReceiver && w.intentFilter.hasAction(Intent.ACTION_SCREEN_OFF)) {
				return true;
			}
		}
		return false;
	}

	/** The next service started, of the given class; others started before it are passed over. */
	private Intent nextService(Class<?> cls) {
		// Each getNextStartedService call removes the intent from the queue, so a skipped service
		// can't be found by a later call; an empty queue ends the search with an AssertionError.
		for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
			if (new ComponentName(app, cls).equals(i.getComponent())) {
				return i;
			}
		}
		throw new AssertionError("not started: " + cls);
	}

	private void broadcast(String action) {
		app.sendBroadcast(new Intent(action));
		// Idling the main looper delivers the broadcast to its receivers before the caller asserts
		// on their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void lockScreenStartsTheServicesAndScreenOffBringsItBack() throws Exception {
		LockScreenAct act = start(3);
		// Starting the lock screen must already have queued CoreService; its intent is reused so
		// the built service sees the same extras.
		Intent core = nextService(CoreService.class);

		// CoreService: its own 30-minute alarm and the two periodic tasks (30 and 60 minutes)
		List<Long> before = alarmIntervals();
		ServiceController<CoreService> coreService = Robolectric.buildService(CoreService.class, core).create();
		List<Long> intervals = alarmIntervals();
		// List.remove with a Long removes one equal element, not an index, so each alarm that
		// existed before cancels exactly one match. For example, before [1800000] and after
		// [1800000, 1800000, 1800000, 3600000] leaves the two half-hour alarms and the hour one.
		for (Long other : before) {
			intervals.remove(other);
		}
		// Sorted because only the intervals matter, not the order the alarms were scheduled in.
		Collections.sort(intervals);
		assertEquals(Arrays.asList(AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HALF_HOUR, AlarmManager.INTERVAL_HOUR), intervals);
		coreService.startCommand(0, 1);
		// The first start command must have released any wake lock it took.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		Intent keyguard = nextService(KeyguardService.class);
		// The default false makes this pass only if the first start sets the flag to true; the
		// default true below requires the second start to set it explicitly to false.
		assertTrue(keyguard.getBooleanExtra("IS_CHECK_UPDATE_IMGS", false));
		coreService.startCommand(0, 2);
		assertFalse(shadowOf(app).getNextStartedService().getBooleanExtra("IS_CHECK_UPDATE_IMGS", true));

		// KeyguardService: the system keyguard off, screen on/off listened to
		ServiceController<KeyguardService> keyguardService = Robolectric.buildService(KeyguardService.class, keyguard).create();
		assertFalse(keyguardEnabled(keyguardService.get()));
		assertTrue(keyguardReceiverRegistered());

		// screen off: the lock screen is started again and reset (event 16)
		act.findViewById(R.id.contentbar_content).performClick();
		broadcast(Intent.ACTION_SCREEN_OFF);
		Intent lock = shadowOf(app).getNextStartedActivity();
		assertEquals("com.fennelin.ls.intent.action.LockScreenAct", lock.getAction());
		// The flags must equal exactly NEW_TASK | CLEAR_TOP; any extra flag fails the assert.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, lock.getFlags());
		assertEquals(View.GONE, act.findViewById(R.id.imgflow_blur).getVisibility());
		// Screen-off also starts KeyguardService again.
		nextService(KeyguardService.class);

		// boot starts KeyguardService through the manifest's receiver
		broadcast(Intent.ACTION_BOOT_COMPLETED);
		nextService(KeyguardService.class);

		// stopping undoes it all
		keyguardService.destroy();
		// Destroying KeyguardService re-enables the keyguard and unregisters the receiver.
		assertTrue(keyguardEnabled(keyguardService.get()));
		assertFalse(keyguardReceiverRegistered());
		coreService.destroy();
		// CoreService's destroy must cancel exactly its own alarms, leaving the list equal, in
		// order, to the snapshot taken before it was created.
		assertEquals(before, alarmIntervals());
	}

	@Test
	public void screenOffDuringACallOrWithTheLockScreenOffShowsNothing() {
		// With a ringing call, screen-off starts no lock screen, yet KeyguardService is still
		// started.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
		new KeyguardReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(shadowOf(app).getNextStartedActivity());
		nextService(KeyguardService.class);

		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_IDLE);
		// With the call idle but OPEN_LOCK_SCREEN false, the receiver starts neither the activity
		// nor the service.
		PrefUtils.putBoolean("OPEN_LOCK_SCREEN", false);
		new KeyguardReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
