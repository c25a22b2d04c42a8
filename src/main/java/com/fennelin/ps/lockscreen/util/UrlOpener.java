/*
 * Opens a URL in the app's WebViewAct screen, passing it under the common URL key.
 */
package com.fennelin.ps.lockscreen.util;

import android.content.Context;
import android.content.Intent;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.library.ui.activity.WebViewAct;

/**
 * util to open url
 * 
 */
public final class UrlOpener {

    public static void openInWebView(String url, Context context) {
        Intent intent = new Intent(context, WebViewAct.class);
        intent.putExtra(CommonConstants.urlKey, url);
        context.startActivity(intent);
    }

}
