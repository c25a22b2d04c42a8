/*
 * Types digits on a laid-out LockPassView. It reads the view's private keys list through
 * reflection and, for each character, sends a down and an up touch at the centre of every key
 * whose label matches. It then idles the main looper 100 ms so each press is handled before the
 * next.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Types digits on a laid-out LockPassView by tapping the centre of each key. */
public final class PassKeys {
	public static void type(LockPassView view, String digits) throws Exception {
		// keys is private, so a rename of that field makes getDeclaredField throw
		// NoSuchFieldException.
		Field f = LockPassView.class.getDeclaredField("keys");
		f.setAccessible(true);
		List<?> keys = (List<?>) f.get(view);
		for (char c : digits.toCharArray()) {
			for (Object k : keys) {
				PassKey key = (PassKey) k;
				// A character with no matching key sends nothing, and keys sharing a label would
				// each be tapped.
				if (key.label.equals(String.valueOf(c))) {
					long t = SystemClock.uptimeMillis();
					float x = key.bounds.centerX(), y = key.bounds.centerY();
					view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
					view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
				}
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
