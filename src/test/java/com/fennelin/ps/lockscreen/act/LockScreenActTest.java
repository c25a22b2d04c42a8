/*
 * Drives the main lock-screen activity under Robolectric. It checks the three-page pager, the menu
 * button that only shows away from the first page, the menu's tab items, the message badge and
 * back handling, and it checks that starting a new topic is gated on a user name. Each test builds
 * a fresh activity with setup() and reads outcomes from the shadow's queue of started activities,
 * where each getNextStartedActivity call consumes one entry. Results are fed back by hand with
 * receiveResult, because nothing launched here actually runs.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.setting.activity.SettingActivity;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.frament.CommentFragment;
import com.fennelin.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen, its three tabs and the menu. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenActTest {

	@Test
	public void threeTabsMenuButtonAndMenuBar() {
		// setup() takes the activity through create, start and resume and makes it visible, so the
		// layouts and the pager's pages exist before any view lookup.
		LockScreenAct a = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
		View button = a.findViewById(R.id.theme);
		View menu = a.findViewById(R.id.menu_tools);
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(View.GONE, button.getVisibility());
		// the blurred current picture lies under the pages and shows through their tint
		ViewGroup container = (ViewGroup) a.findViewById(R.id.main_container);
		// The blurred picture is the first child of the container's first child; the page layer
		// that carries the tint is the container's second child.
		ImageView blurred = (ImageView) ((ViewGroup) container.getChildAt(0)).getChildAt(0);
		// The picture arrives after setup returns, so the test polls for it instead of asserting
		// at once.
		Wait.until(() -> blurred.getDrawable() != null);
		// An alpha below 255 means the tint is translucent, which is what lets the picture show
		// through.
		assertTrue(Color.alpha(((ColorDrawable) container.getChildAt(1).getBackground()).getColor()) < 255);

		pager.setCurrentItem(1);
		// Reaching the second page records in preferences that the swipe guide has been seen.
		assertTrue(PrefUtils.getBoolean("FIRST_GUIDE_SWIPE"));
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertTrue(button.isSelected());
		// Opening the menu marks the item for the current page, here the second, as selected.
		assertTrue(a.findViewById(R.id.btnCreate).isSelected());
		// Tapping the item for the third page moves the pager there, and the selection moves with
		// it.
		a.findViewById(R.id.btnMine).performClick();
		assertEquals(2, pager.getCurrentItem());
		assertTrue(a.findViewById(R.id.btnMine).isSelected());
		assertFalse(a.findViewById(R.id.btnCreate).isSelected());
		// the setting item opens the settings panel
		a.findViewById(R.id.btnSetting).performClick();
		assertEquals(SettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

		TextView badge = (TextView) a.findViewById(R.id.textNewMsgCount);
		// A count of 120 shows as the short placeholder text. Decreasing by 119 leaves 1, which
		// shows as "1", and a final decrease of 1 reaches zero, which hides the badge instead of
		// showing "0".
		a.setBadgeCount(120);
		assertEquals("..", badge.getText().toString());
		a.decreaseBadgeCount(119);
		assertEquals("1", badge.getText().toString());
		a.decreaseBadgeCount(1);
		assertEquals(View.GONE, badge.getVisibility());

		// Back only returns to the lock-screen tab, which hides the button and the menu.
		a.onBackPressed();
		assertEquals(0, pager.getCurrentItem());
		assertFalse(a.isFinishing());
		assertEquals(View.GONE, button.getVisibility());
		assertEquals(View.GONE, menu.getVisibility());
	}

	@Test
	public void newTopicAsksForANameFirstThenShowsTheCommentsTab() {
		LockScreenAct a = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		// With no saved user name the tap only opens a dialog, and no activity is started.
		a.findViewById(R.id.btnNewTopic).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertNull(shadowOf(a).getNextStartedActivity());

		UserInfo user = new UserInfo();
		user.userName = "Ann";
		// Saving user info that has a name lets the next tap start the new-topic screen directly.
		UserManager.getInstance().saveUserInfo(user);
		a.findViewById(R.id.btnNewTopic).performClick();
		Intent release = shadowOf(a).getNextStartedActivity();
		assertEquals(ReleaseCommentAct.class.getName(), release.getComponent().getClassName());
		// Result code 200 from the new-topic screen switches the pager to the comments page.
		shadowOf(a).receiveResult(release, 200, null);
		assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void resultsOfATabsRequestReachTheTab() {
		LockScreenAct a = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		Bundle index = new Bundle();
		index.putInt("tab", 1);
		// getFragment looks up the active fragment by the index stored under the given key, so
		// index 1 picks the second fragment added, which is expected to be the comments fragment.
		Fragment comments = a.getSupportFragmentManager().getFragment(index, "tab");
		assertTrue(comments instanceof CommentFragment);
		// The request is started from the fragment, so the activity has to pass the result on to
		// that fragment instead of handling it itself.
		comments.startActivityForResult(new Intent(a, EditNameAct.class), 2);
		ShadowActivity shadow = shadowOf(a);
		// Result 201 from the name editor, for request 2, makes the comments fragment go on to
		// open the new-topic screen.
		shadow.receiveResult(shadow.getNextStartedActivity(), 201, null);
		assertEquals(ReleaseCommentAct.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}
