/*
 * Returns a blurred mutable copy, so the caller's bitmap is not modified by the native blur.
 */
package com.fennelin.ls.common.module.common.image.blur;

import android.graphics.Bitmap;

public final class BlurHelper {
	
	public static Bitmap blur(Bitmap bitmap) {
		Bitmap res = bitmap.copy(bitmap.getConfig(), true);
		ImageBlur.blurBitMap(res, 20);
		return res;
	}
}
