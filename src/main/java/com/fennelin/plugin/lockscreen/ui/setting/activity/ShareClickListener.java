/*
 * Click listener that starts the SMS share on ShareActivity when the clicked view is the share
 * button; other views are ignored.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.view.View;

import com.fennelin.plugin.lockscreen.R;

final class ShareClickListener implements View.OnClickListener {
    final ShareActivity activity;

    ShareClickListener(ShareActivity act) {
        this.activity = act;
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.share) {
            this.activity.shareBySms();
        }
    }
}
