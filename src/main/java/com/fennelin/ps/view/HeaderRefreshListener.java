package com.fennelin.ps.view;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.l;

final class HeaderRefreshListener implements l<ListView> {
	final FennelinPullToRefreshListView listView;
	final PullCallback callback;

	HeaderRefreshListener(FennelinPullToRefreshListView fennelinPullToRefreshListView, PullCallback pullCallback) {
		this.listView = fennelinPullToRefreshListView;
		this.callback = pullCallback;
	}

	@Override
	public final void a() {
		// A header refresh turns load-more back on before notifying the callback.
		listView.loadMoreEnabled = true;
		listView.loadingMore = true;
		callback.onHeaderRefresh();
	}
}
