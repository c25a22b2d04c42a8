/*
 * A ListView measured with an AT_MOST height so large that it sizes itself to all its rows instead
 * of a scrolling window.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 高度不受限制的ListView
 */
public class MaxHeightListView extends ListView {
    
    public MaxHeightListView(Context context) {
        super(context);
    }
    
    public MaxHeightListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
       // The mode takes the top two bits of a measure spec, so the size has to fit in the
       // remaining 30 bits, and Integer.MAX_VALUE >> 2 is within that limit.
       int expandSpec = MeasureSpec.makeMeasureSpec(
               Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
       super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
