/*
 * ViewPager whose swiping can be switched off. While disabled it neither intercepts touches from
 * its pages nor handles them itself, so the pages cannot be dragged.
 */
package com.fennelin.ps.lockscreen.act.helper.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 引导页的ViewPager
 * 
 */
public class GuideViewPager extends ViewPager {
	private boolean swipeEnabled = true;

	public final void setSwipeEnabled(boolean enabled) {
		this.swipeEnabled = enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (swipeEnabled)
			return super.onInterceptTouchEvent(event);
		// Returning false leaves the event to the child views.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (swipeEnabled) {
			return super.onTouchEvent(event);
		}
		// false tells the parent that the event was not consumed.
		return false;
	}

	public GuideViewPager(Context context) {
		super(context);
	}

	public GuideViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
