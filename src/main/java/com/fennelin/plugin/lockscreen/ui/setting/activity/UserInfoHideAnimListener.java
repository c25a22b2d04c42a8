/*
 * Animation listener for UserInfoAct's hide animation. When the animation ends, the content view
 * is set to GONE, so it no longer takes space or receives touches; start and repeat do nothing.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;
import android.view.animation.Animation;

final class UserInfoHideAnimListener implements Animation.AnimationListener {
    final UserInfoAct activity;

    UserInfoHideAnimListener(UserInfoAct act) {
        this.activity = act;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.activity.contentView.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationStart(Animation animation) {

    }
}
