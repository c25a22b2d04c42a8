/*
 * A sprite with mutable position, step and target, drawn with GuideItemView's shared paint at posX
 * and posY. Its index maps to a 3-column grid, so index 7 is row 2, column 1.
 */
package com.fennelin.ps.lockscreen.act.helper.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One sprite of GuideItemView: the center image or one of the twelve icons. posX and posY are its
 * top-left corner in pixels; speed is its per-tick step; arrived is set once it reaches its target.
 */
final class GuideSprite {
	final GuideItemView view;

	/**
	 * Must be set before draw, because drawBitmap needs a bitmap.
	 */
	public Bitmap bitmap;

	public float posX;
	public float posY;
	public float speedX;
	public float speedY;
	public float targetX;
	public float targetY;
	/**
	 * Position in the grid, row = index / 3, column = index % 3.
	 */
	public int index;
	public boolean arrived;

	public final void draw(Canvas canvas) {
		canvas.drawBitmap(bitmap, posX, posY, view.paint);
	}

	GuideSprite(GuideItemView view) {
		this.view = view;
	}

}
