/*
 * Main-thread handler for SettingActivity. On the first call to scheduleTabSwitch, it checks the
 * weather tab after 500 ms and enables navigation after 800 ms. Later calls schedule nothing, and
 * cancelScheduledTabSwitch drops whichever of the two messages is still pending.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.fennelin.plugin.lockscreen.R;

final class ToolSetHandler extends Handler {
    final SettingActivity activity;
    private boolean firstTime = true;
    private final int weatherTabMsg = 1;
    private final int panelMsg = 2;
    private final long weatherTabDelay = 500L;
    private final long panelDelay = 800L;

    ToolSetHandler(SettingActivity activity) {
        this.activity = activity;
    }

    public final void scheduleTabSwitch() {
        if (this.firstTime) {
            sendEmptyMessageDelayed(weatherTabMsg, weatherTabDelay);
            sendEmptyMessageDelayed(panelMsg, panelDelay);
        }
        // This is cleared even when nothing was posted, so a first schedule that was cancelled is
        // never posted again.
        this.firstTime = false;
    }

    public final void cancelScheduledTabSwitch() {
        removeMessages(weatherTabMsg);
        removeMessages(panelMsg);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case weatherTabMsg:
                ((RadioButton) this.activity
                        .findViewById(R.id.toolset_rb_weather)).setChecked(true);
                break;
            case panelMsg:
                // This arrives 300 ms after the weather tab is checked.
                this.activity.setNavEnabled(true);
                break;
            default:
                break;
        }
    }
}
