/*
 * A WebView download hook that turns each download request into an ACTION_VIEW intent for the URL,
 * so another app handles the file.
 */
package com.fennelin.ls.library.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/**
 * A download link in the page is handed to the system (the browser's download), the WebView itself
 * does not save files.
 */
final class WebDownloadListener implements DownloadListener {
    final WebViewAct activity;

    WebDownloadListener(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            // Only the URL is used. The user agent, disposition, MIME type and length are ignored.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "无法下载", Toast.LENGTH_SHORT).show();
        }
    }
}
