/*
 * Switches SettingActivity's bottom tabs. The weather, calendar and setting tabs hide the current
 * fragment and show their own, creating it on first use and storing it on the activity; checkedId
 * then records the tab. The scan tab opens the camera screen with request code 1 and checks the
 * previous tab again, so scan never becomes the current tab.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Intent;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.setting.component.ToolSetCalendarFrag;
import com.fennelin.plugin.lockscreen.ui.setting.component.ToolSetSettingFrag;
import com.fennelin.plugin.lockscreen.ui.setting.component.ToolSetWeatherFrag;
import com.fennelin.plugin.lockscreen.ui.zxing.CameraActivity;

final class ToolSetTabListener implements RadioGroup.OnCheckedChangeListener {
    final SettingActivity activity;

    ToolSetTabListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == R.id.toolset_rb_weather) {
            // Hiding runs first while checkedId still names the old tab; checkedId is updated only
            // at the end of the branch.
            SettingActivity.hideCheckedFragment(this.activity);
            if (this.activity.weatherFrag == null) {
                // The fragment is created once; later visits show the stored instance, so its
                // state is kept.
                this.activity.weatherFrag = this.activity
                        .addFragment(ToolSetWeatherFrag.class);
            } else {
                SettingActivity.showFragment(this.activity, this.activity.weatherFrag);
            }
            this.activity.checkedId = checkedId;
        } else if (checkedId == R.id.toolset_rb_candler) {
            SettingActivity.hideCheckedFragment(this.activity);
            if (this.activity.calendarFrag == null) {
                this.activity.calendarFrag = this.activity
                        .addFragment(ToolSetCalendarFrag.class);
            } else {
                SettingActivity.showFragment(this.activity, this.activity.calendarFrag);
            }
            this.activity.checkedId = checkedId;
        } else if (checkedId == R.id.toolset_rb_scan) {
            ((RadioButton) this.activity.findViewById(this.activity.checkedId))
                    .setChecked(true);
            // The previous tab has just been checked again, which re-enters this listener with
            // that tab's id and shows its fragment; checkedId stays unchanged.
            Intent intent = new Intent(this.activity, CameraActivity.class);
            this.activity.startActivityForResult(intent, 1);
            this.activity.overridePendingTransition(R.anim.plugin_anim_up,
                    R.anim.plugin_anim_none);
        } else if (checkedId == R.id.toolset_rb_setting) {
            SettingActivity.hideCheckedFragment(this.activity);
            if (this.activity.settingFrag == null) {
                this.activity.settingFrag = this.activity
                        .addFragment(ToolSetSettingFrag.class);
            } else {
                SettingActivity.showFragment(this.activity, this.activity.settingFrag);
            }
            this.activity.checkedId = checkedId;
        }
    }
}
