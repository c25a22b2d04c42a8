/*
 * Starts a footer load-more when the list's last item comes into view. If load-more is enabled, it
 * puts the footer in its loading state 2 and calls the callback's onFooterLoad.
 */
package com.fennelin.ps.view;

import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

final class FooterLoadListener implements OnLastItemVisibleListener {
	final FennelinPullToRefreshListView listView;
	final PullCallback callback;

	FooterLoadListener(FennelinPullToRefreshListView fennelinPullToRefreshListView, PullCallback pullCallback) {
		this.listView = fennelinPullToRefreshListView;
		this.callback = pullCallback;
	}

	@Override
	public final void onLastItemVisible() {
		if (listView.loadMoreEnabled) {
			listView.loadMoreFooter.setState(2);
			callback.onFooterLoad();
		}
	}
}
