/*
 * Guides the user through three steps, shown as rows of one list: clearing the current default
 * home app, choosing this app as the home app, and picking which launcher opens after unlock.
 * initViews builds each step's content view and hands all three to SettingListAdapter. onResume
 * reads the lock state from LauncherUtils each time the screen returns and enables or greys the
 * two step buttons to match. onClick checks the same state again before acting, so a press always
 * gets the branch for the current state. The launcher picked in step three is written to
 * preferences.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.model.AppInfo;
import com.fennelin.plugin.lockscreen.model.LauncherUtils;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.lockscreen.adapter.SettingListAdapter;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.AppListAdapter;
import com.fennelin.plugin.lockscreen.widget.ExpandedListView;
import com.fennelin.plugin.lockscreen.widget.PluginTitleBar;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public final class LockHomeKeyAct extends PluginBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView contentList; // Content list

	/**
	 * Holds the three step rows in display order for SettingListAdapter.
	 */
	private List<SettingItem> tipItems; // Setting tip items
	private Button clearButton;
	private Button setButton;
	private ExpandedListView settingsList;
	/**
	 * Filled once in initViews. AppListAdapter is built on this same list, so row n of
	 * settingsList is element n here.
	 */
	private List<AppInfo> appItems; // Launchers to choose from

	@Override
	public final int getLayoutId() {
		return R.layout.plugin_lock_home_key;
	}

	@Override
	public final void initViews() {

		appItems = LauncherUtils.listLaunchers(this); // List launchers to choose from

		tipItems = new ArrayList<SettingItem>();
		// One params object, with pixel margins, is shared by both step buttons.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(20, 8, 20, 8);

		// Step one, unset default in android system settings
		View stepOneView = LayoutInflater.from(this).inflate(R.layout.plugin_lock_home_key_item_content, null);
		clearButton = (Button) stepOneView.findViewById(R.id.btn_bottom);
		clearButton.setLayoutParams(lp);
		clearButton.setText("立即清除");
		// The tag is the step number onClick switches on. It is read back through toString and
		// parseInt, so tag 1 selects the step-one branch and tag 2 the step-two branch.
		clearButton.setTag(1);
		clearButton.setOnClickListener(this);

		// The config value must be an int array of at least two drawable ids: index 0 illustrates
		// step one and index 1 illustrates step two.
		int[] imageRes = (int[]) ConfigStore.getValue("HOME_KEY_TIP");
		ImageView tipIcon = (ImageView) stepOneView.findViewById(R.id.tip);
		tipIcon.setImageResource(imageRes[0]);
		tipItems.add(new SettingItem(this, "清除默认桌面", "跳转页面后，出图所示，请点击清除默认值", stepOneView));

		// Step two, pick this app as the default home
		View stepTwoView = LayoutInflater.from(this).inflate(R.layout.plugin_lock_home_key_item_content, null);
		setButton = (Button) stepTwoView.findViewById(R.id.btn_bottom);
		setButton.setLayoutParams(lp);
		setButton.setText("立即设置");
		setButton.setTag(2);
		setButton.setOnClickListener(this);
		
		ImageView tipIcon2 = (ImageView) stepTwoView.findViewById(R.id.tip);
		tipIcon2.setImageResource(imageRes[1]);
		String appname = ConfigStore.getString("APPNAME");
		tipItems.add(new SettingItem(this, "选择" + appname , "在接下来的页面，请勾选“设置为默认值”，并选择" + appname, stepTwoView));

		// Step three, pick the launcher shown after unlock
		settingsList = new ExpandedListView(this);
		// Step three's content is the launcher list itself, placed inside the outer list's row.
		tipItems.add(new SettingItem(this, "设置默认桌面", "可以设置解锁后默认显示的桌面", settingsList));

		// Initialize views
		final PluginTitleBar titleBar = (PluginTitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle("Home键锁定");
		contentList = (ListView) findViewById(R.id.content_listview);
		contentList.setAdapter(new SettingListAdapter(this, tipItems));

		// A tap on row n of the nested list reaches onItemClick, which stores appItems element n.
		settingsList.setOnItemClickListener(this);
		settingsList.setDivider(new ColorDrawable(Color.DKGRAY));
		settingsList.setDividerHeight(1);
		settingsList.setCacheColorHint(Color.TRANSPARENT);
		settingsList.setAdapter(new AppListAdapter(this, appItems));
	}

	@Override
	public final void handleBack() {
		finish();
		overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
		Intent guideIntent = getIntent();
		if (guideIntent.getStringExtra("GUIDE_KEY") == null) {
			EventDispatcher.getInstance().dispatch(new Event(10, null));
		} else {
			EventDispatcher.getInstance().dispatch(new Event(9, null));
		}
	}

	@Override
	public final void onClick(View v) {
		// Only clearButton and setButton register this listener, with Integer tags 1 and 2. Any
		// other tag matches no case and does nothing.
		int opKey = Integer.parseInt(v.getTag().toString());
		switch (opKey) {
		case 1:
			// Step one acts only when the state is UNLOCKED, opening the app settings page so the
			// default can be cleared there. LOCKED and NO_DEFAULT only show a toast.
			switch (LauncherUtils.getLockState(getApplicationContext())) {
			case LOCKED:
				Toast.makeText(this, "已设置为默认状态", Toast.LENGTH_SHORT).show();
				break;
			case UNLOCKED:
				// Clearing the default has to be done in the system settings
				MobclickAgent.onEvent(this, "lockHomeKeyStepOne");
				LauncherUtils.openAppSettings(this);
				break;
			case NO_DEFAULT:
				Toast.makeText(this, "已清除默认设置", Toast.LENGTH_SHORT).show();
				break;
			}
			break;

		case 2:
			// Step two proceeds only from NO_DEFAULT, by firing an ACTION_MAIN intent in
			// CATEGORY_HOME. UNLOCKED asks the user to clear the default first, and LOCKED reports
			// the app's manifest label.
			switch (LauncherUtils.getLockState(getApplicationContext())) {
			case LOCKED:
				int labelRes = getApplicationInfo().labelRes;
				Toast.makeText(this, "已选择" + getResources().getString(labelRes), Toast.LENGTH_SHORT).show();
				break;
			case UNLOCKED:
				Toast.makeText(this, "请先清除默认桌面", Toast.LENGTH_SHORT).show();
				break;
			case NO_DEFAULT:
				MobclickAgent.onEvent(this, "lockHomeKeyStepTwo");
				Intent homeIntent = new Intent(Intent.ACTION_MAIN);
				homeIntent.addCategory(Intent.CATEGORY_HOME);
				startActivity(homeIntent);
				break;
			}
			break;
		}

	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Saves the tapped launcher's package and activity names under two preference keys. A
		// later tap overwrites the earlier choice.
		AppInfo appInfo = appItems.get(position);
		PrefUtils.putString("LAUNCHER", appInfo.getPackageName());
		PrefUtils.putString("LAUNCHER_ACTIVITY", appInfo.getActivityName());
		showToastShort("设置成功!");
	}

	@Override
	protected final void onResume() {
		super.onResume();
		// This runs on every resume, so returning from system settings or the home picker
		// refreshes the buttons. LOCKED greys both buttons, UNLOCKED enables both, and NO_DEFAULT
		// greys only the clear button because step one is already done.
		switch (LauncherUtils.getLockState(this)) {
		case LOCKED:
			clearButton.setText("已清除");
			clearButton.setClickable(false);
			clearButton.setBackgroundResource(R.drawable.grey_button_disable);
			setButton.setText("已设置");
			setButton.setClickable(false);
			setButton.setBackgroundResource(R.drawable.grey_button_disable);
			break;
		case UNLOCKED:
			clearButton.setText("立即清除");
			clearButton.setClickable(true);
			clearButton.setBackgroundResource(R.drawable.btn_green_selector);
			setButton.setText("立即设置");
			setButton.setClickable(true);
			setButton.setBackgroundResource(R.drawable.btn_green_selector);
			break;
		case NO_DEFAULT:
			clearButton.setText("已清除");
			clearButton.setClickable(false);
			clearButton.setBackgroundResource(R.drawable.grey_button_disable);
			setButton.setText("立即设置");
			setButton.setClickable(true);
			setButton.setBackgroundResource(R.drawable.btn_green_selector);
			break;
		}
	}
}
