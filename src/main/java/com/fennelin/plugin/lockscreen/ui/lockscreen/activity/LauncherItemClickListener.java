/*
 * Handles a pick in the launcher dialog. It saves the chosen package and activity under the keys
 * that Launcher reads on resume, closes the dialog and finishes Launcher.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fennelin.plugin.lockscreen.model.AppInfo;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.setting.dialog.LockHomeKeyStepDialog;

import java.util.List;

final class LauncherItemClickListener implements AdapterView.OnItemClickListener {
	final Launcher launcher;
	final List<AppInfo> items;
	final LockHomeKeyStepDialog dialog;

	LauncherItemClickListener(Launcher launcher, List<AppInfo> items, LockHomeKeyStepDialog stepDialog) {
		this.launcher = launcher;
		this.items = items;
		this.dialog = stepDialog;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the same list the adapter displays.
		AppInfo appInfo = this.items.get(position);
		PrefUtils.putString("LAUNCHER", appInfo.getPackageName());
		PrefUtils.putString("LAUNCHER_ACTIVITY", appInfo.getActivityName());
		this.dialog.dismiss();
		this.launcher.finish();
	}
}
