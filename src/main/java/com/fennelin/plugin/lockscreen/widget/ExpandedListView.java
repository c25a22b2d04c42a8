/*
 * A ListView that measures itself tall enough to show every row instead of scrolling its own
 * content.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.widget.ListView;

public final class ExpandedListView extends ListView {

    public ExpandedListView(Context context) {
        super(context);
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry. Passing it as an
        // AT_MOST height lets the list grow to its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

}
