/*
 * An immutable value for one launcher entry: icon, label, package name and activity name, all
 * fixed by the constructor and only read through getters afterwards.
 */
package com.fennelin.plugin.lockscreen.model;

import android.graphics.drawable.Drawable;

/**
 * One HOME activity found by LauncherUtils.listLaunchers.
 */
public final class AppInfo {
	private final Drawable icon;
	private final String name;
	private final String packageName;
	private final String activityName;

	public AppInfo(Drawable icon, String name, String packageName, String activityName) {
		this.icon = icon;
		this.name = name;
		this.packageName = packageName;
		this.activityName = activityName;
	}

	public Drawable getIcon() {
		return icon;
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getActivityName() {
		return activityName;
	}
}
