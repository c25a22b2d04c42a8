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
        // Type 10 (a sub-screen closed) slides the panel back in and refreshes the password hint
        // if that tab exists. Type 11 (a sub-screen opens) slides the panel out.
        switch (event.getType()) {
            case 10:
                this.activity.panelAnimator.show();
                if (this.activity.settingFrag != null) {
                    this.activity.settingFrag.updatePassHint();
                }
                break;
            case 11:
                this.activity.panelAnimator.hide();
                break;
            default:
                break;
        }
    }
}
