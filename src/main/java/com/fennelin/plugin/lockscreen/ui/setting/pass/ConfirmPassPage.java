/*
 * Asks for the saved password and opens LockPassAct once it matches. The stored value is read
 * once, at construction, and each four-character entry is checked against it through
 * PasswordStore.matches. A wrong entry shakes the top bar instead of playing the base class's
 * slide animation. Cancelling finishes the activity and dispatches event 10.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public final class ConfirmPassPage extends PassPageBase {
    private String savedPassword;
    private Animation shakeAnim;

    public ConfirmPassPage(Activity activity) {
    	super(activity);

        savedPassword = PasswordStore.getPassword();

        titleView.setText("输入密码");

        shakeAnim = AnimationUtils.loadAnimation(activity, R.anim.plugin_shake);
        // The listener keeps the keypad unclickable while the shake plays.
        shakeAnim.setAnimationListener(new ShakeAnimationListener(this));
    }

    @Override
    protected final void resetPassView() {
    	topBar.startAnimation(shakeAnim);
    }

    @Override
    public final void onExit() {
        activity.finish();
        activity.overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
        EventDispatcher.getInstance().dispatch(new Event(10, null));
    }

    @Override
    public final void verifyPassword() {
        if (PasswordStore.matches(inputBuffer.toString().trim(), savedPassword)) {
            openLockPass();
        } else {
            resetPassView();
            tipView.setText("请再次输入密码");
        }
    }
}
