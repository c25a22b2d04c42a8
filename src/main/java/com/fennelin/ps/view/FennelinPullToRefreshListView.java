/*
 * Wraps a ListView in the pull-to-refresh library's adapter-view base and adds an in-list header
 * loading view and a load-more footer. createRefreshableView builds the inner list.
 * handleStyledAttributes builds the header and footer when list extras are enabled.
 * setPullCallback wires three listeners that read and write the package-private loadingMore,
 * loadMoreEnabled and loadMoreFooter state of this class. A header refresh or a footer load-more
 * ends with finishRefresh, which hides the footer and turns load-more back on. setPullCallback
 * relies on loadMoreFooter, which exists only when list extras are enabled.
 */
package com.fennelin.ps.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Orientation;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public class FennelinPullToRefreshListView extends PullToRefreshAdapterViewBase {

    /**
     * Read from ptrListViewExtrasEnabled, with true as the default; when false, the header and
     * footer are never built and onRefreshing and onReset keep the base behaviour.
     */
    private boolean listViewExtrasEnabled;
    /**
     * Loading layout shown inside the list's first header while refreshing, so it sits in the list
     * with the rows.
     */
    private LoadingLayout headerLoadingView;
    /**
     * Holds loadMoreFooter; InnerListView adds it to the list the first time an adapter is set.
     */
    FrameLayout footerContainer;
    public LoadMoreFooter loadMoreFooter;
    /**
     * Set by HeaderRefreshListener when a refresh starts and cleared by finishRefresh.
     */
    boolean loadingMore;
    /**
     * Gates FooterLoadListener; setLoadMoreEnabled can clear it, and a header refresh or
     * finishRefresh sets it back to true.
     */
    boolean loadMoreEnabled = true;

    public FennelinPullToRefreshListView(Context context) {
        super(context);
    }

    public FennelinPullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    public FennelinPullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
    }

    public FennelinPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    @Override
    protected final View createRefreshableView(Context context, AttributeSet attrs) {
        InnerListView listView;
        // OverScrollListView forwards over-scroll to the library, and overScrollBy exists only
        // from Gingerbread on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView = new OverScrollListView(this, context, attrs);
        } else {
            listView = new InnerListView(this, context, attrs);
        }
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    protected final void handleStyledAttributes(TypedArray a) {
        super.handleStyledAttributes(a);
        listViewExtrasEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);
        if (listViewExtrasEnabled) {
            final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL);

            // Create Loading Views ready for use later
            FrameLayout frame = new FrameLayout(getContext());
            // Built with PULL_FROM_START from the same styled attributes as the base; it stays
            // hidden until onRefreshing shows it.
            headerLoadingView = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
            headerLoadingView.setVisibility(View.GONE);
            // The frame is then added as a non-selectable list header, so it is list position 0.
            frame.addView(headerLoadingView, lp);
            ((ListView) getRefreshableView()).addHeaderView(frame, null, false);

            // Only built here; InnerListView.setAdapter attaches it to the list.
            footerContainer = new FrameLayout(getContext());
            loadMoreFooter = new LoadMoreFooter(getContext());
            // Starts GONE even though the LoadMoreFooter constructor leaves it in the visible
            // loading state 2.
            loadMoreFooter.setVisibility(GONE);
            footerContainer.addView(loadMoreFooter, lp);

            // With list extras, scrolling while refreshing defaults to on unless the layout sets
            // it explicitly.
            if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
                setScrollingWhileRefreshingEnabled(true);
            }
        }
    }

    /**
     * 注册上下拉监听
     *
     * @param pullCallback
     */
    public final void setPullCallback(PullCallback pullCallback) {
        // Last item visible starts a load-more when enabled, a footer tap retries, and a pull from
        // the top refreshes; all three call the same callback.
        setOnLastItemVisibleListener(new FooterLoadListener(this, pullCallback));
        loadMoreFooter.setOnClickListener(new FooterRetryListener(this, pullCallback));
        super.setOnRefreshListener(new HeaderRefreshListener(this, pullCallback));
    }

    @Override
    protected final void onRefreshing(boolean doScroll) {
        ListAdapter adapter = ((ListView) getRefreshableView()).getAdapter();
        // The base behaviour is used without the header, when getShowViewWhileRefreshing() is
        // false, or when there is no adapter or it has no items.
        if (!listViewExtrasEnabled || !getShowViewWhileRefreshing() || adapter == null || adapter.isEmpty()) {
            super.onRefreshing(doScroll);
            return;
        }

        // The base is told not to scroll because this branch does its own scrolling below.
        super.onRefreshing(false);

        // Only pulls from the start use the in-list header; end and manual-only modes keep what
        // the base call above did.
        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                break;
            case PULL_FROM_START:
            default:
                LoadingLayout originalLoadingLayout = getHeaderLayout();
                LoadingLayout headerView = headerLoadingView;

                // Taken before the layouts change; for example, a scrollY of -150 with a 120 px
                // header gives -30.
                int scrollToHeight = getScrollY() + getHeaderSize();

                // Show the header loading view and, if asked, scroll to it
                originalLoadingLayout.reset();
                // The library's own header is reset and hidden, so only the in-list copy shows the
                // refreshing state.
                originalLoadingLayout.hideAllViews();
                headerView.setVisibility(View.VISIBLE);
                headerView.refreshing();

                if (doScroll) {
                    disableLoadingLayoutVisibilityChanges();
                    // Jumps to scrollToHeight with the list at position 0, the header, and then
                    // smoothScrollTo(0) animates from there to rest.
                    setHeaderScroll(scrollToHeight);
                    ((ListView) getRefreshableView()).setSelection(0);
                    smoothScrollTo(0);
                }
                break;
        }

    }

    /**
     * finish a complete header refresh or footer load-more
     */
    public final void finishRefresh() {
        // Serves both header refresh and footer load-more. The footer is hidden whatever state it
        // shows, so a caller that wants an end or error state visible must set it after this call.
        super.onRefreshComplete();
        loadingMore = false;
        loadMoreFooter.setVisibility(GONE);
        loadMoreEnabled = true;

    }

    /**
     * When off, reaching the last item no longer loads more until a header refresh or
     * finishRefresh turns it back on. A footer tap can still retry, because FooterRetryListener
     * does not check this flag.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /**
     * Hides the in-list header before the base onReset() runs, and scrolls back only when the list
     * is near the top and not manually refreshing.
     */
    @Override
    protected final void onReset() {
        // Without list extras there is no in-list header to hide.
        if (!listViewExtrasEnabled) {
            super.onReset();
            return;
        }

        switch (getCurrentMode()) {
            case MANUAL_REFRESH_ONLY:
            case PULL_FROM_END:
                break;
            case PULL_FROM_START:
            default:
                LoadingLayout originalLoadingLayout = getHeaderLayout();
                LoadingLayout headerLoadingView = this.headerLoadingView;
                // For example, a 120 px header gives -120.
                int scrollToY = -getHeaderSize();
                int selection;
                boolean scroll;
                int firstVisibleItem = ((ListView) getRefreshableView()).getFirstVisiblePosition();
                selection = firstVisibleItem;
                // Near the top means first visible position 0 or 1, the in-list header or the
                // first row; at position 5 the scroll is skipped and the user's place is kept.
                scroll = Math.abs(selection) <= 1;
                // Hide the header loading view and scroll back when near the top
                if (headerLoadingView.getVisibility() == View.VISIBLE) {
                    // The views that onRefreshing hid on the library's header come back before the
                    // in-list copy is hidden.
                    originalLoadingLayout.showInvisibleViews();
                    headerLoadingView.setVisibility(View.GONE);
                    if (scroll && getState() != State.MANUAL_REFRESHING) {
                        ((ListView) getRefreshableView()).setSelection(0);
                        setHeaderScroll(scrollToY);
                    }
                }
                break;
        }
        // In every mode the base reset runs last, after the in-list header is dealt with.
        super.onReset();
    }
}
