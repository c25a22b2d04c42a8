/*
 * Shows the closing text of a guide page and plays its animation. The animation and its listener
 * are built once here and reused on every show(), and the animation's end reports completion to
 * the guide.
 */
package com.fennelin.ps.lockscreen.act.helper;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;

final class TextAnimHelper {
	final BaseGuideHelper guide;
	private TextView textView;
	private Animation animation;

	public TextAnimHelper(BaseGuideHelper guide) {
		this.guide = guide;

		// Every guide layout needs a TextView with id text, since the base constructor always
		// builds this helper.
		textView = (TextView) guide.findView(R.id.text);
		animation = AnimationUtils.loadAnimation(guide.context, R.anim.guide_text);
		animation.setAnimationListener(new TextAnimListener(this, guide));
	}

	public final void show() {
		textView.setVisibility(View.VISIBLE);
		textView.startAnimation(animation);
	}
}
