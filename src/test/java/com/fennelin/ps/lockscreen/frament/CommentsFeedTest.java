/*
 * Exercises the comments tab of the main screen against a stub server: paging to the end, a failed
 * pull to refresh and its retry from the footer, a reply body cut short on the wire, the empty
 * state, and a row's like, image and link actions along with the notice banner. openComments
 * builds the main activity, moves to page 1 and keeps the pull-to-refresh view, its inner list and
 * its adapter in fields for the tests. footer reads the load-more hint, and pullDown fakes the
 * gesture that triggers a refresh. Each test seeds the user before adding any comments that refer
 * to it.
 */
package com.fennelin.ps.lockscreen.frament;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ls.common.module.common.user.UserPreference;
import com.fennelin.ls.library.ui.activity.WebViewAct;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.LargeImgAct;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.util.HttpUtil;
import com.fennelin.ps.view.FennelinPullToRefreshListView;
import com.fennelin.stub.CommentApi;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.comment;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.find;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.get;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.row;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsFeedTest {
	private StubServer server;
	private LockScreenAct act;
	/**
	 * Set by openComments, which every test that touches the list must call first.
	 */
	private FennelinPullToRefreshListView ptr;
	private ListView list;
	private CommentAdapter adapter;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		user("u1", "Alice", 2);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the comment tab of the main screen, which loads page 1. */
	private void openComments() {
		act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
		ptr = find(act.getWindow().getDecorView(), FennelinPullToRefreshListView.class, R.id.replybox);
		list = (ListView) ptr.getRefreshableView();
		adapter = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	private String footer() {
		TextView hint = (TextView) ptr.loadMoreFooter.findViewById(R.id.footer_load_tv);
		// An empty string means the footer is hidden, so tests can tell that state apart from any
		// hint text.
		return ptr.loadMoreFooter.getVisibility() == View.VISIBLE ? hint.getText().toString() : "";
	}

	/** Pulls the list down from its top, past the header, and lets go, as a finger does. */
	private void pullDown() {
		// Selecting the first row and then fetching it places the list at its very top, where a
		// pull has to start.
		list.setSelection(0);
		row(list, 0);
		long t = SystemClock.uptimeMillis();
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		// the first move hands the gesture from the list to the pull view; then a short pull, then a long one
		for (int y : new int[] {60, 70, 1000}) {
			// From the down at y 10, the move to 60 takes over the gesture, and 70 then 1000 turn
			// a short drag into a long one.
			ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		// Releasing at the far point lets the view decide to refresh, as it would after a real
		// pull.
		ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
	}

	@Test
	public void feedPagesToTheEndAndRetriesAfterAFailure() throws Exception {
		for (int i = 1; i <= 21; i++) {
			comment("u1", "c" + i, null);
		}
		openComments();
		// The first page holds 20 comments, newest first, so c21 leads.
		Wait.until(() -> adapter.getCount() == 20);
		assertEquals("c21", adapter.getItem(0).content);
		assertEquals("Alice", adapter.getItem(0).userName);
		// No footer shows while more pages may follow.
		assertEquals("", footer());

		// the list's end comes into view: the next page loads, and it is the last
		list.setSelection(list.getCount() - 1);
		// Fetching a row forces a layout, so the list's visible range reflects the new selection
		// before the scroll state is reported.
		row(list, 0);
		// Reporting idle while the last row is in view is what triggers loading the next page.
		ptr.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		Wait.until(() -> adapter.getCount() == 21);
		// The second page brings only c1, for 21 in all, and it ends the feed, so the footer shows
		// the end text.
		assertEquals("c1", adapter.getItem(20).content);
		assertEquals("到底啦", footer());

		// a pull to refresh that fails offers a retry on the footer, even after the end was reached
		server.stop();
		pullDown();
		// The refresh fails, and the footer offers a retry even though the end had been reached
		// earlier.
		Wait.until(() -> footer().equals("网络连接有问题,点击重试"));
		server = new StubServer().start();
		// A new server starts with no data, so the user is seeded again before the new comment.
		user("u1", "Alice", 2);
		comment("u1", "fresh", null);
		ptr.loadMoreFooter.performClick();
		// The retry loads page 1 afresh, replacing the 21 old items with the single new one.
		Wait.until(() -> adapter.getCount() == 1);
		assertEquals("fresh", adapter.getItem(0).content);
		assertEquals("到底啦", footer());
	}

	@Test
	public void aReplyCutOffInItsBodyIsAnErrorNotAShortReply() throws Exception {
		// Port 0 asks for any free port, and a backlog of 1 on loopback is enough for the single
		// request.
		try (ServerSocket cut = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			new Thread(() -> {
				try (Socket s = cut.accept()) {
					// Reading the request first means the partial reply is written only after the
					// client has sent it.
					s.getInputStream().read(new byte[4096]);
					// The header promises 100 bytes of body, but only ten follow before the socket
					// closes, leaving the body 90 bytes short.
					s.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 100\r\n\r\n{\"comms\":[".getBytes(StandardCharsets.UTF_8));
				} catch (IOException ignored) {
				}
			}).start();
			// fetchUrlContent has to throw instead of returning the ten bytes as if they were the
			// whole reply.
			assertThrows(IOException.class, () -> HttpUtil.fetchUrlContent("http://127.0.0.1:" + cut.getLocalPort() + "/comm/commList.do"));
		}
	}

	@Test
	public void anEmptyFeedSaysSo() {
		openComments();
		// With no comments at all, page 1 ends with the empty-feed hint in the footer.
		Wait.until(() -> footer().equals("暂无内容"));
		assertEquals(0, adapter.getCount());
	}

	@Test
	public void rowsLikeOpenImagesAndLinksAndTheNoticeBanner() throws Exception {
		comment("u1", "see http://127.0.0.1:18080/page/1", null);
		// The second comment carries image key k1; being newer, it is the first row, and the link
		// comment is the second.
		comment("u1", "a picture", "k1");
		// Notice 7 carries a title, a page url and an image url.
		CommentApi.of(server).addNotice(7, "公告", StubServer.BASE + "page/n", StubServer.BASE + "img/n");
		openComments();
		Wait.until(() -> adapter.getCount() == 2);

		// the notice shows once, and its banner opens the notice's page; close hides it
		View banner = act.findViewById(R.id.btn_close_ad);
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertEquals("公告", ((TextView) act.findViewById(R.id.ad_title)).getText().toString());
		// Showing the notice records its id as read.
		assertEquals(7, UserPreference.getPreferences().getInt("has_read_note_id", 0));
		act.findViewById(R.id.ad_content).performClick();
		Intent web = shadowOf(act).getNextStartedActivity();
		assertEquals(WebViewAct.class.getName(), web.getComponent().getClassName());
		assertEquals(StubServer.BASE + "page/n", web.getStringExtra("url"));
		banner.performClick();
		assertEquals(View.GONE, banner.getVisibility());

		// like, then unlike: the count and mark change at once, the server follows
		CommentResponse.Comment picture = adapter.getItem(0);
		row(list, 0).findViewById(R.id.praise_btn).performClick();
		// The count and the mark change before the server answers.
		assertEquals(1, picture.supportNum);
		assertTrue(row(list, 0).findViewById(R.id.praise_btn_icon).isSelected());
		String me = "comm/commList.do?page=1&udid=" + com.fennelin.ps.lockscreen.SApplication.getInstance().uid;
		// The server's own count is polled until the like arrives there.
		Wait.until(() -> likes(me) == 1);
		row(list, 0).findViewById(R.id.praise_btn).performClick();
		assertEquals(0, picture.supportNum);
		Wait.until(() -> likes(me) == 0);

		// the image opens the large image viewer
		row(list, 0).findViewById(R.id.pref_img).performClick();
		Intent large = shadowOf(act).getNextStartedActivity();
		assertEquals(LargeImgAct.class.getName(), large.getComponent().getClassName());
		// The viewer receives the comment's images through the IMGS extra; the first image's large
		// url is the server base, then "img/", then the key.
		assertEquals(StubServer.BASE + "img/k1", ((ArrayList<CommentResponse.CommentImg>) large.getSerializableExtra("IMGS")).get(0).lUrl);

		// a link in a comment opens the web view
		TextView text = (TextView) row(list, 1).findViewById(R.id.comm_text);
		// The link is reached as a clickable span in the row's text.
		ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
		links[0].onClick(text);
		assertEquals("http://127.0.0.1:18080/page/1", shadowOf(act).getNextStartedActivity().getStringExtra("url"));
	}

	private static int likes(String query) {
		try {
			// Reads the like count of the first comment on the server's page 1.
			return get(query).getAsJsonArray("comms").get(0).getAsJsonObject().get("supportNum").getAsInt();
		} catch (Exception e) {
			// get can throw checked exceptions; wrapping them lets the Wait.until conditions call
			// likes without handling them, and any failure still fails the test.
			throw new AssertionError(e);
		}
	}
}
