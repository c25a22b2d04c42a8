/*
 * Loads an image through BitmapLoader and encodes it in the given format. It lowers quality in
 * steps of 10 until the result is at most 100 KiB or quality reaches 10. The bitmap is recycled
 * afterwards. A missing file or an undecodable image yields an empty array.
 */
package com.fennelin.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;

public final class BitmapCompressor {
	
	public static byte[] compressToBytes(Context context, Uri uri, Bitmap.CompressFormat format){
		byte[] bytes = null;
		ByteArrayOutputStream outputStream;
		try {
			Bitmap bitmap = BitmapLoader.getInstance(context).loadBitmap(uri);
			if (bitmap != null) {
				outputStream = new ByteArrayOutputStream();
				bitmap.compress(format,100, outputStream);
				bytes = outputStream.toByteArray();
				int quality = 100;
				// Integer division means 102,400 bytes gives 100 and stops the loop, while 103,424
				// gives 101 and continues. Quality goes 90, 80 and so on down to 10, so there are
				// at most nine re-encodes. PNG ignores quality.
				while (bytes.length / 1024 > 100 ) {
					outputStream.reset();
					quality = quality - 10;
					bitmap.compress(format, quality, outputStream);
					bytes = outputStream.toByteArray();
					if(quality <= 10){
						break;
					}
				}
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
					System.gc();
				}
			} else {
				bytes = new byte[0];
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			bytes = new byte[0];
		}
		return bytes;
	}
}
