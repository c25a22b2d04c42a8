/*
 * Plays one zoom-in animation on a view. When it ends, the view is hidden and event 13 is
 * dispatched. Calls to start while the animation is running are ignored through the running flag,
 * which onAnimationEnd clears.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public final class ZoomInAnimator implements Animation.AnimationListener {
    private View view;
    private Animation animation;
    /**
     * Read at animation end: false leaves the view INVISIBLE and sends event 13, and true leaves
     * it VISIBLE. start resets it to false.
     */
    private boolean keepVisible;
    private boolean running;

    public ZoomInAnimator(final View view) {
        this.view = view;
        this.animation = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_zoom_in);
        this.animation.setAnimationListener(this);
    }

    public final void start() {
        if (!running) {
            running = true;
            keepVisible = false;
            view.startAnimation(animation);
        }
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        running = false;
        if (!keepVisible) {
            view.setVisibility(View.INVISIBLE);
            EventDispatcher.getInstance().dispatch(new Event(13, null));
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }
}
