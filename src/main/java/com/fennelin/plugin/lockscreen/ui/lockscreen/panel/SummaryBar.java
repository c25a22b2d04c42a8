/*
 * Panel that shows an image summary with a text strip and a bottom action bar. initViews reads an
 * optional image from the arguments and attaches one shared SummaryClickListener to the container,
 * the summary strip and the save, share and delete buttons. It then picks one of two bottom bars
 * from the stored menu type and binds the image. The click listener reads lastClickTime,
 * clickIntervalMs and image from this panel.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.plugin.lockscreen.R;

public final class SummaryBar extends BaseView {
    private View summaryBar;
    long lastClickTime;
    /**
     * Minimum gap between handled clicks; SummaryClickListener checks lastClickTime against it and
     * updates it.
     */
    long clickIntervalMs = 200L;
    View.OnClickListener clickListener;
    OneImg image;

    public SummaryBar(Activity context) {
        super(context);
        clickListener = new SummaryClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.plugin_img_summary;
    }

    /**
     * Uses view and summaryBar, so initViews must have run first. A null image returns without
     * changing anything.
     */
    public final void bindImage(final OneImg image) {
        if (image == null) {
            return;
        }

        view.setVisibility(View.VISIBLE);
        this.image = image;

        String summary = image.content;
        // A null or empty content hides only the text strip, and the panel itself stays visible.
        if (TextUtils.isEmpty(summary)) {
            summaryBar.setVisibility(View.GONE);
        } else {
            summaryBar.setVisibility(View.VISIBLE);
            ((TextView) findView(R.id.summarybar_content)).setText(summary);
        }
    }

    @Override
    protected final void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            image = (OneImg) arguments.getSerializable("SUMMAR_KEY");
        }

        findView(R.id.summarybar_container).setOnClickListener(clickListener);
        summaryBar = findView(R.id.summarybar);
        summaryBar.setOnClickListener(clickListener);
        findView(R.id.summarybar_bottombar_save).setOnClickListener(clickListener);
        findView(R.id.summarybar_bottombar_share).setOnClickListener(clickListener);
        findView(R.id.summarybar_bottombar_share2).setOnClickListener(clickListener);
        findView(R.id.summarybar_bottombar_delete).setOnClickListener(clickListener);

        final int type = ConfigStore.getInt("LOCK_SCREEN_SUMMARY_MENU_TYPE", 6);
        // Example: with no stored value the default 6 shows the first bottom bar; a stored 3 would
        // show the second.
        if (type == 6) {
            findView(R.id.summarybar_bottombar).setVisibility(View.VISIBLE);
            findView(R.id.summarybar_bottombar2).setVisibility(View.GONE);
        } else {
            findView(R.id.summarybar_bottombar).setVisibility(View.GONE);
            findView(R.id.summarybar_bottombar2).setVisibility(View.VISIBLE);
        }

        bindImage(image);
    }

    public final void hide() {
        view.setVisibility(View.GONE);
    }
}
