/*
 * Tells a tap from a long press by hand. On down it records the start point and, if there is a
 * long-click listener, posts a LongPressRunnable after the system long-press timeout. Moves keep
 * the largest distance from the start on each axis. On up, a click fires only if no long click was
 * taken and both distances stayed under 10; the pending runnable is then removed.
 * LongPressRunnable reads maxDx, maxDy and longClickListener and sets longClicked, so these are
 * package-private.
 */
package com.fennelin.ps.lockscreen.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fennelin.ps.lockscreen.util.LogUtil;

/**
 * 区分点击和长按的onTouchListener
 * 
 */
public final class ClickTouchListener implements View.OnTouchListener {

    private View.OnClickListener clickListener;
    View.OnLongClickListener longClickListener;
    private View view;

    private Runnable longPressRunnable;

    private float downX;
    private float downY;

    /**
     * Largest distance from the down point seen in the current gesture; each down resets it to 0.
     */
    float maxDx;
    float maxDy;
    boolean longClicked;

    private ClickTouchListener(final View.OnClickListener clickListener, final View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    public ClickTouchListener(final View.OnClickListener clickListener, final View view, final View.OnLongClickListener longClickListener) {
        this(clickListener, view);
        this.longClickListener = longClickListener;
    }

    /**
     * Only raises the maxima, so moving 15 px right and back still leaves maxDx at 15 and no click
     * fires.
     */
    private void trackMovement(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        final float disX = Math.abs(x - downX);
        final float disY = Math.abs(y - downY);

        if (disX > maxDx) {
            maxDx = disX;
        }
        if (disY > maxDy) {
            maxDy = disY;
        }
    }

    @Override
    public final boolean onTouch(final View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                maxDx = 0f;
                maxDy = 0f;
                longClicked = false;

                downX = event.getX();
                downY = event.getY();

                if (longClickListener != null) {
                    longPressRunnable = new LongPressRunnable(this, view);
                    // The long press check runs after the long press timeout, on the view's thread.
                    view.postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                }

                break;
            case MotionEvent.ACTION_UP:
                trackMovement(event);
                LogUtil.debug("disX " + maxDx + " disY" + maxDy);
                if (!longClicked && (maxDx < 10 && maxDy < 10)) {
                    // The click is reported for the view given to the constructor, not the view
                    // passed to onTouch.
                    clickListener.onClick(this.view);
                }
                if (longPressRunnable != null) {
                    view.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                trackMovement(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pending long press too.
                if (longPressRunnable != null) {
                    view.removeCallbacks(longPressRunnable);
                }
                break;
        }
        // Every event still goes to the stored view's own onTouchEvent, and its result is
        // returned.
        return this.view.onTouchEvent(event);
    }
}
