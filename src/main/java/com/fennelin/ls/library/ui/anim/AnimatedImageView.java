/*
 * Full-size layer holding one image that fades in or out with 300 ms alpha animations and shows
 * the blurred form of a given image. show and hide share one animating flag, so any call made
 * while either fade is running is dropped. visible records where the layer is heading, and
 * onAnimationEnd applies it, leaving the layer gone after a hide.
 */
package com.fennelin.ls.library.ui.anim;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.ls.common.module.common.image.ImageManager;

/**
 * Image layer that is shown and hidden with animations.
 *
 */
public final class AnimatedImageView extends RelativeLayout implements Animation.AnimationListener {
    private Animation showAnimation;
    private Animation hideAnimation;
    /**
     * True from the start of a show or hide until onAnimationEnd; it blocks both directions.
     */
    private boolean animating;
    private boolean visible;

    public AnimatedImageView(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The image fills the layer, and CENTER_CROP scales it to cover the area without
        // distortion, cropping any overflow.
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        showAnimation = new AlphaAnimation(0f, 1f);
        hideAnimation = new AlphaAnimation(1f, 0f);
        showAnimation.setDuration(300);
        hideAnimation.setDuration(300);
        showAnimation.setAnimationListener(this);
        hideAnimation.setAnimationListener(this);
    }

    /**
     * show the image view with anim
     */
    public final void show() {
        // A hide called 100 ms into a show is ignored, so the layer ends visible; the caller must
        // repeat it after the fade ends.
        if (animating) {
            return;
        }

        animating = true;
        visible = true;
        // A layer left gone by a hide is made visible for its show animation to run.
        setVisibility(View.VISIBLE);
        startAnimation(showAnimation);
    }

    private ImageView imageView;

    public final void setImage(ImgResponse.OneImg image) {
        // The bitmap set here is the blurred one from ImageManager, not the original image.
        imageView.setImageBitmap(ImageManager.getInstance().blurBitmap(image));
    }

    /**
     * hide the image view with anim
     */
    public final void hide() {
        if (animating) {
            return;
        }

        animating = true;
        visible = false;
        startAnimation(hideAnimation);
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        animating = false;
        // After a hide the layer is set to GONE, so it no longer takes space or draws; after a
        // show it stays VISIBLE.
        setVisibility(!visible ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
