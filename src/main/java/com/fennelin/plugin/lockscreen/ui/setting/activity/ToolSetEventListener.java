package com.fennelin.plugin.lockscreen.ui.setting.activity;

import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventListener;

final class ToolSetEventListener implements EventListener {
    final SettingActivity activity;

    ToolSetEventListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Event event) {
        // Type 10 starts the delayed switch to the weather tab, which happens only once per
        // handler, and refreshes the password hint if that tab exists. Type 11 cancels a pending
        // switch.
        switch (event.getType()) {
            case 10:
                this.activity.containerHelper.scheduleTabSwitch();
                if (this.activity.settingFrag != null) {
                    this.activity.settingFrag.updatePassHint();
                }
                break;
            case 11:
                this.activity.containerHelper.cancelScheduledTabSwitch();
                break;
            default:
                break;
        }
    }
}
