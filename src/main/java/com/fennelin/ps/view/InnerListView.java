/*
 * ListView used inside FennelinPullToRefreshListView. It hands setEmptyView to its owner view and
 * adds the owner's load-more footer on the first setAdapter call. Drawing and touch dispatch catch
 * IndexOutOfBoundsException, print it and carry on; a failed touch counts as not handled.
 */
package com.fennelin.ps.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;

public class InnerListView extends ListView implements EmptyViewMethodAccessor {

    private boolean footerAdded = false;
    /**
     * The pull-to-refresh view this list belongs to; its footerContainer and setEmptyView are used
     * here.
     */
    final FennelinPullToRefreshListView owner;

    public InnerListView(FennelinPullToRefreshListView listView, Context context, AttributeSet attrs) {
        super(context, attrs);
        this.owner = listView;
    }

    @Override
    public void setEmptyView(View emptyView) {
        // Passes the empty view to the owner; setEmptyViewInternal is the route to the ListView
        // implementation.
        owner.setEmptyView(emptyView);
    }

    @Override
    public final void setEmptyViewInternal(View emptyView) {
        super.setEmptyView(emptyView);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // An IndexOutOfBoundsException while drawing is printed and the call returns normally.
        try {
            super.dispatchDraw(canvas);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        boolean result;
        try {
            result = super.dispatchTouchEvent(event);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {

        // The footer is added only once, before the first adapter is set; footerContainer is null
        // when ptrListViewExtrasEnabled is false.
        if (owner.footerContainer != null && !footerAdded) {
            // Non-selectable, and added before super.setAdapter, which older platform versions
            // require for footers.
            addFooterView(owner.footerContainer, null, false);
            footerAdded = true;
        }
        super.setAdapter(adapter);
    }
}
