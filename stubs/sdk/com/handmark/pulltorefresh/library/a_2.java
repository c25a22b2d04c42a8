// Stand-in for the obfuscated pull-to-refresh library: turns a list's over-scroll (a fling past its
// top or bottom edge) into a short bounce of the pull-to-refresh view.
package com.handmark.pulltorefresh.library;

public final class a_2 {

    public static void a(PullToRefreshBase<?> view, int deltaX, int scrollX, int deltaY, int scrollY, boolean isTouchEvent) {
        int overScroll = deltaY + scrollY;
        if (!isTouchEvent && overScroll != 0 && view.overScrollEnabled && !view.isRefreshing()) {
            view.a(overScroll / 2);
            view.x();
        }
    }
}
