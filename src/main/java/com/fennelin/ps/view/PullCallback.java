/*
 * Receives load-more and pull-to-refresh requests from the list's listeners.
 */
package com.fennelin.ps.view;

public interface PullCallback {
    void onFooterLoad();

    void onHeaderRefresh();

}
