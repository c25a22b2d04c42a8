/*
 * Retries a load-more when the footer is tapped, but only in the clickable states LoadMoreFooter
 * documents: 1 (click to load), 3 (network error) and 5 (load failed). Taps in any other state do
 * nothing.
 */
package com.fennelin.ps.view;

import android.view.View;

final class FooterRetryListener implements View.OnClickListener {
	final FennelinPullToRefreshListView listView;
	final PullCallback callback;

	FooterRetryListener(FennelinPullToRefreshListView fennelinPullToRefreshListView, PullCallback pullCallback) {
		this.listView = fennelinPullToRefreshListView;
		this.callback = pullCallback;
	}

	@Override
	public final void onClick(View v) {
		if (listView.loadMoreFooter.getState() == 3 || listView.loadMoreFooter.getState() == 5 || listView.loadMoreFooter.getState() == 1) {
			listView.loadMoreFooter.setState(2);
			callback.onFooterLoad();
		}
	}
}
