/*
 * Custom view that first draws one center bitmap, then after a delay replaces it with twelve icons
 * that glide from the center to a 3 by 4 grid. init decodes the bitmaps, and onMeasure computes
 * each icon's start, target and per-frame step once. RefreshHandler moves the icons every frame
 * and calls callback.onEnd when all of them have arrived.
 */
package com.fennelin.ps.lockscreen.act.helper.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.helper.GuideCallback;

import java.util.ArrayList;
import java.util.List;

public class GuideItemView extends View {
	private GuideSprite centerSprite;
	List<GuideSprite> sprites;

	/**
	 * -1 marks the size as not yet measured, so the layout math in onMeasure runs only once and a
	 * later measure pass cannot reset icons mid-flight.
	 */
	private int viewWidth = -1;
	/**
	 * Package-visible so the refresh step can tell whether a middle-column target lies above or
	 * below the view's center.
	 */
	int viewHeight = -1;
	private int itemWidth;
	private int itemHeight;
	Paint paint;
	private RefreshHandler refreshHandler;

	/**
	 * Number of frames an icon takes to reach its target; each step is a thirtieth of the
	 * distance.
	 */
	private final int maxFrames = 30;
	private final int loopCount = 1;
	private final long frameDelay = 15;

	/**
	 * is doing the animation
	 */
	boolean animating;

	/**
	 * Must be set before start(), which calls onStart on it right away.
	 */
	GuideCallback callback;

	private void init() {
		refreshHandler = new RefreshHandler(this);
		sprites = new ArrayList<>();

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setFilterBitmap(true);

		Resources resources = getResources();
		float density = resources.getDisplayMetrics().density;

		Bitmap centerBitmap = BitmapFactory.decodeResource(resources,
				R.drawable.guide_center_bg);
		centerSprite = new GuideSprite(this);
		centerSprite.bitmap = centerBitmap;

		// Icons are looked up by name with a suffix from 1 to 12. List order follows that suffix,
		// and each list position becomes a grid slot.
		for (int i = 1; i <= 12; ++i) {
			GuideSprite sprite = new GuideSprite(this);
			StringBuilder builder = new StringBuilder();
			builder.append("guide1_icon").append(i);

			Bitmap bitmap = BitmapFactory.decodeResource(resources,
					getContext().getResources().getIdentifier(
							builder.toString(), "drawable",
							getContext().getPackageName()));
			// Below density 2, each icon is shrunk to about 80 percent; a 100 px wide icon becomes
			// 80 px.
			if (density < 2.0F) {
				int width = bitmap.getWidth();
				int height = bitmap.getHeight();
				Matrix matrix = new Matrix();
				// The factor is (int)(width*0.8)/width, truncated to whole pixels.
				matrix.postScale(((int) (width * 0.8F)) / (float) width,
						((int) (height * 0.8F)) / (float) height);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
						matrix, true);
			}
			sprite.bitmap = bitmap;

			sprites.add(sprite);

			// Ends up holding the last icon's size, and the grid math treats every icon as this
			// size.
			itemWidth = bitmap.getWidth();
			itemHeight = bitmap.getHeight();
		}
	}

	public final void start() {
		callback.onStart();
		// The center bitmap shows for 1 second before the first move.
		refreshHandler.sendEmptyMessageDelayed(1, 1000L);
	}

	public final void setCallback(GuideCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The first refresh turns animating on, so the center bitmap disappears as soon as the
		// icons start moving.
		if (!animating) {
			centerSprite.draw(canvas);
		} else {
			int size = sprites.size();
			for (int i = 0; i < size; ++i) {
				sprites.get(i).draw(canvas);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		if (viewWidth == -1) {
			viewWidth = getMeasuredWidth();
			viewHeight = getMeasuredHeight();

			centerSprite.targetX = (viewWidth / 2 - centerSprite.bitmap.getWidth() / 2);
			centerSprite.posX = centerSprite.targetX;
			centerSprite.targetY = (viewHeight / 2 - centerSprite.bitmap.getHeight() / 2);
			centerSprite.posY = centerSprite.targetY;

			// Every icon starts centered, stacked on the others.
			float startX = viewWidth / 2 - itemWidth / 2;
			float startY = viewHeight / 2 - itemHeight / 2;

			// Gap between the three columns, in integer math. With width 720 and icon 160: (720 -
			// 480) / 2 = 120, so column 2 lands at 2 * 280 = 560 and ends at the right edge.
			float hLine = (viewWidth - 3 * itemWidth) / 2;
			// Gap between the four rows. With height 1000 and icon 160 the gap is 120, giving rows
			// at 0, 280, 560 and 840.
			float vLine = (viewHeight - 4 * itemHeight) / 3;
			int size = sprites.size();
			for (int i = 0; i < size; ++i) {
				int row = i / 3;
				int column = i % 3;
				GuideSprite sprite = sprites.get(i);
				sprite.posX = startX;
				sprite.posY = startY;
				sprite.index = i;
				// The middle column's x, itemWidth + hLine, equals startX up to integer rounding
				// (280 in the example), so those icons move almost only vertically.
				sprite.targetX = column * (itemWidth + hLine);
				sprite.targetY = row * (itemHeight + vLine);
				// Signed distance over 30 frames; column 0 in the example moves (0 - 280) / 30,
				// about -9.3 px per frame.
				sprite.speedX = (sprite.targetX - sprite.posX) / maxFrames;
				sprite.speedY = (sprite.targetY - sprite.posY) / maxFrames;
			}
		}
	}

	public GuideItemView(Context context) {
		super(context);
		init();
	}

	public GuideItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public GuideItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

}
