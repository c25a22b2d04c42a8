package com.fennelin.plugin.lockscreen.widget;

import android.graphics.RectF;

/**
 * Holds layout and state for one day cell, with a reference to its owner.
 */
final class DayCell {

    int row;
    int column;
    RectF bounds;
    int state;
    String label;
    float textWidth;
    float textHeight;
    int day;
    float radius;
    float centerX;
    float centerY;
    boolean selected;
    boolean today;
    boolean enabled;
    boolean marked;

    final CalendarView owner;

    DayCell(CalendarView calendarView) {
        owner = calendarView;
    }
}
