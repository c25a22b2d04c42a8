/*
 * Click listener that runs SettingActivity's back handling when the toolset close button is
 * clicked; clicks on any other view do nothing.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;

final class ToolSetCloseListener implements View.OnClickListener {
    final SettingActivity activity;

    ToolSetCloseListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.toolset_close) {
            this.activity.handleBack();
        }
    }
}
