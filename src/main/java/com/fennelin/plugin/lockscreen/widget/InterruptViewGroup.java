/*
 * A LinearLayout that, while handling a move itself, asks its parent to stop intercepting touches
 * so the gesture stays with it.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * 移动时阻止上级容器拦截触摸事件
 */
public class InterruptViewGroup extends LinearLayout {

    public InterruptViewGroup(Context context) {
        super(context);
    }

    public InterruptViewGroup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public InterruptViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
    	switch (event.getAction()) {
    	case MotionEvent.ACTION_MOVE:
    		// The request travels up the parent chain and holds for the current gesture; this
    		// method only sees moves that no child consumed.
    		getParent().requestDisallowInterceptTouchEvent(true);
    		break;
    	default:
    		break;
    	}
    	return super.onTouchEvent(event);
    }
}
