package com.fennelin.ps.lockscreen.imageloader;

import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.a.a.b.a.d;
import com.a.a.b.d_2;
import com.a.a.b.e_2;
import com.a.a.b.f;
import com.fennelin.ps.lockscreen.R;

/**
 * 默认的图片加载器
 * 
 */
public final class DefaultImageDisplayer implements ImageDisplayer {

	private static d_2 avatarOptions;

	private static d_2 plainOptions;

	/**
	 * Public so callers can pass these to the loader directly; the two display methods here always
	 * use avatarOptions.
	 */
	public static d_2 thumbOptions;
	
	public static d_2 largeOptions;

	static {
		BitmapFactory.Options options1 = new BitmapFactory.Options();
		// RGB_565 uses 2 bytes per pixel instead of 4, with no alpha channel.
		options1.inPreferredConfig = Config.RGB_565;
		// Purgeable, shareable decode lets the system reclaim bitmap memory and redecode when
		// needed.
		options1.inPurgeable = true;
		options1.inInputShareable = true;

		avatarOptions = new e_2()
				.b(R.drawable.default_photo_thumb)
				.c(2130837590)
				.a(R.drawable.default_photo_thumb).a()
				.b()
				.a(options1).a(Config.RGB_565).c();

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;

		plainOptions = new e_2().b(R.drawable.photo_loading)
				.c(R.drawable.photo_loading)
				.a().a(options).a(Config.RGB_565).c();

		thumbOptions = new e_2()
				.b(R.drawable.default_picture_thumb)
				.c(R.drawable.default_picture_thumb)
				.a(R.drawable.default_picture_thumb).a()
				.b()
				.a(options1).a(Config.RGB_565).c();

		largeOptions = new e_2()
				.b(R.drawable.default_photo_large)
				.c(R.drawable.default_photo_large)
				.a(2130837696).a()
				.b()
				.a(options1).a(Config.RGB_565).c();
	}

	@Override
	public void displayImage(String url, ImageView view, d listener) {
		// Web images and local files both use avatarOptions.
		f.a().a(url, view, avatarOptions, listener);
	}

	@Override
	public void displayFile(String path, ImageView view, d listener) {
		f.a().a("file://" + path, view, avatarOptions, listener);
	}

}
