package android.support.v4.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the third-party DirectionalViewPager (not served by any registry, not in support-v4 r7).
 * A ViewPager whose setOrientation(1) turns pages with vertical drags: touches reach the pager with
 * their axes swapped, and each page is drawn below the previous one instead of beside it.
 */
public class DirectionalViewPager extends ViewPager {
	private int orientation;

	public DirectionalViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** 0 horizontal (as ViewPager), 1 vertical. */
	public void setOrientation(int orientation) {
		this.orientation = orientation;
		invalidate();
	}

	private boolean vertical() {
		return orientation == 1 && getWidth() > 0 && getHeight() > 0;
	}

	private MotionEvent swapped(MotionEvent ev) {
		MotionEvent e = MotionEvent.obtain(ev);
		e.setLocation(ev.getY() * getWidth() / getHeight(), ev.getX() * getHeight() / getWidth());
		return e;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!vertical()) {
			return super.onInterceptTouchEvent(ev);
		}
		MotionEvent e = swapped(ev);
		boolean handled = super.onInterceptTouchEvent(e);
		e.recycle();
		return handled;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!vertical()) {
			return super.onTouchEvent(ev);
		}
		MotionEvent e = swapped(ev);
		boolean handled = super.onTouchEvent(e);
		e.recycle();
		return handled;
	}

	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		if (!vertical() || ((LayoutParams) child.getLayoutParams()).isDecor) {
			return super.drawChild(canvas, child, drawingTime);
		}
		// A page that lies "shift" pixels right of the shown one is drawn that far (scaled) below it.
		float shift = child.getLeft() - getPaddingLeft() - getScrollX();
		canvas.save();
		canvas.translate(-shift, shift * getHeight() / getWidth());
		boolean result = super.drawChild(canvas, child, drawingTime);
		canvas.restore();
		return result;
	}
}
