/*
 * Base for panels that inflate a layout lazily from the activity and wire it up once in initViews.
 * getView inflates the layout and then calls initViews on first use. findView also inflates but
 * does not call initViews, so getView must be called first for initViews to run.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseView {
    protected View view;
    protected Activity activity;

    private Bundle arguments;

    public BaseView(Activity context) {
        activity = context;
        arguments = null;
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    public final View findView(int id) {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        }

        return view.findViewById(id);
    }

    public void onShow() {
    }

    public void onHide() {
    }

    public void onDestroy() {
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Activity getActivity() {
        return activity;
    }

    public final View getView() {
        if (view == null) {
            view = LayoutInflater.from(activity).inflate(getLayoutId(), null);
            initViews();
        }
        return view;
    }
}
