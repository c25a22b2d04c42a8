/*
 * Base activity that sets a subclass-supplied layout and calls initViews during onCreate, and runs
 * a subclass hook after the default back handling.
 */
package com.fennelin.plugin.lockscreen.base;

import android.os.Bundle;
import android.support.v4.app.BaseActivity;

import com.fennelin.util.log.LogUtil;

public abstract class PluginBaseActivity extends BaseActivity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		handleBack();
	}

	/**
	 * 自定义退出行为
	 */
	public abstract void handleBack();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = getLayoutId();
		// A layout id of zero or less skips setContentView, but initViews still runs.
		if (layoutId > 0) {
			setContentView(layoutId);
		}
		LogUtil.debug("onCreate " + getClass().getSimpleName());
		initViews();
	}

	public abstract int getLayoutId();

	public abstract void initViews();

}
