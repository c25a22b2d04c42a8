/*
 * Shows one of three password pages, chosen by the OPERATE_PASS_KEY extra: 1 confirms, 2 sets and
 * 3 modifies. Back presses are passed to the chosen page's onExit, which decides how to leave.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.setting.pass.ConfirmPassPage;
import com.fennelin.plugin.lockscreen.ui.setting.pass.ModifyPassPage;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PassPageBase;
import com.fennelin.plugin.lockscreen.ui.setting.pass.SetPassPage;

/**
 * Password settings core, password confirm, save and modify admin. 
 */
public class LockPassOperateAct extends PluginBaseActivity {

	private PassPageBase operation;

	@Override
	public final int getLayoutId() {
		return R.layout.plugin_password_operate;
	}

	@Override
	public final void initViews() {
		// Fetch operation view to be shown from extras.
		int op = getIntent().getIntExtra("OPERATE_PASS_KEY", -1);
		// Any other value, including the -1 default, leaves operation null, so the intent must
		// carry 1, 2 or 3 for handleBack to have a page to delegate to.
		switch (op) {
		case 1:
			operation = new ConfirmPassPage(this);
			break;
		case 2:
			// The flag defaults to false when the extra is absent and is passed to setForResult.
			boolean from = getIntent().getBooleanExtra("OPERATE_PASS_FROM_KEY", false);
			SetPassPage setPass = new SetPassPage(this);
			setPass.setForResult(from);
			operation = setPass;
			break;
		case 3:
			operation = new ModifyPassPage(this);
			break;
		}
	}

	@Override
	public final void handleBack() {
		operation.onExit();
	}
}
