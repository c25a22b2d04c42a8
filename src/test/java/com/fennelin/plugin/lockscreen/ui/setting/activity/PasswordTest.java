/*
 * Tests the digit-password screens. LockPassOperateAct sets, confirms and modifies the password,
 * LockPassAct chooses between a number password and none, and LockPassUnlockAct unlocks.
 * PasswordStore is the shared state: every screen checks against its stored value, and matches
 * compares a typed code with it. Digits are entered through PassKeys, and every entry is followed
 * by a second of idle time so the keypad's debounce and any posted transitions have passed before
 * the next assert.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.plugin.lockscreen.widget.LockPassView;
import com.fennelin.plugin.lockscreen.widget.PassKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The password lock: set, confirm, modify, no password, and unlocking with it. */
@RunWith(RobolectricTestRunner.class)
// Instrumented, the keypad's debounce and the lock-out read the test's clock.
@Config(instrumentedPackages = "com.fennelin.plugin.lockscreen")
public class PasswordTest {

	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	static <T extends Activity> T open(Class<T> cls, Intent intent) {
		T act = Robolectric.buildActivity(cls, intent).setup().visible().get();
		// 100 ms lets tasks posted during start run before the screen is inspected.
		idle(100);
		return act;
	}

	static String text(Activity act, int id) {
		return ((TextView) act.findViewById(id)).getText().toString();
	}

	static void type(Activity act, String digits) throws Exception {
		PassKeys.type((LockPassView) act.findViewById(R.id.pass_view), digits);
		// A full second after each entry keeps the next one past the keypad's debounce and lets
		// the screen move to its next state.
		idle(1000);
	}

	@Test
	public void setConfirmModifyAndCancelThePassword() throws Exception {
		SettingActivity panel = Robolectric.buildActivity(SettingActivity.class).setup().visible().get();
		idle(900);
		panel.findViewById(R.id.toolset_rb_setting).performClick();
		idle(100);
		panel.findViewById(R.id.lockscreen_pass).performClick();
		Intent set = shadowOf(panel).getNextStartedActivity();
		// With no password stored, the row opens the operate screen with OPERATE_PASS_KEY 2 and
		// the set title; the modify path below uses 3.
		assertEquals(2, set.getIntExtra("OPERATE_PASS_KEY", 0));
		LockPassOperateAct setAct = open(LockPassOperateAct.class, set);
		assertEquals("设置密码", text(setAct, R.id.pass_operate_title));
		type(setAct, "1234");
		assertEquals("请再次输入密码", text(setAct, R.id.pass_topbar_tiptxt));
		// The second entry confirms: matching the first saves the password, finishes and starts
		// the password screen LockPassAct.
		type(setAct, "1234");
		// Only a salted hash is kept.
		assertNotEquals("1234", PasswordStore.getPassword());
		assertTrue(PasswordStore.matches("1234", PasswordStore.getPassword()));
		assertTrue(setAct.isFinishing());
		Intent center = shadowOf(setAct).getNextStartedActivity();
		assertEquals(LockPassAct.class.getName(), center.getComponent().getClassName());
		// Leaving the password screens tells the panel (event 10), whose hint follows.
		Robolectric.buildActivity(LockPassAct.class, center).setup().destroy();
		idle(1000);
		assertEquals("数字密码", text(panel, R.id.lockscreen_pass_hint));

		// With a password set, the same row asks for it first: a wrong code keeps the screen open,
		// and the right one goes on to LockPassAct.
		panel.findViewById(R.id.lockscreen_pass).performClick();
		LockPassOperateAct confirm = open(LockPassOperateAct.class, shadowOf(panel).getNextStartedActivity());
		type(confirm, "9999");
		assertFalse(confirm.isFinishing());
		type(confirm, "1234");
		assertTrue(confirm.isFinishing());
		LockPassAct lockPass = open(LockPassAct.class, shadowOf(confirm).getNextStartedActivity());
		assertTrue(lockPass.findViewById(R.id.btn_number_pass_icon).isSelected());
		assertFalse(lockPass.findViewById(R.id.btn_unuse_pass_icon).isSelected());

		lockPass.findViewById(R.id.btn_number_pass).performClick();
		idle(1000);
		Intent modify = shadowOf(lockPass).getNextStartedActivity();
		assertEquals(3, modify.getIntExtra("OPERATE_PASS_KEY", 0));
		LockPassOperateAct modifyAct = open(LockPassOperateAct.class, modify);
		// The first entry is the new code. The mismatched 5670 leaves 1234 stored, and the screen
		// keeps 5678 pending, so the next matching entry saves it.
		type(modifyAct, "5678");
		type(modifyAct, "5670");
		assertTrue(PasswordStore.matches("1234", PasswordStore.getPassword()));
		type(modifyAct, "5678");
		assertTrue(PasswordStore.matches("5678", PasswordStore.getPassword()));
		assertTrue(modifyAct.isFinishing());

		// Choosing no password clears the stored value at once and shows a toast.
		lockPass.findViewById(R.id.btn_unuse_pass).performClick();
		assertNull(PasswordStore.getPassword());
		assertEquals("密码已取消", ShadowToast.getTextOfLatestToast());
		assertTrue(lockPass.findViewById(R.id.btn_unuse_pass_icon).isSelected());
		// With no password the screen opens on the no-password option.
		LockPassAct none = open(LockPassAct.class, new Intent());
		assertTrue(none.findViewById(R.id.btn_unuse_pass_icon).isSelected());
		assertFalse(none.findViewById(R.id.btn_number_pass_icon).isSelected());
	}

	@Test
	public void unlockCountsMissesLocksOutAMinuteThenCountsAgain() throws Exception {
		// Saved through PasswordStore so it is kept in the form the unlock screen checks.
		PasswordStore.savePassword("2580");
		ActivityController<LockPassUnlockAct> c = Robolectric.buildActivity(LockPassUnlockAct.class).setup().visible();
		LockPassUnlockAct act = c.get();
		idle(100);
		type(act, "1111");
		// One miss leaves five tries, so six misses in all lock the screen.
		assertEquals("你还能输入5次", text(act, R.id.pass_wrongtime));
		for (int i = 0; i < 5; i++) {
			type(act, "1111");
		}
		// Each entry idles 1000 ms, so about a second of the minute has passed and the countdown
		// reads 00:5x; the message is the text when the assert fails.
		assertTrue(text(act, R.id.pass_wrongtime), text(act, R.id.pass_wrongtime).startsWith("请稍后再试 00:5"));
		// Locked out: the right code is not taken.
		type(act, "2580");
		assertFalse(act.isFinishing());
		// 61 s outlasts the minute: it clears the message and the count, so the next miss again
		// leaves five tries and the right code then finishes the screen.
		idle(61000);
		assertEquals("", text(act, R.id.pass_wrongtime));
		type(act, "1111");
		assertEquals("你还能输入5次", text(act, R.id.pass_wrongtime));
		type(act, "2580");
		assertTrue(act.isFinishing());
	}
}
