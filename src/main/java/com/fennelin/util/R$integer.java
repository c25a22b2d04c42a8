/*
 * Six int constants whose values run consecutively from 0x7f0c0000 to 0x7f0c0005 in listing order.
 * The compiler copies them into each class that references them.
 */
package com.fennelin.util;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 0x7f0c0000;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0c0001;
    public static final int default_title_indicator_line_position = 0x7f0c0002;
    public static final int default_underline_indicator_fade_delay = 0x7f0c0003;
    public static final int default_underline_indicator_fade_length = 0x7f0c0004;
    public static final int num_cols = 0x7f0c0005;
}
