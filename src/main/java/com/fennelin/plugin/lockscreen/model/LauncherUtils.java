/*
 * Helpers around the home-screen role: telling whether this package is the default home app,
 * listing other home apps, launching one of them, and opening the settings page of the current
 * default home app. getLockState and openAppSettings both find the default home package through
 * the same private lookup. launchComponent keeps a static timestamp, shared by all callers, and
 * drops calls that come too close together.
 */
package com.fennelin.plugin.lockscreen.model;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.fennelin.util.log.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LauncherUtils {

	/**
	 * When the HOME intent resolves to the system package "android", which is the chooser shown
	 * when no default is set, the result is NO_DEFAULT. Otherwise the result is LOCKED when this
	 * app is the default home app and UNLOCKED when another app is.
	 */
	public static LockState getLockState(Context context) {
		String defaultHome = getDefaultHomePackage(context);
		if (defaultHome.equals("android")) {
			return LockState.NO_DEFAULT;
		} else {
			return context.getPackageName().equals(defaultHome) ? LockState.LOCKED : LockState.UNLOCKED;
		}
	}

	/**
	 * Time of the last accepted launchComponent call, shared by all callers.
	 */
	private static long lastLaunchTime;

	public static void launchComponent(Context context, String packageName, String className) {
		// A call within 100 ms of the last accepted one is dropped and does not reset the
		// timestamp. For example, if a call is accepted at t=1000, a call at t=1050 returns early
		// and one at t=1100 goes through.
		if ((lastLaunchTime + 100) > System.currentTimeMillis()) {
			LogUtil.error("非人为连续点击");
			return;
		} else {
			LogUtil.error("正常点击");
			lastLaunchTime = System.currentTimeMillis();
		}

		if (TextUtils.isEmpty(packageName) && TextUtils.isEmpty(className)) {
			return;
		}

		Intent intent = new Intent();
		ComponentName componentName = new ComponentName(packageName, className);
		intent.setComponent(componentName);
		intent.addCategory("");
		intent.setAction("");
		intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

		Intent home = new Intent();
		home.setAction("android.intent.action.MAIN");
		home.addCategory("android.intent.category.HOME");
		home.setComponent(componentName);
		home.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// tasks.get(1) is the task just below the current one. The first intent is started only when
		// the chosen package owns that task; the HOME intent follows in every case.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
		if (tasks.size() == 2 && packageName.equals(tasks.get(1).topActivity.getPackageName())) {
			context.startActivity(intent);
		}
		context.startActivity(home);
	}

	/**
	 * Queries every activity that answers MAIN/HOME and turns each one into an AppInfo of icon,
	 * label, package and activity class, skipping packages the pattern fully matches.
	 */
	public static List<AppInfo> listLaunchers(Context context) {
		final PackageManager pm = context.getPackageManager();
		// matches() needs the whole name, so "com.fennelin.ps.lockscreen" and
		// "com.fennelin.ps.lockscreen2" are skipped but "com.fennelin.ps.lockscreen.pro" is listed.
		Pattern pattern = Pattern.compile("^com\\.fennelin\\.ps\\.lockscreen\\d?");

		Intent intent = new Intent(Intent.ACTION_MAIN, null);
		intent.addCategory(Intent.CATEGORY_HOME);
		List<ResolveInfo> launchers = context.getPackageManager().queryIntentActivities(intent, 0);
		List<AppInfo> appInfoList = new ArrayList<AppInfo>();
		for (ResolveInfo resolveInfo : launchers) {
			final String pkg = resolveInfo.activityInfo.packageName.trim();
			Matcher matcher = pattern.matcher(pkg);
			if (matcher.matches()) {
				continue;
			}
			final String name = resolveInfo.activityInfo.name;
			final Drawable icon = resolveInfo.loadIcon(pm);
			final String label = resolveInfo.loadLabel(pm).toString();
			appInfoList.add(new AppInfo(icon, label, pkg, name));
		}
		return appInfoList;
	}

	public static void openAppSettings(Context context) {
		Intent intent = new Intent();
		intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
		// The package URI points the app-details screen at the current default home app, which
		// need not be this one.
		intent.setData(Uri.fromParts("package", getDefaultHomePackage(context), null));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private static String getDefaultHomePackage(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
		return resolveInfo.activityInfo.packageName;
	}
}
