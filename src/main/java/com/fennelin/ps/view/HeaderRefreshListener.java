/*
 * Passes the library's pull-from-top refresh on to PullCallback.onHeaderRefresh. Before the call
 * it re-enables load-more and sets loadingMore to true; finishRefresh on the list clears
 * loadingMore again.
 */
package com.fennelin.ps.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

final class HeaderRefreshListener implements OnRefreshListener<ListView> {
	final FennelinPullToRefreshListView listView;
	final PullCallback callback;

	HeaderRefreshListener(FennelinPullToRefreshListView fennelinPullToRefreshListView, PullCallback pullCallback) {
		this.listView = fennelinPullToRefreshListView;
		this.callback = pullCallback;
	}

	@Override
	public final void onRefresh(PullToRefreshBase<ListView> refreshView) {
		listView.loadMoreEnabled = true;
		listView.loadingMore = true;
		callback.onHeaderRefresh();
	}
}
