/*
 * Slides a view in or out from the right with two preloaded animations and reports animation
 * progress through the event dispatcher. The running flag drops any slide request made while an
 * animation is in progress. The showing flag records the direction, so onAnimationEnd can set the
 * final visibility. Every animation start dispatches event 26 with false, and only a finished
 * slide-in dispatches event 26 with true.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

/**
 * 抽屉式动画
 */
public final class SlideAnimator implements Animation.AnimationListener {
    private View view;
    private Animation inAnimation;
    private Animation outAnimation;
    private boolean showing;
    private boolean running;

    public SlideAnimator(final View view) {
        this.view = view;
        inAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_anim_right_in);
        outAnimation = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_anim_right_out);

        inAnimation.setAnimationListener(this);
        outAnimation.setAnimationListener(this);
    }

    public final void slideIn() {
        if (!running) {
            running = true;
            showing = true;

            view.setVisibility(View.VISIBLE);
            view.startAnimation(inAnimation);
        }
    }

    public final void slideOut() {
        if (!running) {
            running = true;
            showing = false;

            // The view must be visible for the slide-out to be drawn; it is set GONE only once the
            // animation ends.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(outAnimation);
        }
    }

    @Override
    public final void onAnimationEnd(final Animation animation) {
        running = false;
        if (showing) {
            view.setVisibility(View.VISIBLE);
            EventDispatcher.getInstance().dispatch(new Event(26, true));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(final Animation animation) {
    }

    @Override
    public final void onAnimationStart(final Animation animation) {
        EventDispatcher.getInstance().dispatch(new Event(26, false));
    }
}
