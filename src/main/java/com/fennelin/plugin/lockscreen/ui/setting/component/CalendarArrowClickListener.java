/*
 * Moves the calendar fragment's shared Calendar one month back or forward when either arrow is
 * tapped, then redraws through updateDate. One instance serves both arrows and tells them apart by
 * view id; any other id does nothing.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;

import java.util.Calendar;

final class CalendarArrowClickListener implements View.OnClickListener {
    final ToolSetCalendarFrag fragment;

    CalendarArrowClickListener(ToolSetCalendarFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.calendar_arrow_left) {
            fragment.calendar.add(Calendar.MONTH, -1);
            fragment.updateDate();
        } else if (id == R.id.calendar_arrow_right) {
            fragment.calendar.add(Calendar.MONTH, 1);
            fragment.updateDate();
        }
    }
}
