/*
 * Checks the comment detail screen that the feed opens to show a comment's earlier replies,
 * against a stub server seeded with two users, one comment and 25 replies to that comment.
 * openFromFeed reaches the detail screen the way a user does and returns the intent it started;
 * each test then builds the detail activity from that intent itself. The detail loads the 20
 * newest replies first, a second request brings in the rest, and a load made while the server is
 * down ends in a toast.
 */
package com.fennelin.ps.lockscreen.frament;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.FragmentContainerAct;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.view.FennelinPullToRefreshListView;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.comment;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.find;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.reply;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.row;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsDetailTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		user("u1", "Alice", 2);
		user("u2", "Bob", 1);
		// The single comment has no picture. All 25 replies below are added to it, with r1 the
		// oldest and r25 the newest.
		comment("u1", "hello", null);
		for (int i = 1; i <= 25; i++) {
			reply("u2", 1, "r" + i);
		}
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The feed row's "earlier replies" opens the detail screen; the intent it sends. */
	private Intent openFromFeed() {
		LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		((ViewPager) act.findViewById(R.id.pager)).setCurrentItem(1);
		ListView list = (ListView) find(act.getWindow().getDecorView(), FennelinPullToRefreshListView.class, R.id.replybox).getRefreshableView();
		CommentAdapter feed = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Wait.until(() -> feed.getCount() == 1);
		// The feed row carries only two of the 25 replies, which is why it offers the link to
		// earlier ones.
		assertEquals(2, feed.getItem(0).replies.size());
		// The link sits on the first row of the reply list nested inside the feed's first row.
		row((ListView) row(list, 0).findViewById(R.id.l_reply), 0).findViewById(R.id.more).performClick();
		Intent intent = shadowOf(act).getNextStartedActivity();
		assertEquals(FragmentContainerAct.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	@Test
	public void detailPagesBackThroughTheReplies() {
		FragmentContainerAct detail = Robolectric.buildActivity(FragmentContainerAct.class, openFromFeed()).setup().get();
		ListView list = (ListView) detail.findViewById(R.id.list);
		CommentResponse.Comment comment = ((CommentAdapter) list.getAdapter()).getItem(0);
		// The first page holds the 20 newest replies in oldest-first order: 25 − 20 + 1 puts r6 at
		// the top and r25 at the bottom.
		Wait.until(() -> comment.replies.size() == 20);
		assertEquals("r6", comment.replies.get(0).content);
		assertEquals("r25", comment.replies.get(19).content);
		assertEquals(View.VISIBLE, detail.findViewById(R.id.back).getVisibility());

		View more = row((ListView) row(list, 0).findViewById(R.id.l_reply), 0).findViewById(R.id.more);
		assertEquals(View.VISIBLE, more.getVisibility());
		// The second load adds the five older replies, r1 to r5, at the front, for 25 in all.
		more.performClick();
		Wait.until(() -> comment.replies.size() == 25);
		assertEquals("r1", comment.replies.get(0).content);
		// The row is looked up again because the list redraws; with every reply loaded, the link
		// is hidden.
		assertEquals(View.GONE, row((ListView) row(list, 0).findViewById(R.id.l_reply), 0).findViewById(R.id.more).getVisibility());

		detail.findViewById(R.id.back).performClick();
		assertTrue(detail.isFinishing());
	}

	@Test
	public void aFailedLoadSaysWhy() {
		Intent intent = openFromFeed();
		// The intent is captured while the server is still up, so stopping it afterwards makes
		// only the detail screen's own load fail.
		server.stop();
		Robolectric.buildActivity(FragmentContainerAct.class, intent).setup();
		// String.valueOf guards against a null text while no toast has been shown yet.
		Wait.until(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("获取失败"));
	}
}
