/*
 * Turns raw touch events into debounced clicks and optional long presses. ACTION_DOWN records the
 * start point, resets the movement state and schedules a LongClickRunnable when a long-click
 * listener is set. ACTION_MOVE widens the largest offset seen so far. ACTION_UP fires the click
 * only if no long press was consumed and the finger stayed within 10 px on both axes. The runnable
 * and this listener share totalDx, totalDy and longPressed.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.fennelin.util.log.LogUtil;

public final class ClickTouchListener implements View.OnTouchListener {
    private View.OnClickListener clickListener;

    View.OnLongClickListener longClickListener;
    private long lastClickTime;
    private final long debounceMs = 150L;
	private float startX;
	private float startY;
    
    /**
     * Largest absolute offset from the down point on each axis so far, not the summed length of
     * the path.
     */
    float totalDx;
    float totalDy;
    boolean longPressed;
    private View view;
    private Runnable longPressTask;

    public ClickTouchListener(View.OnClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }
    
    private void trackMovement(MotionEvent event) {
        float dx = Math.abs(event.getX() - startX);
        float dy = Math.abs(event.getY() - startY);

        if (dx > totalDx) {
            totalDx = dx;
        }

        if (dy > totalDy) {
            totalDy = dy;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                totalDx = 0;
                totalDy = 0;
                longPressed = false;
                startX = event.getX();
                startY = event.getY();

                if (longClickListener != null) {
                    longPressTask = new LongClickRunnable(this, v);
                    // The check is delayed by the tap timeout, so it runs that long after the
                    // finger lands.
                    v.postDelayed(longPressTask, ViewConfiguration.getTapTimeout());
                }
                break;

            case MotionEvent.ACTION_UP:
                /*
                 * 1. 点击事件，提供防抖。两次事件间隔要达到debounce
                 * 2. 区分 滑动和点击事件。
                 *
                 * 滑动和点击事件，事件的触发为，有移动时，不认为是点击，否则为点击。
                 * 长按，时间达到，移动距离小，则为长按。
                 * */
                if ((System.currentTimeMillis() - lastClickTime) > debounceMs) {
                    lastClickTime = System.currentTimeMillis();
                    trackMovement(event);
                    LogUtil.debug("disX " + totalDx + " disY" + totalDy);
                    // 未触发长按且移动距离小，视为点击
                    if (!longPressed && totalDx < 10 && totalDy < 10) {
                        clickListener.onClick(view);
                    }

                    if (longPressTask != null) {
                        v.removeCallbacks(longPressTask);
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                trackMovement(event);
                break;

            default:
                break;
        }

        // Every event is also passed to the stored view, and that view's result becomes this
        // listener's return value.
        return view.onTouchEvent(event);
    }
}
