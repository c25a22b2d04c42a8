/*
 * Reads the screen width and height in pixels from the context's display metrics, and keeps the
 * last values read in public static fields.
 */
package com.fennelin.util.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 */

public final class ScreenUtil {
	/**
	 * screenWidth starts at -10 and screenHeight at -1 until the matching getter runs.
	 */
	public static int screenWidth = -10;
	public static int screenHeight = -1;
	public static float density = -1;
	private static int lastWidth = -1;
	private static int lastHeight = -1;

	/**
	 * 获取屏幕宽度
	 */
	public static int getScreenWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		return screenWidth;
	}

	/**
	 * 获取屏幕的高度
	 */
	public static int getScreenHeight(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		screenHeight = metrics.heightPixels;
		return screenHeight;
	}
}
