// Stand-in for the obfuscated pull-to-refresh library (com.handmark.pulltorefresh.library), which
// no registry serves: pull-to-refresh around an AbsListView, with a listener for the last item
// coming into view and the list's own scroll listener passed on.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T>
        implements AbsListView.OnScrollListener {

    private i lastItemListener;
    private boolean lastItemVisible;
    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        b.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        b.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, h mode) {
        super(context, mode);
        b.setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, h mode, g style) {
        super(context, mode, style);
        b.setOnScrollListener(this);
    }

    public final void a(i listener) {
        lastItemListener = listener;
    }

    public final void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setAdapter(ListAdapter adapter) {
        b.setAdapter(adapter);
    }

    public final void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        b.setOnItemClickListener(listener);
    }

    /** Sets the empty view of the refreshable view. */
    public final void a(View emptyView) {
        if (b instanceof com.handmark.pulltorefresh.library.a.a_2) {
            ((com.handmark.pulltorefresh.library.a.a_2) b).a(emptyView);
        } else {
            b.setEmptyView(emptyView);
        }
    }

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        lastItemVisible = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - 1;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && lastItemVisible && lastItemListener != null) {
            lastItemListener.a();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    protected boolean isReadyForPull() {
        if (b.getAdapter() == null || b.getAdapter().isEmpty()) {
            return true;
        }
        View first = b.getChildAt(0);
        return b.getFirstVisiblePosition() <= 1 && first != null && first.getTop() >= 0;
    }
}
