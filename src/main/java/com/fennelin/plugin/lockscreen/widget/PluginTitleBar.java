/*
 * A title bar that inflates its layout into itself, finds the back button, title text and right
 * image button, and lets callers set the title or reach the buttons. This view is the click
 * listener of the back button only. A click there calls handleBack on the context, so the bar must
 * be created with a PluginBaseActivity as its context.
 */
package com.fennelin.plugin.lockscreen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;

/**
 * 插件标题栏
 */
public class PluginTitleBar extends LinearLayout implements View.OnClickListener {
    private View backButton;
    private TextView titleView;
    private ImageView rightButton;
    
    public PluginTitleBar(Context context) {
        super(context);
        initViews();
    }

    public PluginTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public PluginTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    
    private void initViews() {
        // Attaching to this view makes the inflated views its children; the lookups below depend
        // on these ids being present in the layout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.plugin_titlebar, this, true);
        backButton = view.findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        titleView = (TextView) view.findViewById(R.id.title);
        rightButton = (ImageView) view.findViewById(R.id.btn_title_right);
    }
    
    public final ImageView getRightButton() {
        return rightButton;
    }
    
    public final void setTitle(String title) {
        titleView.setText(title);
    }
    
    public final View getBackButton() {
        return backButton;
    }

    @Override
    public void onClick(View v) {
        // The right button gets no listener here; callers attach one through getRightButton.
        if (v.getId() == R.id.btn_back) {
            ((PluginBaseActivity) getContext()).handleBack();
        }
    }
}
