/*
 * InnerListView for Gingerbread and later. After ListView's own over-scroll handling, it passes
 * each over-scroll's deltas and positions to OverscrollHelper together with the owning
 * pull-to-refresh view. It returns ListView's result unchanged.
 */
package com.fennelin.ps.view;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;

final class OverScrollListView extends InnerListView {
	/**
	 * Same object as InnerListView's owner, typed as the view OverscrollHelper is given.
	 */
	final FennelinPullToRefreshListView ownerList;

	public OverScrollListView(FennelinPullToRefreshListView listView, Context context, AttributeSet attrs) {
		super(listView, context, attrs);
		this.ownerList = listView;
	}

	@Override
	protected final boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
			int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
		final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
				maxOverScrollY, isTouchEvent);
		// Runs after super; the helper takes deltaX, scrollX, deltaY, scrollY, a different
		// argument order from overScrollBy.
		OverscrollHelper.overScrollBy(ownerList, deltaX, scrollX, deltaY, scrollY, isTouchEvent);
		return returnValue;
	}
}
