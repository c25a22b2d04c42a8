/*
 * Decodes an image from a content Uri at reduced size and rotates it to match its EXIF
 * orientation. loadBitmap opens the Uri twice: the first pass reads only the bounds, and the
 * second decodes with a sample size chosen against an 800 by 480 target. The orientation comes
 * from EXIF data read at the Uri's path treated as a file path. When that read throws an
 * IOException, no rotation is applied. A single shared instance keeps the Context it was first
 * created with.
 */
package com.fennelin.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public final class BitmapLoader {

	private static BitmapLoader instance;

	private Context context = null;

	private BitmapLoader(Context context) {
		this.context = context;
	}

	/**
	 * Orientation tags for 90, 180 and 270 degrees map to those angles; every other tag value,
	 * including normal and the mirrored ones, gives 0, as does an IOException.
	 */
	private static int readExifRotation(String photoPath) {
		int rotation = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(photoPath);
			switch (exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotation = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotation = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotation = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return rotation;
	}

	/**
	 * Only the first call's context is stored; once the instance exists, later context arguments
	 * are ignored.
	 */
	public static BitmapLoader getInstance(Context context) {
		if (instance == null) {
			synchronized (BitmapLoader.class) {
				instance = new BitmapLoader(context);
			}
		}
		return instance;
	}

	/**
	 * 载入经过压缩处理后的 Bitmap，并按 EXIF 方向旋转<br>
	 * 
	 * @throws FileNotFoundException
	 */
	public final Bitmap loadBitmap(Uri uri) throws FileNotFoundException {

		// Decode image size
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
		// allocating pixels. If decoding fails, both are -1 and the scale stays 1.
		opts.inJustDecodeBounds = true;
		InputStream in = context.getContentResolver().openInputStream(uri);
		BitmapFactory.decodeStream(in, null, opts);
		IoUtils.closeSilently(in);

		// Find the correct scale value.
		final int REQUIRED_HEIGHT = 800;
		final int REQUIRED_WIDTH = 480;
		// For a 3264x2448 image the ratios are round(2448/800)=3 and round(3264/480)=7.
		int height = opts.outHeight, width = opts.outWidth;
		int scale = 1;
		if (height > REQUIRED_HEIGHT || width > REQUIRED_WIDTH) {
			final int heightRatio = Math.round((float) height
					/ (float) REQUIRED_HEIGHT);
			final int widthRatio = Math.round((float) width
					/ (float) REQUIRED_WIDTH);
			// The smaller ratio is taken, 3 in the example above. BitmapFactory rounds
			// inSampleSize down to a power of two, so that image decodes at half size, 1632x1224.
			scale = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		opts.inSampleSize = scale;
		opts.inJustDecodeBounds = false;

		in = context.getContentResolver().openInputStream(uri);
		// Returns null for data that cannot be decoded; in that case rotation is skipped and null
		// is returned.
		Bitmap bitmap = BitmapFactory.decodeStream(in, null, opts);
		IoUtils.closeSilently(in);
		// The Uri's path is used directly as a file path for reading EXIF data.
		int rotation = readExifRotation(uri.getPath());
		if (rotation != 0) {
			if (bitmap != null) {
				Matrix matrix = new Matrix();
				matrix.postRotate(rotation);
				Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
						bitmap.getHeight(), matrix, true);
				// The source is recycled only after the rotated copy exists, so the caller
				// receives just the rotated bitmap.
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
					bitmap = null;
					System.gc();
				}
				bitmap = rotated;
			}
		}

		return bitmap;
	}
}
