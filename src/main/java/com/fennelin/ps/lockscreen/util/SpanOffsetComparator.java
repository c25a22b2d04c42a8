/*
 * Orders link ranges by start, smallest first, and for equal starts by end, largest first, so the
 * longest range at a position comes first; e.g. [2,9) sorts before [2,5), which sorts before
 * [3,4).
 */
package com.fennelin.ps.lockscreen.util;

import java.util.Comparator;

final class SpanOffsetComparator implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        int result = -1;
        LinkRange s1 = (LinkRange) a;
        LinkRange s2 = (LinkRange) b;

        if (s1.start < s2.start) {
            result = -1;
        } else if (s1.start > s2.start) {
            result = 1;
        } else {
            if (s1.end < s2.end) {
                result = 1;
            } else if (s1.end > s2.end) {
                result = -1;
            } else {
                result = 0;
            }
        }

        return result;
    }

    @Override
    public final boolean equals(Object o) {
        return false;
    }
}
