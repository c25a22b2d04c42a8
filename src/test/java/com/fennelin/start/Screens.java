/*
 * Helpers that drive activities under Robolectric more as a device would. launch follows the chain
 * of started intents, and frames pauses the Choreographer so that run can move the clock 16 ms at
 * a time. swipe feeds a touch drag into the decor view, while texts and show read what is visible.
 * All of them share the main looper and its clock, so frames must be called before run or swipe
 * for animations to play frame by frame.
 */
package com.fennelin.start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** Runs activities as Android would under Robolectric: follows started intents, draws frames, swipes, takes pictures. */
public final class Screens {
	private static int shot;

	/** Starts the intent and each activity it leads to; gives the last one that stays on screen. */
	public static Activity launch(Intent intent) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Activity shown = null;
		while (intent != null) {
			// The intent is resolved through the package manager as Android would, and given the
			// found component before the activity class is built with it.
			ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
			intent.setComponent(new ComponentName(app, info.activityInfo.name));
			ActivityController<? extends Activity> c = Robolectric.buildActivity(
					Class.forName(info.activityInfo.name).asSubclass(Activity.class), intent).create();
			// An activity that finishes in onCreate is not started or resumed, as on Android.
			if (!c.get().isFinishing()) {
				// visible attaches the window so views get sizes. Only activities still running
				// after onCreate count as shown.
				c.start().postCreate(null).resume().visible();
				shown = c.get();
			}
			System.out.println("started " + info.activityInfo.name + (c.get().isFinishing() ? " (finished)" : ""));
			// Takes the next intent from the app's queue of started activities, so a splash that
			// forwards leads on to its target; null ends the loop.
			intent = shadowOf(app).getNextStartedActivity();
		}
		return shown;
	}

	/**
	 * Lets the screen run for ms milliseconds of the clock, a frame every 16 ms. Call {@link #frames()} first:
	 * otherwise Robolectric plays a whole animation in one step of the looper.
	 */
	public static void run(Activity a, long ms) {
		for (long t = 0; t < ms; t += 16) {
			// Each step moves the main looper's clock 16 ms and runs what falls due. For example,
			// ms = 600 gives 38 steps, t = 0, 16, …, 592.
			shadowOf(Looper.getMainLooper()).idleFor(16, TimeUnit.MILLISECONDS);
		}
	}

	/** Frames come only as the clock moves on, as on a device. */
	public static void frames() {
		// While paused, the Choreographer delivers frames only as the looper's clock advances.
		ShadowChoreographer.setPaused(true);
	}

	/** A finger drag from (fx,fy) to (tx,ty), fractions of the screen's size; then 600 ms for a pager to settle. */
	public static void swipe(Activity a, float fx, float fy, float tx, float ty) {
		View root = a.getWindow().getDecorView();
		// Uses the laid-out size of the decor view. At 0 x 0 every point of the drag lands at the
		// origin.
		int w = root.getWidth(), h = root.getHeight();
		long down = SystemClock.uptimeMillis();
		// Every event of the gesture carries the same down time.
		root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fx * w, fy * h, 0));
		// Ten moves 10 ms apart make a 100 ms drag, and move i sits i/10 of the way. For example,
		// fx 0.9 to tx 0.1 on a 480-wide screen gives x = 0.82 × 480 = 393.6 at i = 1.
		for (int i = 1; i <= 10; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS);
			root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
					(fx + (tx - fx) * i / 10) * w, (fy + (ty - fy) * i / 10) * h, 0));
		}
		root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, tx * w, ty * h, 0));
		run(a, 600);
	}

	/** The texts shown on the screen. */
	public static List<String> texts(Activity a) {
		List<String> texts = new ArrayList<String>();
		View root = a.getWindow().getDecorView();
		collect(root, new Rect(0, 0, root.getWidth(), root.getHeight()), texts);
		return texts;
	}

	private static void collect(View v, Rect screen, List<String> texts) {
		int[] at = new int[2];
		v.getLocationOnScreen(at);
		// A hidden view, or one whose screen bounds miss the screen, is skipped along with its
		// children, so a pager's off-screen pages add no texts.
		if (!v.isShown() || !Rect.intersects(screen, new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()))) {
			return;
		}
		// Empty texts are left out.
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), screen, texts);
			}
		}
	}

	/** Prints the screen's activity and texts; with picture, writes its picture to target/screens/ (needs native graphics). */
	public static void show(Activity a, boolean picture) throws Exception {
		View root = a.getWindow().getDecorView();
		// The bitmap has the decor view's size. createBitmap rejects a 0 width or height, so the
		// activity must be laid out first.
		Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawn before the texts are read: a draw also brings a pager's scroll to where it is shown.
		root.draw(new Canvas(b));
		System.out.println("screen " + a.getClass().getName() + " texts " + texts(a));
		if (picture) {
			File dir = new File("target/screens");
			dir.mkdirs();
			// shot is static and counts up over all show calls in the JVM, so files sort in the
			// order screens were shown, such as 01-GuideActivity.png.
			File f = new File(dir, String.format("%02d-%s.png", ++shot, a.getClass().getSimpleName()));
			try (FileOutputStream out = new FileOutputStream(f)) {
				// PNG is lossless, so the quality argument of 100 has no effect.
				b.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("  picture " + f.getPath());
		}
	}
}
