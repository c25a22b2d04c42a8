/*
 * Stands between the user and the real home screen. On resume, if MainActivity is not active, it
 * reads the saved launcher package and activity. If nothing is saved or the package is no longer
 * an installed launcher, it shows a dialog listing the launchers. Otherwise it starts the saved
 * launcher and sends its own task to the back. If MainActivity is active, it just finishes.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.fennelin.ls.library.ui.activity.MainActivity;
import com.fennelin.plugin.lockscreen.model.AppInfo;
import com.fennelin.plugin.lockscreen.model.LauncherUtils;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.AppListAdapter;
import com.fennelin.plugin.lockscreen.ui.setting.dialog.LockHomeKeyStepDialog;
import com.fennelin.util.log.LogUtil;

import java.util.List;

public final class Launcher extends Activity {
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected final void onResume() {
		super.onResume();

		if(!MainActivity.active){
			String packageName = PrefUtils.getString("LAUNCHER");
			String activityName= PrefUtils.getString("LAUNCHER_ACTIVITY");
			boolean isLauncher = false;
			for (AppInfo appInfo : LauncherUtils.listLaunchers(this)) {
				// Installed package names are trimmed before comparing, but the saved name is
				// compared as stored.
				if(appInfo.getPackageName().trim().equals(packageName)){
					isLauncher = true;
					break;
				}
			}
			// The dialog appears when both keys are empty or the saved package was not found.
			if((TextUtils.isEmpty(packageName) && TextUtils.isEmpty(activityName)) || !isLauncher){
				final LockHomeKeyStepDialog stepDialog = new LockHomeKeyStepDialog(this);
				// The adapter and the listener share this one list, so a clicked position maps to
				// the app shown there.
				List<AppInfo> launchers = LauncherUtils.listLaunchers(this);
				ListView view = new ListView(this);
				view.setDivider(new ColorDrawable(Color.DKGRAY));
				view.setDividerHeight(1);
				view.setOnItemClickListener(new LauncherItemClickListener(this, launchers, stepDialog));
				view.setAdapter(new AppListAdapter(this, launchers));
				stepDialog.setTitle("请选择您正在使用的桌面");
				stepDialog.setContentView(view);
				// With the buttons hidden, picking an item is the only way the dialog closes
				// itself.
				stepDialog.hideButtons();
				stepDialog.show();
			}else{
				LogUtil.error("跳转到主页");
				LauncherUtils.launchComponent(this, packageName, activityName);
				// This activity is kept rather than finished, so the next home press resumes it
				// and runs this check again.
				moveTaskToBack(false);
			}
		}else{
			LogUtil.error("页面销毁");
			finish();
		}
	}
}
