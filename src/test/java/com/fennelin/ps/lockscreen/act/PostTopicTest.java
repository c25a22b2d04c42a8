/*
 * Walks the posting of a topic end to end: the name gate, the new-topic screen, picking a picture
 * from a stubbed device gallery, and the background service that uploads the picture and sends the
 * topic to a local stub server. Each test starts a fresh server and registers the gallery provider
 * before building any screen. tearDown stops whichever server the field holds last, so tests that
 * restart the server reassign the field. pick and send are shared steps: pick fills the image
 * strip through the album screen, and send starts the upload service by hand and waits for it to
 * report back.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.adapter.CommentAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.service.ReleaseTopicService;
import com.fennelin.ps.view.FennelinPullToRefreshListView;
import com.fennelin.ps.view.ImgsBar;
import com.fennelin.stub.LsApi;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.find;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.get;
import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.nameMe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Posting a new topic from the main screen, through the name gate, with a picture. */
@RunWith(RobolectricTestRunner.class)
public class PostTopicTest {
	/**
	 * Reassigned whenever a test restarts the server, so tearDown always stops the live one.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		// Registering under the MediaStore authority sends the app's media queries to Gallery
		// instead of a real provider.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The device's gallery: one album holding one picture. */
	public static final class Gallery extends ContentProvider {
		@Override public boolean onCreate() { return true; }
		@Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
			// The cursor takes whatever columns the caller asks for, while the single row supplies
			// two values, so a caller must project exactly two columns, album name first and file
			// path second, or addRow throws. Every query gets this same row whatever its uri or
			// selection.
			MatrixCursor c = new MatrixCursor(projection);
			// The path is relative to the working directory of the test run, so the stub image
			// must exist there.
			c.addRow(new Object[] {"Camera", new File("stubs/server/images/lake.png").getAbsolutePath()});
			return c;
		}
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	/** Picks the gallery's picture through the album screen, which hands it to the image strip. */
	private static void pick(ReleaseCommentAct rel) {
		// The topic's picture button starts the album screen; its intent is used below both to
		// build that screen and to deliver its result.
		rel.findViewById(R.id.txt_topic).performClick();
		Intent album = shadowOf(rel).getNextStartedActivity();
		SelectImageAlbumAct act = Robolectric.buildActivity(SelectImageAlbumAct.class, album).setup().get();
		((ListView) act.findViewById(R.id.list_albums)).performItemClick(null, 0, 0);
		((GridView) act.findViewById(R.id.grid_images)).performItemClick(null, 0, 0);
		// Confirming the selection sets the album screen's result, which is then read from its
		// shadow.
		act.findViewById(R.id.txt_select).performClick();
		// Robolectric does not carry a result between activities it built separately, so the
		// album's result code and intent are handed to the new-topic screen by hand.
		shadowOf(rel).receiveResult(album, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
		assertEquals(1, ((ImgsBar) rel.findViewById(R.id.imgs_bar)).getImagePaths().size());
	}

	/** Taps send and runs the service the screen starts, until its result arrives. */
	private static void send(ReleaseCommentAct rel) {
		// Clearing first ensures the service taken below is the one this tap starts, not one left
		// over from an earlier send in the same test.
		shadowOf(rel).clearStartedServices();
		rel.findViewById(R.id.txt_post_comment).performClick();
		// A progress dialog stays up while the post is in flight.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Started services are only recorded, so the upload service is built from the recorded
		// intent and given one command (flags 0, start id 1) to run the post.
		Robolectric.buildService(ReleaseTopicService.class, shadowOf(rel).getNextStartedService()).create().startCommand(0, 1);
		// The screen clears isSubmitting once the service's result arrives, whether the post
		// succeeded or failed.
		Wait.until(() -> !rel.isSubmitting);
	}

	@Test
	public void newTopicWithAPictureReachesTheServerAndTheFeed() throws Exception {
		LockScreenAct main = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		ListView list = (ListView) find(main.getWindow().getDecorView(), FennelinPullToRefreshListView.class, R.id.replybox).getRefreshableView();
		CommentAdapter feed = (CommentAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		main.findViewById(R.id.theme).performClick();
		main.findViewById(R.id.btnNewTopic).performClick();

		// no name yet: the gate asks for one, then goes on to the new-topic screen
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		Intent gate = shadowOf(main).getNextStartedActivity();
		EditNameAct edit = Robolectric.buildActivity(EditNameAct.class, gate).setup().get();
		((EditText) edit.findViewById(R.id.nick_name)).setText("Bob");
		edit.findViewById(R.id.rightButton).performClick();
		Wait.until(edit::isFinishing);
		// Only the editor's result code is passed back; with a name now saved, the main screen
		// goes on to open the new-topic screen.
		shadowOf(main).receiveResult(gate, shadowOf(edit).getResultCode(), null);
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(ReleaseCommentAct.class.getName(), open.getComponent().getClassName());

		ReleaseCommentAct rel = Robolectric.buildActivity(ReleaseCommentAct.class, open).setup().get();
		((EditText) rel.findViewById(R.id.subject)).setText("hello world");
		pick(rel);
		send(rel);
		assertTrue(rel.isFinishing());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// The stub server keeps uploaded bytes by key, and the first upload is stored as
		// "upload1".
		assertTrue(server.images.get("upload1").length > 0);

		// Handing the new-topic screen's result back makes the feed reload, and the new topic
		// appears once that load finishes.
		shadowOf(main).receiveResult(open, shadowOf(rel).getResultCode(), null);
		Wait.until(() -> feed.getCount() == 1);
		CommentResponse.Comment topic = feed.getItem(0);
		assertEquals("hello world", topic.content);
		assertEquals("Bob", topic.userName);
		// The topic's large-image url is the server base, then "img/", then the upload's key.
		assertEquals(StubServer.BASE + "img/upload1", topic.imgs.get(0).lUrl);
	}

	@Test
	public void aFailedUploadTellsTheUserAndKeepsTheTopicForARetry() throws Exception {
		// With a name already saved, the new-topic screen can be opened on its own, without the
		// gate.
		nameMe("Bob");
		ReleaseCommentAct rel = Robolectric.buildActivity(ReleaseCommentAct.class).setup().get();
		EditText text = (EditText) rel.findViewById(R.id.subject);
		text.setText("kept");
		pick(rel);
		// Stopping the server after the pick makes the upload fail.
		server.stop();
		send(rel);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("图片上传失败"));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(rel.isFinishing());
		// On failure the screen stays open and keeps its text, so a second send can follow.
		assertEquals("kept", text.getText().toString());

		// The field is reassigned so that tearDown stops this new server.
		server = new StubServer().start();
		send(rel);
		assertTrue(rel.isFinishing());
		// The retried topic is the newest entry in the new server's feed.
		assertEquals("kept", get("comm/commList.do?page=1").getAsJsonArray("comms").get(0).getAsJsonObject().get("content").getAsString());
	}

	@Test
	public void aPhotoTakenWhileTheScreenWasRecreatedJoinsTheStrip() {
		// The camera button needs mounted external storage to have somewhere to put the photo
		// file.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// a gallery that also takes the camera's file (as EditNameTest's does)
		Robolectric.buildContentProvider(AlbumPickTest.Gallery.class).create(MediaStore.AUTHORITY);
		ActivityController<ReleaseCommentAct> c = Robolectric.buildActivity(ReleaseCommentAct.class).setup();
		c.get().findViewById(R.id.btn_take_photo).performClick();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(c.get()).getNextStartedActivityForResult().intent.getAction());
		// the system recreates the screen while the camera is in front
		ReleaseCommentAct rel = c.recreate().get();
		// The camera result carries no data intent, so the new instance can find the photo only
		// through what it kept across recreation; request 101 is taken as the camera's result.
		rel.onActivityResult(101, Activity.RESULT_OK, null);
		assertEquals(1, ((ImgsBar) rel.findViewById(R.id.imgs_bar)).getImagePaths().size());
	}

	@Test
	public void aRefusedPostKeepsTheUploadedPictureAndTheRetryDoesNotUploadItAgain() throws Exception {
		nameMe("Bob");
		ReleaseCommentAct rel = Robolectric.buildActivity(ReleaseCommentAct.class).setup().get();
		EditText text = (EditText) rel.findViewById(R.id.subject);
		// Whitespace-only text makes the post itself fail, after the picture has already been
		// uploaded.
		text.setText("   ");
		pick(rel);
		send(rel);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("发送失败"));
		assertFalse(rel.isFinishing());
		// One upload recorded by the stub shows that the picture reached the server before the
		// post was refused.
		assertEquals(1, LsApi.of(server).uploads.size());

		text.setText("second try");
		send(rel);
		assertTrue(rel.isFinishing());
		// The count is still one, so the retry reused the earlier upload instead of sending the
		// picture again.
		assertEquals(1, LsApi.of(server).uploads.size());
		JsonObject topic = get("comm/commList.do?page=1").getAsJsonArray("comms").get(0).getAsJsonObject();
		assertEquals("second try", topic.get("content").getAsString());
		// The posted topic points at the first upload's url.
		assertEquals(StubServer.BASE + "img/upload1", topic.getAsJsonArray("imgs").get(0).getAsJsonObject().get("lUrl").getAsString());
	}
}
