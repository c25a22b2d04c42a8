/*
 * Presents a choice of photo source and closes on any click, reporting the choice to the caller as
 * a result code.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;

public final class UserHeadPortraitAct extends PluginBaseActivity implements View.OnClickListener {
    @Override
    public final int getLayoutId() {
        return R.layout.plugin_user_head_portrait_prompt;
    }

    @Override
    public final void initViews() {
        findViewById(R.id.frame_layout).setOnClickListener(this);
        findViewById(R.id.btn_take_photos).setOnClickListener(this);
        findViewById(R.id.btn_choose_photos).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    @Override
    public final void handleBack() {
        finish();
        overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_down);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_take_photos) {
            // Result 1 means take a photo and 2 means choose one. The background frame and cancel
            // leave the default RESULT_CANCELED, which UserInfoAct ignores for request 81.
            setResult(1);
        } else if (id == R.id.btn_choose_photos) {
            setResult(2);
        }
        handleBack();
    }
}
