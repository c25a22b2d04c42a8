/*
 * An ImageView showing a blurred lock image from ImageManager, cropped to fill. start shows it
 * with a 300 ms fade-in unless it is already visible, and stop cancels the fade and removes it
 * from layout.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.ls.common.module.common.image.ImageManager;

/**
 * The blurred copy of the current lock image, laid over the image flow while the content bar is
 * open. start fades it in and stop hides it.
 */
public final class BlurBar extends ImageView {

	public BlurBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// CENTER_CROP fills the bar without distorting the image and cuts off the overflow.
		setScaleType(ScaleType.CENTER_CROP);
	}

	public final void setImage(ImgResponse.OneImg image) {
		setImageBitmap(ImageManager.getInstance().blurBitmap(image));
	}

	public final void start() {
		// A repeated start while visible returns early, so the fade does not restart.
		if (getVisibility() == View.VISIBLE) {
			return;
		}
		setVisibility(View.VISIBLE);
		AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
		fadeIn.setDuration(300);
		startAnimation(fadeIn);
	}

	public final void stop() {
		// Stops a fade still in progress, so hiding takes effect at once.
		clearAnimation();
		setVisibility(View.GONE);
	}
}
