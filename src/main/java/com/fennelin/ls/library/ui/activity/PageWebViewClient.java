/*
 * Keeps WebViewAct's progress bar in step with page loading: it is shown at 1 when a page starts,
 * updated from the view's progress on each resource load, and set to 100 and hidden when the page
 * finishes. Pages with SSL errors are not loaded. URLs with a tel: or wtai dial prefix are passed
 * to the phone dialer as tel: URIs instead of being loaded in the view.
 */
package com.fennelin.ls.library.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Tracks page load progress and opens phone links in the dialer.
 */
final class PageWebViewClient extends WebViewClient {
    final WebViewAct activity;

    PageWebViewClient(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        activity.progressBar.setProgress(view.getProgress());
        super.onLoadResource(view, url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.progressBar.setProgress(100);
        activity.progressBar.setVisibility(View.GONE);
        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setProgress(1);
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load of any page whose certificate fails, with no prompt to the
        // user.
        handler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        String number = "";
        if (url.startsWith("wtai://wp/mc;")) {
            number = url.substring(13);
        } else if (url.startsWith("tel:")) {
            // "tel:" is 4 characters, so "tel: 12345" gives " 12345", which is trimmed below.
            number = url.substring(4);
        }

        // number starts as "", so a URL matching neither prefix, or a bare prefix with nothing
        // after it, returns false and the WebView loads it itself.
        if (number != null && !"".equals(number)) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.trim()));
            activity.startActivity(intent);
            return true;
        }

        return false;
    }
}
