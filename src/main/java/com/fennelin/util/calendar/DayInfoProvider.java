/*
 * setCalendar must run first: it builds the solar date and its lunar counterpart, which all three
 * getters read, and a getter called before it throws on the null fields.
 */
package com.fennelin.util.calendar;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.Calendar;
import java.util.List;

/**
 * Texts of one day for the calendar cells: its festival, its solar term and its lunar day, read
 * from the lunar calendar of cn.6tail:lunar.
 */
public class DayInfoProvider {
    private Solar solar;
    private Lunar lunar;

    public void setCalendar(Calendar calendar) {
        // Calendar.MONTH counts from 0, so January's 0 becomes 1 as Solar expects; the hour and
        // time zone play no part.
        solar = Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH));
        lunar = solar.getLunar();
    }

    /** The lunar festival of the day, else its solar one, else null. */
    public String getPrimaryText() {
        // Lunar festivals win; the solar list is read only when the lunar one is empty, and only
        // the first entry is returned.
        List<String> festivals = lunar.getFestivals();
        if (festivals.isEmpty()) {
            festivals = solar.getFestivals();
        }
        return festivals.isEmpty() ? null : festivals.get(0);
    }

    /** The solar term that starts on the day, else an empty string. */
    public String getSecondaryText() {
        return lunar.getJieQi();
    }

    /** The lunar day, such as 初一 or 廿三; never null. */
    public String getDefaultText() {
        return lunar.getDayInChinese();
    }
}
