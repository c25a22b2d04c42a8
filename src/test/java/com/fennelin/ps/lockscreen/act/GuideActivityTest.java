/*
 * Replays the guide as if it were opened from the settings. With HAS_SHOW cleared and fromPage
 * set, the guide is run through 4000 ms of frames and must show its first text. Back must then
 * finish it without starting any other activity.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.Activity;
import android.content.Intent;

import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The guide, played again from the settings (its first run is walked by the start, StartTest). */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	@Before
	public void frames() {
		Screens.frames();
	}

	@Test
	public void fromSettingsTheGuidePlaysAgainAndClosesOnBack() {
		// HAS_SHOW is cleared first, so with fromPage set, back must still finish the guide and
		// start nothing.
		PrefUtils.putBoolean("HAS_SHOW", false);
		Activity a = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("fromPage", true)).setup().get();
		// Screens.run advances the guide 4000 ms using the frames prepared before each test.
		Screens.run(a, 4000);
		assertTrue(Screens.texts(a).contains(a.getString(R.string.app_guide_text1)));
		a.onBackPressed();
		assertTrue(a.isFinishing());
		// The application's started-activity queue must be empty, so leaving the guide opened no
		// other screen.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
