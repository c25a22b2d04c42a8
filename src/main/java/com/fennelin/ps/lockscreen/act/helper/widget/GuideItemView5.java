/*
 * View for the click guide: a center bitmap stays fixed on a baseline while five sprites start at
 * its middle and spread into a symmetric pattern, two low at the sides, two higher and one at the
 * top center. init computes every position from the screen width and density. onDraw paints the
 * center, then the five sprites in list order, and start() notifies the callback and posts message
 * 1 to frameHandler 30 ms later.
 */
package com.fennelin.ps.lockscreen.act.helper.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.helper.GuideCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导动画 view
 * 
 * 
 */
public class GuideItemView5 extends View {
	private GuideSpriteV5 centerSprite;
	List<GuideSpriteV5> sprites;

	private int itemWidth;
	int movingIndex;
	private int itemHeight;
	Paint paint;

	/**
	 * Taken from the display rather than from this view's measured size, so the positions assume
	 * the view spans the full screen width.
	 */
	private int screenWidth = -1;
	/**
	 * Baseline in pixels that the center bitmap and the two lowest sprites rest on.
	 */
	private int bottomY = -1;

	/**
	 * 屏幕密度
	 */
	private float density;

	private Bitmap centerBitmap;
	private Bitmap sprite1Bitmap;
	private Bitmap sprite2Bitmap;
	private Bitmap sprite3Bitmap;
	private Bitmap sprite4Bitmap;
	private Bitmap sprite5Bitmap;

	private AnimationHandler frameHandler;

	private final int maxFrames = 15;
	private final int loopCount = 1;
	private final long frameDelay = 15;

	GuideCallback callback;

	/**
	 * Half the usual dp conversion: at density 3, 72 gives 108 px and 318 gives 477 px.
	 */
	private float dpToPx(float dp) {
		return (density * dp) / 2.0F;
	}

	private void init() {
		frameHandler = new AnimationHandler(this);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(true);

		Resources resources = getResources();
		DisplayMetrics displayMetrics = resources.getDisplayMetrics();
		density = displayMetrics.density;
		screenWidth = displayMetrics.widthPixels;

		// Truncated to whole pixels; at density 1.5, 318 gives 238.5 and bottomY becomes 238.
		bottomY = (int) dpToPx(318);

		sprites = new ArrayList<>();

		centerBitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_v5_center);
		sprite1Bitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_v5_sprite1);
		sprite2Bitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_v5_sprite2);
		sprite3Bitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_v5_sprite3);
		sprite4Bitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_v5_sprite4);
		sprite5Bitmap = BitmapFactory.decodeResource(resources, R.drawable.guide_v5_sprite5);

		// All five sprites are placed as if they were the size of the first one.
		itemWidth = sprite1Bitmap.getWidth();
		itemHeight = sprite1Bitmap.getHeight();

		sprites.clear();

		centerSprite = new GuideSpriteV5(this);
		centerSprite.targetX = (screenWidth / 2 - centerBitmap.getWidth() / 2);
		centerSprite.targetY = (bottomY - centerBitmap.getHeight());
		centerSprite.bitmap = centerBitmap;
		centerSprite.posX = centerSprite.targetX;
		centerSprite.posY = centerSprite.targetY;
		// Only the center sprite is made visible here. The other five keep the default false and
		// are not drawn until something sets visible.
		centerSprite.visible = true;

		// This start point centers each sprite on the center bitmap.
		float startX = screenWidth / 2 - itemWidth / 2;
		float startY = centerSprite.targetY + (centerSprite.bitmap.getHeight() / 2 - itemHeight / 2);

		GuideSpriteV5 sprite1 = new GuideSpriteV5(this);
		sprite1.bitmap = sprite1Bitmap;
		// Ends dpToPx(72) left of the center bitmap, with its bottom on the baseline. With screen
		// 1080, density 3, center width 300 and icon 150: 390 - 108 - 150 = 132.
		sprite1.targetX = (centerSprite.targetX - dpToPx(72) - itemWidth);
		sprite1.targetY = (bottomY - itemHeight);
		sprite1.posX = startX;
		sprite1.posY = startY;
		// With maxFrames at 15, each sprite covers its distance in 15 equal steps.
		sprite1.speedX = (sprite1.targetX - sprite1.posX) / maxFrames;
		sprite1.speedY = (sprite1.targetY - sprite1.posY) / maxFrames;

		GuideSpriteV5 sprite2 = new GuideSpriteV5(this);
		sprite2.bitmap = sprite2Bitmap;
		sprite2.targetX = sprite1.targetX + dpToPx(54);
		// Shifted 54 right of sprite1 and raised 148 above the baseline, both through dpToPx.
		sprite2.targetY = (bottomY - dpToPx(148) - itemHeight);
		sprite2.posX = startX;
		sprite2.posY = startY;
		sprite2.speedX = (sprite2.targetX - sprite2.posX) / maxFrames;
		sprite2.speedY = (sprite2.targetY - sprite2.posY) / maxFrames;

		GuideSpriteV5 sprite3 = new GuideSpriteV5(this);
		sprite3.bitmap = sprite3Bitmap;
		sprite3.targetX = (screenWidth / 2 - itemWidth / 2);
		// Lies within one pixel of 0, because bottomY is the truncated form of the same value; at
		// density 1.5 it is 238 - 238.5 = -0.5.
		sprite3.targetY = (bottomY - dpToPx(318));
		sprite3.posX = startX;
		sprite3.posY = startY;
		sprite3.speedX = (sprite3.targetX - sprite3.posX) / maxFrames;
		sprite3.speedY = (sprite3.targetY - sprite3.posY) / maxFrames;

		GuideSpriteV5 sprite4 = new GuideSpriteV5(this);
		sprite4.bitmap = sprite4Bitmap;
		// Mirror image of sprite2 about the screen center.
		sprite4.targetX = screenWidth / 2 + (screenWidth / 2 - sprite2.targetX - itemWidth);
		sprite4.targetY = sprite2.targetY;
		sprite4.posX = startX;
		sprite4.posY = startY;
		sprite4.speedX = (sprite4.targetX - sprite4.posX) / maxFrames;
		sprite4.speedY = (sprite4.targetY - sprite4.posY) / maxFrames;

		GuideSpriteV5 sprite5 = new GuideSpriteV5(this);
		sprite5.bitmap = sprite5Bitmap;
		// Mirror image of sprite1. In the example this gives 540 + (540 - 132 - 150) = 798, whose
		// right edge at 948 sits 132 from the right side.
		sprite5.targetX = screenWidth / 2 + (screenWidth / 2 - sprite1.targetX - itemWidth);
		sprite5.targetY = sprite1.targetY;
		sprite5.posX = startX;
		sprite5.posY = startY;
		sprite5.speedX = (sprite5.targetX - sprite5.posX) / maxFrames;
		sprite5.speedY = (sprite5.targetY - sprite5.posY) / maxFrames;

		// List order is draw order, so a later sprite paints over any earlier one it overlaps.
		sprites.add(sprite1);
		sprites.add(sprite2);
		sprites.add(sprite3);
		sprites.add(sprite4);
		sprites.add(sprite5);
	}

	public final void start() {
		callback.onStart();
		// callback must be set before this, since onStart is called first.
		frameHandler.sendEmptyMessageDelayed(1, 30L);
	}

	public final void setCallback(GuideCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		centerSprite.draw(canvas);

		for (int i = 0; i < sprites.size(); ++i) {
			sprites.get(i).draw(canvas);
		}
	}

	public GuideItemView5(Context context) {
		super(context);
		init();
	}

	public GuideItemView5(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GuideItemView5(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

}
