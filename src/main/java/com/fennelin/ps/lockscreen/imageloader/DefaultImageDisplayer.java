/*
 * Shows images through Universal Image Loader, using option sets built once in a static block.
 * Both web and local loads use avatarOptions. thumbOptions and largeOptions are public static
 * fields with their own placeholder drawables.
 */
package com.fennelin.ps.lockscreen.imageloader;

import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.fennelin.ps.lockscreen.R;

/**
 * 默认的图片加载器
 * 
 */
public final class DefaultImageDisplayer implements ImageDisplayer {

	/**
	 * Shows the thumbnail placeholder while loading and for an empty URI, and a failure image on
	 * error; caches in memory and on disk.
	 */
	public static DisplayImageOptions avatarOptions;

	/**
	 * Caches in memory only and shows the loading drawable for both an empty URI and a failure.
	 */
	private static DisplayImageOptions plainOptions;

	public static DisplayImageOptions thumbOptions;
	
	public static DisplayImageOptions largeOptions;

	static {
		// RGB_565 takes two bytes per pixel instead of four, so a 100 by 100 image needs 20,000
		// bytes rather than 40,000. These decode options are shared by the avatar, thumb and large
		// sets.
		BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = Config.RGB_565;
		decodeOptions.inPurgeable = true;
		decodeOptions.inInputShareable = true;

		avatarOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_photo_thumb)
				.showImageOnFail(R.drawable.download_fail)
				.showStubImage(R.drawable.default_photo_thumb).cacheInMemory()
				.cacheOnDisc()
				.decodingOptions(decodeOptions).bitmapConfig(Config.RGB_565).build();

		BitmapFactory.Options plainDecodeOptions = new BitmapFactory.Options();
		plainDecodeOptions.inPreferredConfig = Config.RGB_565;
		plainDecodeOptions.inPurgeable = true;
		plainDecodeOptions.inInputShareable = true;

		plainOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.photo_loading)
				.showImageOnFail(R.drawable.photo_loading)
				.cacheInMemory().decodingOptions(plainDecodeOptions).bitmapConfig(Config.RGB_565).build();

		thumbOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_picture_thumb)
				.showImageOnFail(R.drawable.default_picture_thumb)
				.showStubImage(R.drawable.default_picture_thumb).cacheInMemory()
				.cacheOnDisc()
				.decodingOptions(decodeOptions).bitmapConfig(Config.RGB_565).build();

		// Large images show their own loading stub and fall back to the large default photo when
		// the URI is empty or loading fails.
		largeOptions = new DisplayImageOptions.Builder()
				.showImageForEmptyUri(R.drawable.default_photo_large)
				.showImageOnFail(R.drawable.default_photo_large)
				.showStubImage(R.drawable.loading_note).cacheInMemory()
				.cacheOnDisc()
				.decodingOptions(decodeOptions).bitmapConfig(Config.RGB_565).build();
	}

	@Override
	public void displayImage(String url, ImageView view, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(url, view, avatarOptions, listener);
	}

	@Override
	public void displayFile(String path, ImageView view, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage("file://" + path, view, avatarOptions, listener);
	}

}
