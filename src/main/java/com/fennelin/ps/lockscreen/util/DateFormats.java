/*
 * Holds shared date and time patterns, all built with the device's default locale when the class
 * loads.
 */
package com.fennelin.ps.lockscreen.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {

    private static final SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    /**
     * Month-day and 24-hour time, with no year.
     */
    public static final SimpleDateFormat shortDateTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

    public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private static final SimpleDateFormat shortDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());

    /**
     * h:mm is a 12-hour clock with no AM/PM marker, so 15:05 shows as 3:05.
     */
    private static final SimpleDateFormat shortTimeFormat = new SimpleDateFormat("h:mm", Locale.getDefault());
}
