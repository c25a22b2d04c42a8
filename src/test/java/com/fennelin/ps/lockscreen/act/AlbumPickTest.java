/*
 * Tests the album picker reached from the topic-release screen, against a fake MediaStore provider
 * registered before each test. The first test lists albums, opens the first, tries ten picks
 * against a limit of nine, removes one from the selected strip and returns the rest. The second
 * preloads two paths into the image bar, reopens the picker from its add button and leaves without
 * a result, so the bar keeps its paths. Results reach the release screen only because each test
 * forwards the picker's result code and intent by hand.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.adapter.AlbumAdapter;
import com.fennelin.ps.lockscreen.bean.LocalImageAlbum;
import com.fennelin.ps.view.ImgsBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Picking pictures for a new topic from the device's albums. */
@RunWith(RobolectricTestRunner.class)
public class AlbumPickTest {
	/**
	 * This album's rows come before Screenshots in the cursor, yet the picker lists it last, so
	 * album order is not cursor order.
	 */
	static final String LONG = "Photos_0123456789_abcdefgh";

	/** The device's pictures, as MediaStore gives them: by album, newest first; a file handed to the camera is not scanned in. */
	public static final class Gallery extends ContentProvider {
		/**
		 * Holds the latest cursor handed out, so a test can check that the picker closed it.
		 */
		static Cursor last;
		@Override public boolean onCreate() { return true; }
		/**
		 * Every query gets the same 13 rows whatever the selection or sort. Each row has two
		 * values, album then path, and MatrixCursor.addRow throws IllegalArgumentException if the
		 * projection has a different column count.
		 */
		@Override public Cursor query(Uri u, String[] projection, String s, String[] a, String o) {
			MatrixCursor c = new MatrixCursor(projection);
			for (int i = 1; i <= 10; i++) {
				// Ten Camera jpgs, c1 to c10, then a gif in the same album; the grid later holds
				// only 10 items, so the gif is not listed.
				c.addRow(new Object[] {"Camera", "/sdcard/DCIM/c" + i + ".jpg"});
			}
			c.addRow(new Object[] {"Camera", "/sdcard/DCIM/moving.gif"});
			c.addRow(new Object[] {LONG, "/sdcard/long/l.jpg"});
			c.addRow(new Object[] {"Screenshots", "/sdcard/shots/s.png"});
			return last = c;
		}
		@Override public Bundle call(String method, String arg, Bundle extras) { return new Bundle(); }
		@Override public String getType(Uri u) { return null; }
		@Override public Uri insert(Uri u, ContentValues v) { return null; }
		@Override public int delete(Uri u, String s, String[] a) { return 0; }
		@Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
	}

	@Before
	public void setUp() {
		// Registering under MediaStore.AUTHORITY routes the activities' media queries to Gallery.
		Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY);
	}

	private static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	@Test
	public void albumsAGridAndUpToNinePicksReachTheTopic() {
		ReleaseCommentAct rel = Robolectric.buildActivity(ReleaseCommentAct.class).setup().get();
		rel.findViewById(R.id.txt_topic).performClick();
		// The picker is started with request code 100, and the same intent later carries its
		// result back.
		IntentForResult open = shadowOf(rel).getNextStartedActivityForResult();
		assertEquals(100, open.requestCode);
		SelectImageAlbumAct act = Robolectric.buildActivity(SelectImageAlbumAct.class, open.intent).setup().get();

		ListView albums = (ListView) act.findViewById(R.id.list_albums);
		List<String> names = new ArrayList<String>();
		for (LocalImageAlbum album : ((AlbumAdapter) albums.getAdapter()).getData()) {
			names.add(album.dirName);
		}
		assertEquals(Arrays.asList("Camera", "Screenshots", LONG), names);
		assertTrue(Gallery.last.isClosed());
		// Clicking album 0, Camera, swaps the album list for the image grid.
		albums.performItemClick(null, 0, 0);
		GridView grid = (GridView) act.findViewById(R.id.grid_images);
		assertEquals(View.GONE, albums.getVisibility());
		assertEquals(View.VISIBLE, grid.getVisibility());
		assertEquals(10, grid.getAdapter().getCount());

		// Ten taps against a limit of nine: the tenth is refused with a toast, and the count stays
		// 9/9.
		for (int i = 0; i < 10; i++) {
			grid.performItemClick(null, i, i);
		}
		assertEquals("最多只能选9张图片", ShadowToast.getTextOfLatestToast());
		assertEquals("9/9", text(act, R.id.txt_count));
		ViewGroup strip = (ViewGroup) act.findViewById(R.id.selectedContainer);
		// Deleting the strip's second child removes c2, leaving eight picks.
		strip.getChildAt(1).findViewById(R.id.txt_delete).performClick();
		assertEquals("8/9", text(act, R.id.txt_count));
		assertEquals(8, strip.getChildCount());

		act.findViewById(R.id.txt_select).performClick();
		assertTrue(act.isFinishing());
		shadowOf(rel).receiveResult(open.intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
		ImgsBar bar = (ImgsBar) rel.findViewById(R.id.imgs_bar);
		// The bar gets the picks in tap order, minus c2 and the refused tenth.
		assertEquals(Arrays.asList("/sdcard/DCIM/c1.jpg", "/sdcard/DCIM/c3.jpg", "/sdcard/DCIM/c4.jpg", "/sdcard/DCIM/c5.jpg",
				"/sdcard/DCIM/c6.jpg", "/sdcard/DCIM/c7.jpg", "/sdcard/DCIM/c8.jpg", "/sdcard/DCIM/c9.jpg"), bar.getImagePaths());
		assertEquals(View.VISIBLE, bar.getVisibility());
	}

	@Test
	public void theImageBarReopensTheAlbumWithThePicksAndLeavingKeepsThem() {
		ReleaseCommentAct rel = Robolectric.buildActivity(ReleaseCommentAct.class).setup().get();
		ImgsBar bar = (ImgsBar) rel.findViewById(R.id.imgs_bar);
		List<String> picked = Arrays.asList("/sdcard/DCIM/c2.jpg", "/sdcard/shots/s.png");
		bar.addImages(picked);
		// The add button opens a two-row choice dialog; row 1 starts the picker with the same
		// request code 100.
		bar.findViewById(R.id.btnAddImages).performClick();
		Dialog choices = ShadowDialog.getLatestDialog();
		ListView rows = (ListView) choices.findViewById(R.id.list);
		assertEquals(Arrays.asList("拍照", "从相册选择"), Arrays.asList(rows.getAdapter().getItem(0), rows.getAdapter().getItem(1)));
		rows.performItemClick(null, 1, 1);
		IntentForResult open = shadowOf(rel).getNextStartedActivityForResult();
		assertEquals(100, open.requestCode);
		SelectImageAlbumAct act = Robolectric.buildActivity(SelectImageAlbumAct.class, open.intent).setup().get();
		// The picker starts with the bar's two paths already chosen.
		assertEquals("2/9", text(act, R.id.txt_count));
		assertEquals(2, ((ViewGroup) act.findViewById(R.id.selectedContainer)).getChildCount());

		// back goes from the grid to the albums, then leaves without a result
		((ListView) act.findViewById(R.id.list_albums)).performItemClick(null, 0, 0);
		// ib_back from the grid returns to the album list without finishing.
		act.findViewById(R.id.ib_back).performClick();
		assertEquals(View.VISIBLE, act.findViewById(R.id.list_albums).getVisibility());
		assertEquals(View.GONE, act.findViewById(R.id.grid_images).getVisibility());
		// Back from the album list finishes; after the result is forwarded, the bar must still
		// hold exactly the two preloaded paths.
		act.onBackPressed();
		assertTrue(act.isFinishing());
		shadowOf(rel).receiveResult(open.intent, shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
		assertEquals(picked, bar.getImagePaths());
	}
}
