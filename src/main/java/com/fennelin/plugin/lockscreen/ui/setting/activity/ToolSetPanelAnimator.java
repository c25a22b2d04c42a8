/*
 * Shows and hides a panel view with bottom-in and bottom-out animations, and uses flags to
 * interrupt a running animation in the other direction. Navigation is turned off at each animation
 * start and turned back on only when a show ends. The panel is left visible or gone according to
 * the most recent request.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;

// Slides a panel in from and out to the bottom
final class ToolSetPanelAnimator implements Animation.AnimationListener {
    final SettingActivity activity;

    private boolean hiding;

    private Animation hideAnim;
    /**
     * Holds the most recent request; this flag, not which animation ended, decides the panel's
     * final visibility.
     */
    private boolean showRequested;
    private Animation showAnim;
    private boolean showing;
    private View panelView = null;

    public ToolSetPanelAnimator(SettingActivity activity, View view) {
        this.activity = activity;
        this.panelView = view;
        this.showAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_anim_bottom_in);
        this.hideAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.plugin_anim_bottom_out);
        this.hideAnim.setAnimationListener(this);
        this.showAnim.setAnimationListener(this);
    }

    // 显示面板
    public final void show() {
        if (!this.showing) {
            this.showing = true;
            this.showRequested = true;
            if (this.hiding) {
                this.panelView.clearAnimation();
            }
            // A panel left gone by a hide is made visible for its show animation to run.
            this.panelView.setVisibility(View.VISIBLE);
            this.panelView.startAnimation(this.showAnim);
        }
    }

    // 隐藏面板
    public final void hide() {
        if (!this.hiding) {
            this.hiding = true;
            // This is set before the animation starts, so any end callback that arrives afterwards
            // sees the hide request.
            this.showRequested = false;
            if (this.showing) {
                this.panelView.clearAnimation();
            }
            this.panelView.startAnimation(this.hideAnim);
        }
    }

    // 动画执行完成后
    @Override
    public final void onAnimationEnd(Animation animation) {
        // Both flags reset whichever animation ended, so the next show or hide is allowed to
        // start.
        this.showing = false;
        this.hiding = false;
        // After a hide ends, the panel is gone and navigation stays off until a later show
        // completes.
        this.panelView.setVisibility(!this.showRequested ? View.GONE : View.VISIBLE);
        if (this.showRequested) {
            this.activity.setNavEnabled(true);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    // 动画执行时
    @Override
    public final void onAnimationStart(Animation animation) {
        this.activity.setNavEnabled(false);
    }
}
