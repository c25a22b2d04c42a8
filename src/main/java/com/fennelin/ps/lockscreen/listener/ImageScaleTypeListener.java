/*
 * Shows an image CENTER_INSIDE while it loads, then switches to the scale type given at
 * construction once the bitmap arrives.
 */
package com.fennelin.ps.lockscreen.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 *切换图片的scaleType
 */
public final class ImageScaleTypeListener extends SimpleImageLoadingListener {

	/**
	 * Scale type applied when loading completes; loading start sets CENTER_INSIDE.
	 */
	private ScaleType scaleType;

	public ImageScaleTypeListener(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	/**
	 * The view is cast to ImageView, so this listener only suits ImageView targets.
	 */
	@Override
	public void onLoadingStarted(String imageUri, View view) {
		((ImageView) view).setScaleType(ScaleType.CENTER_INSIDE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		((ImageView) view).setScaleType(scaleType);
	}

}
