/*
 * Reacts to dispatcher events for LockPassAct; only type 19 is handled, and every other type is
 * ignored.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventListener;

final class LockPassEventListener implements EventListener {
    final LockPassAct activity;

    LockPassEventListener(LockPassAct lockPassAct) {
        this.activity = lockPassAct;
    }

    @Override
    public final void onEvent(Event event) {
        switch (event.getType()) {
            case 19:
                this.activity.passPanel.show();
                // Type 19 always shows the panel. Its data must be a Boolean, and only true moves
                // the selection from the no-password icon to the number password icon.
                if (((Boolean) event.getData()).booleanValue()) {
                    this.activity.unusePassIcon.setSelected(false);
                    this.activity.numberPassIcon.setSelected(true);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
