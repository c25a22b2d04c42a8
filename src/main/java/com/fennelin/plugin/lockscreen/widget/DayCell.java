/*
 * Holds the mutable data for one calendar day: its date, display label, text positions, bounds and
 * flags. Each cell is tied to the CalendarView passed to its constructor.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.graphics.RectF;

final class DayCell {

    int index;
    int year;
    RectF bounds;
    int dayOfMonth;
    String label;
    float labelY;
    float halfTextWidth;
    int month;
    float labelX;
    float textX;
    float textY;
    boolean prevMonth;
    boolean nextMonth;
    boolean isToday;
    boolean selected;

    final CalendarView owner;

    DayCell(CalendarView calendarView) {
        owner = calendarView;
    }
}
