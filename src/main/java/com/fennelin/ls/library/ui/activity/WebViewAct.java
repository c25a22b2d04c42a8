/*
 * Shows the URL passed in the intent extras in a WebView, with back and refresh buttons. onCreate
 * stops early with a toast if the URL is empty or the network is down, leaving webView unset.
 * Otherwise it enables JavaScript, file access, DOM storage, zoom and wide-viewport fitting, loads
 * the URL, and attaches JsAlertChromeClient, PageWebViewClient and a WebDownloadListener. The
 * hardware back key steps back through page history before leaving the screen, and pause and
 * resume are passed on to the WebView by reflection.
 */
package com.fennelin.ls.library.ui.activity;

import android.os.Bundle;
import android.support.v4.app.BaseActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.library.R;
import com.fennelin.util.screen.NetworkUtil;

/**
 * Shows a web page with back and refresh buttons.
 *
 */
public class WebViewAct extends BaseActivity implements View.OnClickListener {
    /**
     * Package-visible so PageWebViewClient can set its progress and visibility while pages load.
     */
    ProgressBar progressBar;
    private WebView webView;
    private String url;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The on-screen back button always closes the screen, unlike the hardware back key, which
        // first walks back through page history.
        if (id == R.id.back) {
            finish();
        } else if (id == R.id.refresh) {
            webView.reload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_web_view);

        url = getIntent().getExtras().getString(CommonConstants.urlKey);
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, "暂无链接", Toast.LENGTH_SHORT).show();
            // Returning here leaves the layout shown with no page and webView still null, which
            // onKeyDown checks for.
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            Toast.makeText(this, "当前网络不可用", Toast.LENGTH_SHORT).show();
            return;
        }

        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.pb);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.refresh).setOnClickListener(this);

        if (CommonConstants.debug) {
            Log.d(TAG, url);
        }

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true); // 设置可以访问文件
        webSettings.supportZoom();
        webSettings.setBuiltInZoomControls(true);//设置使用内置的缩放机制
        webSettings.setDomStorageEnabled(true);//启用dom存储api
        webSettings.setUseWideViewPort(true);//自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        webView.loadUrl(url);
        webView.setWebChromeClient(new JsAlertChromeClient(this));
        webView.setWebViewClient(new PageWebViewClient(this));
        webView.setDownloadListener(new WebDownloadListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key is consumed only when the page has history to go back to; otherwise default
        // handling applies and the screen can close.
        if (webView != null && keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            // Called by reflection; any exception is printed and ignored so the activity's own
            // pause is not interrupted.
            webView.getClass().getMethod("onPause").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            webView.getClass().getMethod("onResume").invoke(webView, (Object[]) null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
