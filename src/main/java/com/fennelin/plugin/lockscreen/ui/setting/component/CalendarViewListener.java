/*
 * Turns the calendar view's swipe callbacks into month steps. onConfirm moves the fragment's
 * Calendar one month back and onCancel one month forward, and each then calls updateDate to redraw
 * the label and grid.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import com.fennelin.plugin.lockscreen.widget.ActionListener;

import java.util.Calendar;

final class CalendarViewListener implements ActionListener {
    final ToolSetCalendarFrag fragment;

    CalendarViewListener(ToolSetCalendarFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onConfirm() {
        fragment.calendar.add(Calendar.MONTH, -1);
        fragment.updateDate();
    }

    @Override
    public final void onCancel() {
        fragment.calendar.add(Calendar.MONTH, 1);
        fragment.updateDate();
    }
}
