/*
 * Delayed long-press check posted by ClickTouchListener. When it runs, it reads that listener's
 * movement so far and calls the long-click listener only if the finger stayed under 10 px on both
 * axes.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import android.view.View;

import com.fennelin.util.log.LogUtil;

final class LongClickRunnable implements Runnable {
    final ClickTouchListener touchListener;
    final View view;

    LongClickRunnable(ClickTouchListener touchListener, View view) {
        this.touchListener = touchListener;
        this.view = view;
    }

    @Override
    public final void run() {
        LogUtil.debug("long disX " + touchListener.totalDx + "long  disY" + touchListener.totalDy);
        if (touchListener.totalDx < 10 && touchListener.totalDy < 10 && touchListener.longClickListener != null) {
            // 长按被消费时记为已长按
            if (touchListener.longClickListener.onLongClick(view)) {
                touchListener.longPressed = true;
            }
        }
    }
}
