/*
 * One-shot pre-draw listener that scrolls the selected-images strip to its right end once the
 * newly added thumbnail is laid out.
 */
package com.fennelin.ps.lockscreen.act;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 选中的tab窗口自动滚动到最后面；
 */
final class ScrollToEndOnPreDraw implements ViewTreeObserver.OnPreDrawListener {
    final SelectImageAlbumAct activity;
    final ViewTreeObserver observer;

    ScrollToEndOnPreDraw(SelectImageAlbumAct act, ViewTreeObserver vto) {
        this.activity = act;
        this.observer = vto;
    }

    @Override
    public final boolean onPreDraw() {
        if (observer.isAlive()) {
            // Removing itself first keeps the scroll to a single frame; returning true lets that
            // frame draw.
            observer.removeOnPreDrawListener(this);
            activity.selectedScroll.fullScroll(View.FOCUS_RIGHT); //focus_right:滚动条最右边
        }
        return true;
    }
}
