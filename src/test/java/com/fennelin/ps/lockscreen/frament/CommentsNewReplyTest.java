/*
 * Checks the list of replies to the user's own comments on the third page of the main screen, the
 * badge that counts unread replies, and what a tap on a reply does. Setup seeds this device's uid
 * as a user with two comments, then three replies from another user: two to the first comment and
 * one to the second. The badge fills in once the comments page loads, and the reply list on the
 * third page is ordered newest first.
 */
package com.fennelin.ps.lockscreen.frament;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.act.FragmentContainerAct;
import com.fennelin.ps.lockscreen.act.LockScreenAct;
import com.fennelin.ps.lockscreen.adapter.ReplyAdapter;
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

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.comment;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.find;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.reply;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.row;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.user;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommentsNewReplyTest {
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void repliesToMyCommentsAreListedUnreadAndTheBadgeCountsThem() throws Exception {
		// Seeding with the app's own uid makes the seeded comments count as the user's own.
		String me = SApplication.getInstance().uid;
		user(me, "Me", 1);
		user("u2", "Bob", 1);
		comment(me, "mine A", null);
		comment(me, "mine B", null);
		reply("u2", 1, "to A 1");
		reply("u2", 1, "to A 2");
		// Replies name the comment they answer by its order of creation, so 1 is "mine A" and 2 is
		// "mine B".
		reply("u2", 2, "to B");

		LockScreenAct act = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		ViewPager pager = (ViewPager) act.findViewById(R.id.pager);
		pager.setCurrentItem(1);
		TextView badge = (TextView) act.findViewById(R.id.textNewMsgCount);
		Wait.until(() -> badge.getVisibility() == View.VISIBLE);
		// All three replies start unread, so the badge shows 3.
		assertEquals("3", badge.getText().toString());

		pager.setCurrentItem(2);
		FennelinPullToRefreshListView ptr = find(act.getWindow().getDecorView(), FennelinPullToRefreshListView.class, -R.id.replybox);
		ListView list = (ListView) ptr.getRefreshableView();
		ReplyAdapter adapter = (ReplyAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		Wait.until(() -> adapter.getCount() == 3);
		// The newest reply, the one to B, comes first; the rows run "to B", "to A 2", "to A 1".
		assertEquals("to B", adapter.getItem(0).reply.content);
		View first = row(list, 0);
		assertEquals(View.VISIBLE, first.findViewById(R.id.unread).getVisibility());
		// Each row is marked unread and as answering one of the user's own comments, whose text it
		// shows.
		assertEquals(View.VISIBLE, first.findViewById(R.id.self_mark).getVisibility());
		assertEquals("mine B", ((TextView) first.findViewById(R.id.comm_text)).getText().toString());

		// a tap on a reply to A marks both replies to A read and opens A's detail with that reply
		list.performItemClick(row(list, 1), list.getHeaderViewsCount() + 1, 0);
		// Both replies to the first comment are marked read at once, so the badge drops from 3 to
		// 1.
		assertEquals("1", badge.getText().toString());
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.unread).getVisibility());
		// The reply to the second comment stays unread.
		assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.unread).getVisibility());
		Intent detail = shadowOf(act).getNextStartedActivity();
		assertEquals(FragmentContainerAct.class.getName(), detail.getComponent().getClassName());
		assertEquals(1, detail.getIntExtra("replyType", 0));
		CommentResponse.Comment a = (CommentResponse.Comment) detail.getSerializableExtra("selectedComment");
		assertEquals("mine A", a.content);
		// The tapped reply comes first among the comment's replies handed to the detail screen.
		assertEquals("to A 2", a.replies.get(0).content);
	}
}
