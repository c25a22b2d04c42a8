/*
 * Delayed task that sends a long click if the finger has stayed within 10 of the down point on
 * both axes since ACTION_DOWN.
 */
package com.fennelin.ps.lockscreen.listener;

import android.view.View;

import com.fennelin.ps.lockscreen.util.LogUtil;

/**
 * Posted by ClickTouchListener on ACTION_DOWN and removed on ACTION_UP or ACTION_CANCEL.
 */
final class LongPressRunnable implements Runnable {
    final ClickTouchListener touchListener;
    final View view;

    LongPressRunnable(ClickTouchListener touchListener, final View view) {
        this.touchListener = touchListener;
        this.view = view;
    }

    @Override
    public final void run() {
        LogUtil.debug("long disX " + touchListener.maxDx + "long  disY" + touchListener.maxDy);
        if (touchListener.maxDx < 10 && touchListener.maxDy < 10 && touchListener.longClickListener != null) {
            // longClicked is set only when the listener returns true; ClickTouchListener then
            // sends no click on ACTION_UP.
            if (touchListener.longClickListener.onLongClick(view)) {
                touchListener.longClicked = true;
            }
        }
    }
}
