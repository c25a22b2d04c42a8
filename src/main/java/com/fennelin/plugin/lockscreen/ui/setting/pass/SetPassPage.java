/*
 * Sets a new password in two entries, and the second entry must match the first before the
 * password is saved hashed. setForResult chooses where the page leads. When it is true, success
 * opens the lock-password screen and cancelling dispatches event 10. Otherwise the page finishes
 * and event 19 carries whether a password was set.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.app.Activity;
import android.text.TextUtils;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public final class SetPassPage extends PassPageBase {
    private String firstInput;
    private boolean forResult;

    public SetPassPage(Activity activity) {
    	super(activity);

        titleView.setText("设置密码");
    }

    public final void setForResult(boolean forResult) {
        this.forResult = forResult;
    }

    @Override
    public final void onExit() {
        activity.finish();
        activity.overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);

        if (forResult) {
        	EventDispatcher.getInstance().dispatch(new Event(10, null));
        } else {
            EventDispatcher.getInstance().dispatch(new Event(19, false));
        }
    }

    @Override
    public final void verifyPassword() {
        if (TextUtils.isEmpty(firstInput)) {
            firstInput = inputBuffer.toString();
            tipView.setText("请再次输入密码");
        } else if (inputBuffer.toString().trim().equals(firstInput)) {
            showToast("密码设置成功");
            PasswordStore.savePassword(firstInput);
            if (forResult) {
                openLockPass();
            } else {
                activity.finish();
                activity.overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
                EventDispatcher.getInstance().dispatch(new Event(19, true));
            }
        } else {
            // A mismatch keeps the first entry and leaves the tip text unchanged, so the next
            // entry is compared against the same first one.
            resetPassView();
        }
    }
}
