/*
 * Forwards the end of the text animation to the guide's onComplete, which marks the page finished
 * and may notify its callback. Start and repeat are ignored.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.animation.Animation;

final class TextAnimListener implements Animation.AnimationListener {
	final TextAnimHelper helper;
	final BaseGuideHelper guide;

	TextAnimListener(TextAnimHelper helper, BaseGuideHelper guide) {
		this.helper = helper;
		this.guide = guide;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		helper.guide.onComplete();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
