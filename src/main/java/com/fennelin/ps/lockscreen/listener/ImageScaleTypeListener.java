package com.fennelin.ps.lockscreen.listener;

import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.a.a.b.a.d;

/**
 *切换图片的scaleType
 */
public final class ImageScaleTypeListener implements d {

	/**
	 * Scale type applied in callback b; callback a sets CENTER_INSIDE.
	 */
	private ScaleType scaleType;

	public ImageScaleTypeListener(ScaleType scaleType) {
		this.scaleType = scaleType;
	}

	/**
	 * The view must be an ImageView, or the cast fails.
	 */
	@Override
	public void a(View view) {
		((ImageView) view).setScaleType(ScaleType.CENTER_INSIDE);
	}

	@Override
	public void b(View view) {
		((ImageView) view).setScaleType(scaleType);
	}

}
