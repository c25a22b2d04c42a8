/*
 * Changes the password in two entries: the first entry is kept, and a matching second entry is
 * saved hashed, confirmed in a toast and ends the page. On exit the activity finishes and event 19
 * is dispatched with whether the password was changed. That value stays false when the user
 * cancels.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.app.Activity;
import android.text.TextUtils;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public final class ModifyPassPage extends PassPageBase {
    private String firstInput;
    private boolean changed;

    public ModifyPassPage(Activity activity) {
    	super(activity);

        titleView.setText("修改密码");
    }

    @Override
    public final void onExit() {
        activity.finish();
        activity.overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
        EventDispatcher.getInstance().dispatch(new Event(19, changed));
    }

    @Override
    public final void verifyPassword() {
        if (TextUtils.isEmpty(firstInput)) {
            firstInput = inputBuffer.toString();
            tipView.setText("请再次输入密码");
        } else if (inputBuffer.toString().trim().equals(firstInput)) {
            changed = true;
            PasswordStore.savePassword(firstInput);
            showToast("密码修改成功");
            onExit();
        } else {
            // The first entry is kept, so the next entry is compared against it again.
            resetPassView();
            tipView.setText("请再次输入密码");
        }
    }
}
