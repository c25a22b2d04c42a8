/*
 * Exposes a native bitmap blur that works in place; the native library loads when the class
 * initialises.
 */
package com.fennelin.ls.common.module.common.image.blur;

import android.graphics.Bitmap;

public class ImageBlur {

	public static native void blurBitMap(Bitmap bitmap, int radius);

	static {
		System.loadLibrary("JNI_ImageBlur");
	}
}
