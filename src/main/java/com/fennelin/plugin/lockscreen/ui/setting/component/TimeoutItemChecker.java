/*
 * Tells TimeoutListAdapter which row is selected by comparing a row index with the fragment's
 * selectedTimeoutIndex. It reaches the fragment through the SettingClickListener that created it,
 * so it reads the current choice on each call.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import com.fennelin.plugin.lockscreen.ui.setting.adapter.ItemCheckListener;

final class TimeoutItemChecker implements ItemCheckListener {
    final SettingClickListener outerListener;

    TimeoutItemChecker(SettingClickListener outerListener) {
        this.outerListener = outerListener;
    }

    @Override
    public final boolean isSelected(int index) {
        return outerListener.fragment.selectedTimeoutIndex == index;
    }
}
