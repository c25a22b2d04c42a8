/*
 * Caches the four views of one settings row, plus the adapter that created it, so recycled rows
 * skip findViewById.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
    final SettingListAdapter owner;
    LinearLayout contentView;
    TextView contentTitleView;
    TextView numberView;
    TextView titleView;

    ViewHolder(SettingListAdapter owner) {
        this.owner = owner;
    }
}
