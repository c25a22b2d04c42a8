// Stand-in for the obfuscated pull-to-refresh library: the loading layout shown in the header while
// pulling and refreshing (a spinner and a line of text, built in code).
package com.handmark.pulltorefresh.library.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fennelin.ps.lockscreen.R;

public class f extends FrameLayout {

    private final LinearLayout inner;
    private final ProgressBar progress;
    private final TextView text;

    public f(Context context, TypedArray attrs) {
        super(context);
        inner = new LinearLayout(context);
        inner.setGravity(Gravity.CENTER);
        progress = new ProgressBar(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        inner.addView(progress, new LinearLayout.LayoutParams(size, size));
        text = new TextView(context);
        text.setPadding(size / 2, 0, 0, 0);
        inner.addView(text);
        addView(inner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            setBackground(attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
        }
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextColor)) {
            text.setTextColor(attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor));
        }
        k();
    }

    /** Pulled far enough to refresh on release, or not yet. */
    public final void setReleaseReady(boolean ready) {
        text.setText(ready ? "松开刷新" : "下拉刷新");
    }

    /** Reset: the pull hint, no spinner. */
    public void k() {
        progress.setVisibility(View.GONE);
        setReleaseReady(false);
    }

    /** Hide the contents (the layout keeps its place). */
    public void g() {
        if (inner.getVisibility() == View.VISIBLE) {
            inner.setVisibility(View.INVISIBLE);
        }
    }

    /** Refreshing: spinner and text. */
    public void i() {
        progress.setVisibility(View.VISIBLE);
        text.setText("正在刷新...");
    }

    /** Show the contents that g() hid. */
    public void l() {
        if (inner.getVisibility() == View.INVISIBLE) {
            inner.setVisibility(View.VISIBLE);
        }
    }
}
