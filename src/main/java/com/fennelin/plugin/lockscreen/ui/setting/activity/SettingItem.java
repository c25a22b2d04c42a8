/*
 * Plain holder of a title, a subtitle and a view to show, tied to the LockHomeKeyAct passed in;
 * every field is public and mutable.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;

public final class SettingItem {
    public String subtitle;
    public String title;
    public View viewToShow;
    final LockHomeKeyAct activity;

    public SettingItem(LockHomeKeyAct activity, String title, String subtitle, View view) {
        this.activity = activity;
        this.title = title;
        this.subtitle = subtitle;
        this.viewToShow = view;
    }
}
