/*
 * Drives WebViewAct under Robolectric through the intent extra that carries its address, then
 * checks each control against the ShadowWebView and against the activities it starts. One test
 * walks through load, refresh, a download, a phone link and back, in that order. The other opens
 * the activity with an empty address.
 */
package com.fennelin.ls;

import android.content.Intent;
import android.webkit.WebView;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.library.R;
import com.fennelin.ls.library.ui.activity.WebViewAct;
import com.fennelin.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WebViewAct: its url, back, refresh, phone links and downloads. */
@RunWith(RobolectricTestRunner.class)
public class LsWebViewTest {
	private static final String PAGE = StubServer.BASE + "page/1";

	/**
	 * setup() runs create, start and resume, so the page has already been asked to load when this
	 * returns.
	 */
	private WebViewAct open(String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewAct.class).putExtra(CommonConstants.urlKey, url);
		return Robolectric.buildActivity(WebViewAct.class, intent).setup().get();
	}

	@Test
	public void pageLoadsWithRefreshBackPhoneLinksAndDownloads() {
		WebViewAct act = open(PAGE);
		WebView web = (WebView) act.findViewById(R.id.webview);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(PAGE, shadow.getLastLoadedUrl());

		act.findViewById(R.id.refresh).performClick();
		assertEquals(1, shadow.getReloadInvocations());

		// An .apk download must leave the WebView: the activity is expected to start ACTION_VIEW
		// with the same address as data.
		shadow.getDownloadListener().onDownloadStart(PAGE + ".apk", "", "", "application/octet-stream", 10);
		Intent view = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(PAGE + ".apk", view.getDataString());

		// true means the client took the tel: link itself and handed it to the dialer instead of
		// loading it in the page.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "tel:10086"));
		Intent dial = shadowOf(act).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());

		act.findViewById(R.id.back).performClick();
		assertTrue(act.isFinishing());
	}

	@Test
	public void emptyUrlOnlyToasts() {
		open("");
		assertEquals("暂无链接", ShadowToast.getTextOfLatestToast());
	}
}
