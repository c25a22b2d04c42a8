/*
 * Robolectric test that a home-key broadcast starts LockScreenAct again while it is resumed, and
 * starts nothing once it is paused.
 */
package com.fennelin.ls;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fennelin.ps.lockscreen.act.LockScreenAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity's SystemDialogReceiver: the home and recent-apps keys bring the lock screen back while it is in front. */
@RunWith(RobolectricTestRunner.class)
public class LsMainActivityTest {

	@Test
	public void homeKeyBringsTheLockScreenBackWhileItIsInFront() {
		Application app = RuntimeEnvironment.getApplication();
		// setup() drives the activity through create to resume, so it is in front.
		ActivityController<LockScreenAct> lock = Robolectric.buildActivity(LockScreenAct.class).setup();
		// Drops launches made during setup, so only the receiver's restart is seen below.
		shadowOf(app).clearNextStartedActivities();
		// The system's close-dialogs broadcast with reason "homekey", as the home key sends it.
		Intent home = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
		app.sendBroadcast(home);
		// Broadcasts are delivered on the main looper; idling it runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		Intent front = shadowOf(app).getNextStartedActivity();
		assertEquals(LockScreenAct.class.getName(), front.getComponent().getClassName());

		// Once paused the lock screen is not in front, so the same broadcast must start nothing.
		lock.pause();
		app.sendBroadcast(home);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		// Completes the lifecycle so nothing of this activity outlives the test.
		lock.stop().destroy();
	}
}
