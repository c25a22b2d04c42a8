/*
 * Tests the nickname editor against a stub server started per test, with external storage mounted
 * and the fake gallery provider registered. The first test goes through the lock screen's gate
 * dialog, first declining and then confirming. It fills in name, gender and a camera avatar, then
 * checks the server's user record and the local user info after the save. The second opens the
 * editor directly and walks the failures: empty name, closing the avatar dialog by tapping beside
 * the list, no storage for the camera, and an upload with no network. Restoring the network then
 * lets the same save succeed.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.fennelin.ps.lockscreen.frament.CommentsTestSupport.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The nickname screen, reached through the gate: name, gender and avatar, saved on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditNameTest {
	/**
	 * A new server per test, so each test can expect its first upload to be stored as upload1.
	 */
	private StubServer server;

	@Before
	public void setUp() throws Exception {
		server = new StubServer().start();
		// The camera row checks the storage state, so it is reset to mounted before each test; the
		// second test removes it on purpose.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Robolectric.buildContentProvider(AlbumPickTest.Gallery.class).create(MediaStore.AUTHORITY);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Taps the avatar and a row of its dialog; gives what that row started, if anything. */
	private static IntentForResult avatar(EditNameAct edit, int row) {
		edit.findViewById(R.id.avatar).performClick();
		Dialog choices = ShadowDialog.getLatestDialog();
		((ListView) choices.findViewById(R.id.list)).performItemClick(null, row, row);
		assertFalse(choices.isShowing());
		// Robolectric returns null when nothing was started, which is what the no-storage case
		// expects.
		return shadowOf(edit).getNextStartedActivityForResult();
	}

	/** Answers a camera or gallery request; the crop that follows is answered with a picture, which the screen shows. */
	private static void cropFrom(EditNameAct edit, IntentForResult source, Intent sourceData, Uri expected) {
		// The camera answer carries no data, and its crop must target Uri.fromFile(photoFile); a
		// gallery answer's data Uri is cropped as given.
		shadowOf(edit).receiveResult(source.intent, Activity.RESULT_OK, sourceData);
		IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(expected, crop.intent.getData());
		Bitmap picture = Bitmap.createBitmap(78, 78, Bitmap.Config.ARGB_8888);
		picture.eraseColor(Color.MAGENTA);
		shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture));
		// assertSame requires the avatar view to show the very bitmap from the crop's data extra.
		assertSame(picture, ((BitmapDrawable) ((ImageView) edit.findViewById(R.id.user_avatar)).getDrawable()).getBitmap());
	}

	private static JsonObject me() throws Exception {
		return get("user/getInfo.do?udid=" + SApplication.getInstance().uid);
	}

	@Test
	public void theGateLeadsToANameGenderAndCameraAvatarThatAreSaved() throws Exception {
		LockScreenAct main = Robolectric.buildActivity(LockScreenAct.class).setup().get();
		// With no nickname set, startReleaseComment shows a prompt instead of starting anything,
		// and cancel leaves nothing started.
		main.startReleaseComment();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("请先设置昵称", ((TextView) ask.findViewById(R.id.text_message)).getText().toString());
		ask.findViewById(R.id.btn_cancel).performClick();
		assertFalse(ask.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
		main.startReleaseComment();
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
		IntentForResult gate = shadowOf(main).getNextStartedActivityForResult();
		// Confirming starts the editor for a result with request code 2.
		assertEquals(2, gate.requestCode);
		EditNameAct edit = Robolectric.buildActivity(EditNameAct.class, gate.intent).setup().get();

		((EditText) edit.findViewById(R.id.nick_name)).setText("Ann");
		edit.findViewById(R.id.gender).performClick();
		ListView genders = (ListView) edit.findViewById(R.id.list_gender);
		// The gender list has two rows; row 1 is picked and later stored as 2 on the server.
		assertEquals(2, genders.getCount());
		genders.performItemClick(null, 1, 1);
		assertEquals("女", ((TextView) edit.findViewById(R.id.genderName)).getText().toString());

		IntentForResult camera = avatar(edit, 0);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertEquals(0, camera.requestCode);
		cropFrom(edit, camera, null, Uri.fromFile(edit.photoFile));

		edit.findViewById(R.id.rightButton).performClick();
		Wait.until(edit::isFinishing);
		// A successful save finishes the editor with result code 201.
		assertEquals(201, shadowOf(edit).getResultCode());
		JsonObject user = me();
		assertEquals("Ann", user.get("userName").getAsString());
		assertEquals(2, user.get("gender").getAsInt());
		assertEquals(StubServer.BASE + "img/upload1", user.get("userIcon").getAsString());
		// The stub records upload1 as sent with type "0".
		assertEquals("0", LsApi.of(server).uploads.get("upload1").get("type"));
		assertEquals(StubServer.BASE + "img/upload1", UserManager.getInstance().loadUserInfo().userIcon);
	}

	@Test
	public void emptyNameNoStorageAndAFailedUploadAreReportedAndTheRetrySaves() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		EditNameAct edit = Robolectric.buildActivity(EditNameAct.class, new Intent(ctx, EditNameAct.class)).setup().get();
		edit.findViewById(R.id.rightButton).performClick();
		// An empty name is refused with a toast before any saving dialog appears.
		assertEquals("名字不能为空！", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());

		// a tap beside the choices closes them
		edit.findViewById(R.id.avatar).performClick();
		Dialog choices = ShadowDialog.getLatestDialog();
		((View) choices.findViewById(R.id.list).getParent()).performClick();
		assertFalse(choices.isShowing());

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		// With storage removed, the camera row only toasts and starts nothing.
		assertNull(avatar(edit, 0));
		assertEquals("没有sd卡，暂时不能拍照", ShadowToast.getTextOfLatestToast());

		IntentForResult gallery = avatar(edit, 1);
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals("image/*", gallery.intent.getType());
		Uri picked = Uri.parse("content://media/external/images/media/7");
		cropFrom(edit, gallery, new Intent().setData(picked), picked);

		((EditText) edit.findViewById(R.id.nick_name)).setText("Ann");
		ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = cm.getActiveNetworkInfo();
		// With no active network the photo upload fails: the saving dialog closes, a toast reports
		// it and the screen stays open.
		shadowOf(cm).setActiveNetworkInfo(null);
		edit.findViewById(R.id.rightButton).performClick();
		Dialog saving = ShadowDialog.getLatestDialog();
		Wait.until(() -> !saving.isShowing());
		assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
		assertFalse(edit.isFinishing());

		// The original NetworkInfo is restored, so a second tap saves, and the icon stored is the
		// server's first upload, upload1.
		shadowOf(cm).setActiveNetworkInfo(online);
		edit.findViewById(R.id.rightButton).performClick();
		Wait.until(edit::isFinishing);
		assertEquals(StubServer.BASE + "img/upload1", me().get("userIcon").getAsString());
	}
}
