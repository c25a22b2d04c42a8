/*
 * Confirms each JavaScript alert at once and returns true, so WebViewAct's page carries on as if
 * the user had pressed OK and no alert dialog ever appears.
 */
package com.fennelin.ls.library.ui.activity;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Confirms JavaScript alerts without showing a dialog.
 */
final class JsAlertChromeClient extends WebChromeClient {
    final WebViewAct activity;

    JsAlertChromeClient(WebViewAct activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        result.confirm();
        return true;
    }
}
