/*
 * Plays the slide animations shown after a wrong entry, on the top bar and the secondary tip view
 * together. The right-hand animation's listener makes the keypad unclickable while it runs and
 * clickable again when it ends. The left-hand listener reacts to nothing.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.widget.LockPassView;

public final class PassAnimator {

    private Animation leftAnim;
    private Animation rightAnim;
    private View leftView;
    private View rightView;
    /**
     * Package-visible so that the animation listeners can reach the keypad.
     */
    LockPassView passView;

    public PassAnimator(View leftView, View rightView, LockPassView passView) {
        this.leftView = leftView;
        this.rightView = rightView;
        this.passView = passView;

        Context ctx = leftView.getContext();
        leftAnim = AnimationUtils.loadAnimation(ctx, R.anim.plugin_anim_pass_left);
        rightAnim = AnimationUtils.loadAnimation(ctx, R.anim.plugin_anim_pass_right);

        leftAnim.setAnimationListener(new PassAnimatorStartListener(this));
        rightAnim.setAnimationListener(new PassClickableListener(this));
    }

    public final void playAnimation() {
        rightView.startAnimation(rightAnim);
        leftView.startAnimation(leftAnim);
    }
}
