/*
 * A link span that opens any URL starting with "http", https included, in the app's web view
 * screen. Other schemes, such as mailto and geo, fall back to URLSpan's default handling.
 */
package com.fennelin.ps.lockscreen.util;

import android.text.ParcelableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 兼容处理http连接，直接浏览
 * 
 */
public class FennelinURLSpan extends URLSpan implements ParcelableSpan {
    public FennelinURLSpan(String url) {
        super(url);
    }

    @Override
    public void onClick(View widget) {
        String url = getURL();
        if (url.startsWith("http")) {
            UrlOpener.openInWebView(url, widget.getContext());
        } else {
            super.onClick(widget);
        }
    }

}
