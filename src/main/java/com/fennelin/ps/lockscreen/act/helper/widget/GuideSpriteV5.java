/*
 * Holds one bitmap with its position, per-frame step and target, and draws it with the owning
 * view's shared paint only while visible is set.
 */
package com.fennelin.ps.lockscreen.act.helper.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

final class GuideSpriteV5 {
	final GuideItemView5 view;

	public Bitmap bitmap;

	/**
	 * x坐标
	 */
	public float posX;
	/**
	 * y坐标
	 */
	public float posY;
	/**
	 * x轴的移动步长
	 */
	public float speedX;
	/**
	 * y轴的移动步长
	 */
	public float speedY;
	/**
	 * x轴的目标
	 */
	public float targetX;
	/**
	 * y轴的目标
	 */
	public float targetY;
	/**
	 * 是否显示
	 */
	public boolean visible;

	public final void draw(Canvas canvas) {
		if (visible) {
			// posX and posY are the bitmap's top-left corner in view pixels.
			canvas.drawBitmap(bitmap, posX, posY, view.paint);
		}
	}

	GuideSpriteV5(GuideItemView5 view) {
		this.view = view;
	}

}
