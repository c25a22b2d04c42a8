/*
 * Shows one of two guide hint views at a time and animates it. Each guide call hides the other
 * view, makes its own view visible and starts a freshly loaded animation. Each hide call stops the
 * animation and removes the view from layout.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.c;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;

public final class GuideAnimator {
    private View horizontalView;
    private View verticalView;

    public GuideAnimator(View horizontalView, View verticalView) {
        this.horizontalView = horizontalView;
        this.verticalView = verticalView;
    }

    private Animation loadAnimation(int animId) {
        // Animations for both views are loaded from the horizontal view's context, and each call
        // creates a new Animation object.
        return AnimationUtils.loadAnimation(horizontalView.getContext(), animId);
    }

    public final void guideVertical() {
        if (horizontalView.getVisibility() == View.VISIBLE) {
            horizontalView.setVisibility(View.GONE);
        }
        if (verticalView.getVisibility() == View.GONE) {
            verticalView.setVisibility(View.VISIBLE);
        }
        verticalView.startAnimation(loadAnimation(R.anim.plugin_guide_vertical));
    }

    public final void hideVertical() {
        // The animation is cleared first, so it is detached before the view is set to GONE.
        verticalView.clearAnimation();
        verticalView.setVisibility(View.GONE);
    }

    public final void guideHorizontal() {
        if (verticalView.getVisibility() == View.VISIBLE) {
            verticalView.setVisibility(View.GONE);
        }
        if (horizontalView.getVisibility() == View.GONE) {
            horizontalView.setVisibility(View.VISIBLE);
        }
        horizontalView.startAnimation(loadAnimation(R.anim.plugin_guide_horizontal));
    }

    public final void hideHorizontal() {
        horizontalView.clearAnimation();
        horizontalView.setVisibility(View.GONE);
    }
}
