/*
 * Animation listener for UserInfoAct's show animation. When the animation ends, the content view
 * becomes visible and fillViews populates it, so the fields are filled only after the animation
 * completes.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;
import android.view.animation.Animation;

final class UserInfoShowAnimListener implements Animation.AnimationListener {
    final UserInfoAct activity;

    UserInfoShowAnimListener(UserInfoAct act) {
        this.activity = act;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.contentView.setVisibility(View.VISIBLE);
        this.activity.fillViews();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
