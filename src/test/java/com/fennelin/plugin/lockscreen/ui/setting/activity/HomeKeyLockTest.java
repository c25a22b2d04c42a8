/*
 * Checks the two-step home-key lock setup and the Launcher activity against a faked package
 * manager. homeResolvesTo adds a HOME resolution for a package. Between pause and resume, the
 * tests add and remove these resolutions to move the activity through three states: another
 * launcher as default, no default, and this app as HOME. step reads each step's bottom button from
 * the settings list, and findList digs the launcher list out of a dialog. The stored LAUNCHER and
 * LAUNCHER_ACTIVITY preferences link the picker to where Launcher forwards HOME.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.widget.Button;
import android.widget.ListView;

import com.fennelin.ls.library.ui.activity.MainActivity;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.lockscreen.activity.Launcher;
import com.fennelin.plugin.lockscreen.model.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-key lock steps follow who holds HOME; the list picks the launcher. */
@RunWith(RobolectricTestRunner.class)
public class HomeKeyLockTest {
	/**
	 * One shared intent for every resolution added and removed, so the package manager matches
	 * them on the same action and category.
	 */
	static final Intent HOME = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);

	/** Makes pkg the package that HOME resolves to first ("android" is the system's chooser). */
	static void homeResolvesTo(ShadowPackageManager pm, String pkg, String activity) {
		ResolveInfo ri = new ResolveInfo();
		ri.activityInfo = new ActivityInfo();
		ri.activityInfo.packageName = pkg;
		ri.activityInfo.name = activity;
		ri.activityInfo.applicationInfo = new ApplicationInfo();
		ri.activityInfo.applicationInfo.packageName = pkg;
		pm.addResolveInfoForIntent(HOME, ri);
	}

	static Button step(LockHomeKeyAct act, int index) {
		ListView steps = (ListView) act.findViewById(R.id.content_listview);
		// Each item of the list is a SettingItem carrying its view; a step's action is the
		// btn_bottom button inside that view.
		return (Button) ((SettingItem) steps.getAdapter().getItem(index)).viewToShow.findViewById(R.id.btn_bottom);
	}

	@Test
	public void stepsFollowTheHomeStateAndTheListStoresTheLauncher() {
		Application app = RuntimeEnvironment.getApplication();
		ShadowPackageManager pm = shadowOf(app.getPackageManager());
		homeResolvesTo(pm, "com.other.launcher", "com.other.launcher.Home");
		ActivityController<LockHomeKeyAct> c = Robolectric.buildActivity(LockHomeKeyAct.class).setup().visible();
		LockHomeKeyAct act = c.get();

		// Another launcher is the default: step 1 opens its details to clear it.
		assertEquals("立即清除", step(act, 0).getText().toString());
		// While another launcher is the default, step 2 refuses with a toast and starts nothing.
		step(act, 1).performClick();
		assertEquals("请先清除默认桌面", ShadowToast.getTextOfLatestToast());
		step(act, 0).performClick();
		Intent details = shadowOf(act).getNextStartedActivity();
		assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", details.getAction());
		// The details screen is opened for the default launcher's package, given as a package:
		// URI.
		assertEquals("package:com.other.launcher", details.getDataString());

		// Step 3 lists the other launchers, not this app, and stores the one picked.
		ListView launchers = (ListView) ((SettingItem) ((ListView) act.findViewById(R.id.content_listview)).getAdapter().getItem(2)).viewToShow;
		// A count of 1 means only com.other.launcher is listed; picking position 0 stores both its
		// package and its activity.
		assertEquals(1, launchers.getAdapter().getCount());
		launchers.performItemClick(null, 0, 0);
		assertEquals("com.other.launcher", PrefUtils.getString("LAUNCHER"));
		assertEquals("com.other.launcher.Home", PrefUtils.getString("LAUNCHER_ACTIVITY"));

		// Cleared: no default, step 2 opens the system's HOME chooser.
		pm.removeResolveInfosForIntent(HOME, "com.other.launcher");
		// A resolution to the android package stands for having no default, which the list reports
		// as cleared.
		homeResolvesTo(pm, "android", "com.android.internal.app.ResolverActivity");
		// Pausing then resuming makes the activity read the HOME state again before the buttons
		// are checked.
		c.pause().resume();
		assertEquals("已清除", step(act, 0).getText().toString());
		// A finished step's button can no longer be clicked.
		assertFalse(step(act, 0).isClickable());
		step(act, 1).performClick();
		Intent chooser = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, chooser.getAction());
		assertTrue(chooser.hasCategory(Intent.CATEGORY_HOME));

		// This app chosen as HOME: both steps are done.
		pm.removeResolveInfosForIntent(HOME, "android");
		c.pause().resume();
		assertEquals("已设置", step(act, 1).getText().toString());
		assertFalse(step(act, 1).isClickable());
	}

	@Test
	public void launcherAsksForTheHomeThenForwardsToItButNotOverTheLockScreen() {
		Application app = RuntimeEnvironment.getApplication();
		homeResolvesTo(shadowOf(app.getPackageManager()), "com.other.launcher", "com.other.launcher.Home");

		// None chosen: the step dialog lists the launchers and the pick is stored.
		Launcher first = Robolectric.buildActivity(Launcher.class).setup().get();
		ListView launchers = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		launchers.performItemClick(null, 0, 0);
		assertEquals("com.other.launcher", PrefUtils.getString("LAUNCHER"));
		assertTrue(first.isFinishing());

		// Chosen: HOME goes on to it.
		Launcher second = Robolectric.buildActivity(Launcher.class).setup().get();
		// With a launcher stored, Launcher starts the stored activity.
		Intent forwarded = shadowOf(second).getNextStartedActivity();
		assertEquals("com.other.launcher.Home", forwarded.getComponent().getClassName());

		// Over the lock screen it only closes itself.
		MainActivity.active = true;
		try {
			Launcher third = Robolectric.buildActivity(Launcher.class).setup().get();
			assertNull(shadowOf(third).getNextStartedActivity());
			assertTrue(third.isFinishing());
		} finally {
			MainActivity.active = false;
		}
	}

	/**
	 * Searches depth-first, children in order, and returns the first ListView at or under v, or
	 * null when there is none.
	 */
	static ListView findList(android.view.View v) {
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView found = findList(g.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
