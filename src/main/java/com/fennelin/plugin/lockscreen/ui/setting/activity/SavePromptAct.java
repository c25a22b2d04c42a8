/*
 * A save prompt. Tapping save, don't save, cancel or the surrounding frame closes it with a
 * downward animation.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;

public final class SavePromptAct extends PluginBaseActivity implements View.OnClickListener {

	@Override
	public final int getLayoutId() {
		return R.layout.plugin_save_prompt;
	}

	@Override
	public final void initViews() {
		findViewById(R.id.frame_layout).setOnClickListener(this);
		findViewById(R.id.btn_save).setOnClickListener(this);
		findViewById(R.id.btn_dont_save).setOnClickListener(this);
		findViewById(R.id.btn_cancel).setOnClickListener(this);
	}

	@Override
	public final void handleBack() {
		finish();
		overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_down);
	}

	@Override
	public final void onClick(View v) {
		
		// Save returns result 6 and don't save returns 7. Cancel and the frame set no result, so
		// the caller gets the activity default, RESULT_CANCELED.
		int id = v.getId();
		if (id == R.id.btn_save) {
			setResult(6);
		} else if (id == R.id.btn_dont_save) {
			setResult(7);
		}
		
		handleBack();
	}
}
