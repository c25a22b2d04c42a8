/*
 * Slides a bottom panel in or out with two loaded animations and leaves it visible or gone once
 * the animation ends. One flag makes any show or hide call that arrives while an animation runs do
 * nothing, so requests are never queued. The target visibility recorded at the start is what
 * onAnimationEnd applies.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;

public final class BottomPanelAnimator implements Animation.AnimationListener {

    private View view;
    private Animation showAnim;
    private Animation hideAnim;
    private boolean animating;
    private boolean visibleTarget;

    public BottomPanelAnimator(View view) {
        this.view = view;
        this.showAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_anim_bottom_in);
        this.hideAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_anim_bottom_out);

        this.hideAnim.setAnimationListener(this);
        this.showAnim.setAnimationListener(this);
    }

    public final void show() {
        if (!animating) {
            animating = true;
            visibleTarget = true;
            // A panel left gone by a hide is made visible for its show animation to run.
            view.setVisibility(View.VISIBLE);
            view.startAnimation(showAnim);
        }
    }

    public final void hide() {
        if (!animating) {
            animating = true;
            visibleTarget = false;
            // The panel stays visible during the hide animation and is set gone only in
            // onAnimationEnd.
            view.startAnimation(hideAnim);
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both animations report here, so clearing the flag lets the next show or hide run.
        animating = false;
        view.setVisibility(visibleTarget ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
