/*
 * Drives the comments tab of LockScreenAct against a StubServer seeded over HTTP. setUp creates
 * two users, one comment by u1 and one reply to it by u2, then builds the activity, turns its
 * pager to page 1 and takes the list out of the pull-to-refresh view found next to the reply box.
 * The tests tap rows as a user would, then check the reply box, the toasts and what the server
 * stored, which lastReply reads back. Seeding comes before the activity is built, because setUp
 * then only waits for the list to show that one comment.
 */
package com.fennelin.ps.lockscreen.frament;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.view.FennelinPullToRefreshListView;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.comment;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.find;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.get;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.nameMe;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.reply;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.row;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CommentsReplyTest {
	private StubServer server;
	private LockScreenAct act;
	private ListView list;
	private CommentAdapter adapter;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		user("u1", "Alice", 2);
		user("u2", "Bob", 1);
		comment("u1", "hello", null);
		reply("u2", 1, "first");
		act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
		// A positive sibling id makes find pick the pull-to-refresh view whose parent also holds
		// the reply box, which tells this list apart from any other view of that class in the
		// window.
		FennelinPullToRefreshListView ptr = find(act.getWindow().getDecorView(), FennelinPullToRefreshListView.class, R.id.replybox);
		list = (ListView) ptr.getRefreshableView();
		// ListView wraps its adapter in a HeaderViewListAdapter when it has header or footer rows,
		// so the CommentAdapter is unwrapped to read its count and items.
		adapter = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Loading runs off the main thread. Wait pumps the main looper until the one seeded
		// comment is in the adapter, and fails after 15 s.
		Wait.until(() -> adapter.getCount() == 1);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private JsonObject lastReply() throws Exception {
		// Reads comment 1's first page of replies and takes the last element as the newest, so the
		// test relies on the server listing new replies last.
		JsonArray replies = get("comm/replyList.do?commentId=1&page=1").getAsJsonArray("replies");
		return replies.get(replies.size() - 1).getAsJsonObject();
	}

	@Test
	public void withoutANicknameTheGateAsksForOne() {
		// No nickname has been saved in this test, so tapping reply must raise a dialog and leave
		// the reply box hidden.
		row(list, 0).findViewById(R.id.btn_reply).performClick();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(View.GONE, act.findViewById(R.id.replybox).getVisibility());
	}

	@Test
	public void repliesToACommentAndToAReplyReachTheServerAndShow() throws Exception {
		// Saves a nickname both locally and on the server first; without it the reply tap opens a
		// dialog, as the test above shows.
		nameMe("Me");
		View box = act.findViewById(R.id.replybox);
		EditText edit = (EditText) act.findViewById(R.id.edit);
		View go = act.findViewById(R.id.go);
		CommentResponse.Comment hello = adapter.getItem(0);

		row(list, 0).findViewById(R.id.btn_reply).performClick();
		assertEquals(View.VISIBLE, box.getVisibility());
		// With the box still empty, go is refused with a toast and nothing is sent.
		go.performClick();
		assertEquals("回复不能为空", ShadowToast.getTextOfLatestToast());
		edit.setText("to alice");
		go.performClick();
		// The count is the seeded reply plus the new one, 1 + 1 = 2. Waiting on hello's own list
		// proves the adapter item got the new reply before the toast and the hidden box are
		// checked.
		Wait.until(() -> hello.replies.size() == 2);
		assertEquals("回复成功", ShadowToast.getTextOfLatestToast());
		assertEquals(View.GONE, box.getVisibility());
		JsonObject sent = lastReply();
		assertEquals("to alice", sent.get("content").getAsString());
		assertEquals("Me", sent.get("userName").getAsString());
		// atUdid is the comment's author u1, because the reply went to the comment itself.
		assertEquals("u1", sent.get("atUdid").getAsString());

		// a tap on Bob's reply answers Bob
		ListView replies = (ListView) row(list, 0).findViewById(R.id.l_reply);
		// Item 0 of the nested reply list is Bob's seeded reply. Clicking it opens the box with a
		// prefix holding Bob's name already typed.
		replies.performItemClick(null, 0, 0);
		assertEquals(View.VISIBLE, box.getVisibility());
		assertEquals("回复Bob:", edit.getText().toString());
		go.performClick();
		// Sending only the prefix is refused with a different toast from the one for a blank box.
		assertEquals("回复不能没有内容", ShadowToast.getTextOfLatestToast());
		edit.append("hi");
		go.performClick();
		// Three replies now: Bob's, the one to Alice, and this one. The stored content keeps the
		// prefix, and atUdid and atUserName name Bob.
		Wait.until(() -> hello.replies.size() == 3);
		sent = lastReply();
		assertEquals("回复Bob:hi", sent.get("content").getAsString());
		assertEquals("u2", sent.get("atUdid").getAsString());
		assertEquals("Bob", sent.get("atUserName").getAsString());
	}
}
