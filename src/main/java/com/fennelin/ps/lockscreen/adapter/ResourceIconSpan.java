/*
 * Span that draws a drawable resource in place of its text, aligned to the baseline, loading it
 * from the TextView's resources each time getDrawable is called.
 */
package com.fennelin.ps.lockscreen.adapter;

import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.widget.TextView;

final class ResourceIconSpan extends DynamicDrawableSpan {
	final TextView textView;
    final int drawableRes;
    ResourceIconSpan(TextView textView, int drawableRes) {
	    super(ALIGN_BASELINE);
	    this.textView = textView;
	    this.drawableRes = drawableRes;
    }
	@Override
    public Drawable getDrawable() {
        Drawable d = textView.getContext().getResources().getDrawable(drawableRes);
        // Bounds start at 5,5 and end at the intrinsic size, so a 20 by 20 icon draws as 15 by 15,
        // offset by 5 pixels.
        d.setBounds(5, 5, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        return d;
    }
}
