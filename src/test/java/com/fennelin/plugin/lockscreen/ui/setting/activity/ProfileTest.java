/*
 * Drives the profile editor under Robolectric against a stub server. The user is fetched first,
 * then the nickname, gender and avatar are edited through the screens and results the editor
 * starts. The save is checked by fetching the user again. Helpers advance the main looper by a
 * fixed span, block until the async user fetch reports finish, and answer the next activity
 * started for a result after checking its request code. The second test needs no server: back
 * leaves at once when nothing changed, and after a change it goes through the save prompt.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.stub.StubServer;
import com.fennelin.test.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile editor with its nickname, gender, avatar and save prompt. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Runs every main-looper task due within the next ms milliseconds of fake time, so delayed
	 * posts (animations, result handling) fire before the next assertion.
	 */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static void fetchUser() {
		// A one-element array lets the anonymous callback set a flag this method can still read,
		// since a captured local must be effectively final.
		final boolean[] done = {false};
		UserManager.fetchUserInfo(new SimpleResultCallback() {
			@Override
			public void onFinish() {
				done[0] = true;
			}
		});
		// onFinish is the only place the flag is set, so this returns only once the fetch has
		// reported finish and the user info is in place for the screens that read it.
		Wait.until(() -> done[0]);
	}

	/** Finishes the screen that act started for a result, with the result that screen set. */
	static void answer(Activity act, int requestCode, int resultCode, Intent data) {
		// getNextStartedActivityForResult removes the request from the queue, so successive calls
		// answer pending requests in the order they were started; the code check catches one
		// answered out of turn.
		ShadowActivity.IntentForResult started = shadowOf(act).getNextStartedActivityForResult();
		assertEquals(requestCode, started.requestCode);
		shadowOf(act).receiveResult(started.intent, resultCode, data);
		idle(100);
	}

	/**
	 * Walks the avatar chain. The click starts request 81, answered with result code 2; that leads
	 * to a gallery pick (request 4) and then a crop (request 5), whose data extra carries a 78x78
	 * bitmap of the given colour. Each step's action is checked with peek, which leaves the
	 * request queued for answer to consume.
	 */
	static void cropAvatar(UserInfoAct act, int color) {
		act.findViewById(R.id.modify_head_portrait).performClick();
		answer(act, 81, 2, null);
		assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(act).peekNextStartedActivityForResult().intent.getAction());
		answer(act, 4, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery/1")));
		assertEquals("com.android.camera.action.CROP", shadowOf(act).peekNextStartedActivityForResult().intent.getAction());
		Bitmap cropped = Bitmap.createBitmap(78, 78, Bitmap.Config.ARGB_8888);
		cropped.eraseColor(color);
		answer(act, 5, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
	}

	@Test
	public void editsNameGenderAndAvatarThenSavesThroughTheServer() throws Exception {
		// The server is reassigned partway through, so the finally block stops whichever instance
		// is current; the first one is stopped explicitly before the swap.
		StubServer server = new StubServer().start();
		try {
			fetchUser();
			ActivityController<UserInfoAct> c = Robolectric.buildActivity(UserInfoAct.class).setup().visible();
			UserInfoAct act = c.get();
			assertEquals("未知", ((TextView) act.findViewById(R.id.nick_name)).getText().toString());

			act.findViewById(R.id.modify_nick_name).performClick();
			idle(1000);
			// peek leaves the nickname request queued, so answer can later consume it and check
			// its code 80.
			ShadowActivity.IntentForResult nick = shadowOf(act).peekNextStartedActivityForResult();
			// The nickname screen is built from the exact intent the editor started. Its result
			// code and intent are forwarded by hand, because Robolectric does not route results
			// between separately built activities.
			UserNickNameAct nickAct = Robolectric.buildActivity(UserNickNameAct.class, nick.intent).setup().get();
			((EditText) nickAct.findViewById(R.id.editText1)).setText("小红");
			nickAct.findViewById(R.id.btn_save).performClick();
			answer(act, 80, shadowOf(nickAct).getResultCode(), shadowOf(nickAct).getResultIntent());
			// Pausing, resuming and idling lets the editor handle the returned name; the next
			// checks require the content view shown and nickAnimState back at 0 before the name is
			// read.
			c.pause().resume();
			idle(1000);
			assertEquals(View.VISIBLE, act.contentView.getVisibility());
			assertEquals(0, act.nickAnimState);
			assertEquals("小红", ((TextView) act.findViewById(R.id.nick_name)).getText().toString());

			act.findViewById(R.id.modify_gender).performClick();
			ListView genders = (ListView) act.findViewById(R.id.gender_listview);
			assertEquals(View.VISIBLE, genders.getVisibility());
			// Picking position 1 sets the gender text and hides the list again.
			genders.performItemClick(null, 1, 1);
			assertEquals("女", ((TextView) act.findViewById(R.id.gender)).getText().toString());
			assertEquals(View.GONE, genders.getVisibility());

			cropAvatar(act, 0xFF3366CC);
			// The cropped picture has been written to photoFile, so it is non-empty before any
			// save.
			assertTrue(act.photoFile.length() > 0);
			// the photo is uploaded but the profile is not saved; a new server takes the next try
			server.on("user/updateInfo.do", (p, path) -> null);
			act.findViewById(R.id.btn_title_right).performClick();
			Wait.until(() -> "保存失败,请尝试重新保存!".equals(ShadowToast.getTextOfLatestToast()));
			server.stop();
			server = new StubServer().start();
			// another photo is cropped, so it is uploaded in place of the first
			cropAvatar(act, 0xFF33CC66);

			act.findViewById(R.id.btn_title_right).performClick();
			Wait.until(act::isFinishing);
			fetchUser();
			UserInfo saved = UserManager.getInstance().loadUserInfo();
			assertEquals("小红", saved.userName);
			assertEquals(UserInfo.Gender.Fmale.val, saved.gender);
			// The saved icon URL is the stub's image base plus a key. Stripping that prefix must
			// give a key the current server holds, which shows the second photo was uploaded to
			// the replacement server. The URL itself is the failure message.
			assertTrue(saved.userIcon, server.images.containsKey(saved.userIcon.substring((StubServer.BASE + "img/").length())));
		} finally {
			server.stop();
		}
	}

	@Test
	public void leavingWithChangesAsksFirstAndDontSaveLeaves() {
		// With nothing changed, back finishes the editor at once without any prompt.
		UserInfoAct act = Robolectric.buildActivity(UserInfoAct.class).setup().visible().get();
		act.onBackPressed();
		assertTrue(act.isFinishing());

		act = Robolectric.buildActivity(UserInfoAct.class).setup().visible().get();
		act.findViewById(R.id.modify_gender).performClick();
		((ListView) act.findViewById(R.id.gender_listview)).performItemClick(null, 0, 0);
		// After gender position 0 is picked, back starts SavePromptAct for a result instead of
		// finishing.
		act.onBackPressed();
		ShadowActivity.IntentForResult prompt = shadowOf(act).peekNextStartedActivityForResult();
		assertEquals(SavePromptAct.class.getName(), prompt.intent.getComponent().getClassName());
		SavePromptAct promptAct = Robolectric.buildActivity(SavePromptAct.class, prompt.intent).setup().get();
		promptAct.findViewById(R.id.btn_dont_save).performClick();
		// Only the prompt's result code is forwarded; the don't-save answer makes the editor
		// finish.
		answer(act, 82, shadowOf(promptAct).getResultCode(), null);
		assertTrue(act.isFinishing());
	}
}
