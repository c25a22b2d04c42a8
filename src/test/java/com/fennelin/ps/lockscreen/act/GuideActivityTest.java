package com.fennelin.ps.lockscreen.act;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.start.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: the first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
	private static final int[] TEXTS = {R.string.app_guide_text1, R.string.app_guide_text2, R.string.app_guide_text3, R.string.app_guide_text4};

	@Before
	public void frames() {
		Screens.frames();
	}

	@Test
	public void fourPagesPlayThenTheHintOpensTheLockScreen() {
		Activity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.guide_pager);
		for (int page = 0; page < 4; page++) {
			// Paging stays locked while the page's animation plays.
			Screens.run(a, 200);
			Screens.swipe(a, 0.9f, 0.5f, 0.1f, 0.5f);
			assertEquals(page, pager.getCurrentItem());
			Screens.run(a, 4000);
			assertTrue(Screens.texts(a).contains(a.getString(TEXTS[page])));
			assertTrue(((ViewGroup) a.findViewById(R.id.page_indicator)).getChildAt(page).isSelected());
			assertEquals(page == 3, !PrefUtils.getBooleanWithDefault("HAS_SHOW", true));
			if (page < 3) {
				Screens.swipe(a, 0.9f, 0.5f, 0.1f, 0.5f);
				assertEquals(page + 1, pager.getCurrentItem());
			}
		}
		assertTrue(Screens.texts(a).contains(a.getString(R.string.app_guide_start)));
		a.findViewById(R.id.click_hint).performClick();
		assertEquals(LockScreenAct.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
		assertEquals(R.anim.alpha_down_out, shadowOf(a).getPendingTransitionExitAnimationResourceId());
	}

	@Test
	public void fromSettingsTheGuidePlaysAgainAndClosesOnBack() {
		PrefUtils.putBoolean("HAS_SHOW", false);
		Activity a = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("fromPage", true)).setup().get();
		Screens.run(a, 4000);
		assertTrue(Screens.texts(a).contains(a.getString(R.string.app_guide_text1)));
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}

	@Test
	public void laterRunsSkipTheGuide() {
		PrefUtils.putBoolean("HAS_SHOW", false);
		Activity a = Robolectric.buildActivity(GuideActivity.class).create().get();
		assertTrue(a.isFinishing());
		assertEquals("com.fennelin.ls.intent.action.LockScreenAct", shadowOf(a).getNextStartedActivity().getAction());
		assertFalse(PrefUtils.getBooleanWithDefault("HAS_SHOW", true));
	}
}
