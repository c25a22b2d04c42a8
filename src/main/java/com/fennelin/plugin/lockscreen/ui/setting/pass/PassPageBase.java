/*
 * Base of the set, modify and confirm password pages, which bind to views already present in the
 * hosting activity. Keypad input passes through KeypadInputListener into inputBuffer and lights
 * dots in the banner. After four characters, the subclass's verifyPassword decides the outcome.
 * The delete and cancel buttons go through PassClickListener. Subclasses supply verifyPassword and
 * onExit and may replace the wrong-entry feedback in resetPassView.
 */
package com.fennelin.plugin.lockscreen.ui.setting.pass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockPassAct;
import com.fennelin.plugin.lockscreen.widget.InputListener;
import com.fennelin.plugin.lockscreen.widget.LockPassView;

public abstract class PassPageBase {
	private PassAnimator passAnimator;

    /**
     * KeypadInputListener replaces this with an empty buffer right after verifyPassword returns.
     */
    protected StringBuffer inputBuffer = new StringBuffer();
    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * they are attached below.
     */
    InputListener keypadListener = new KeypadInputListener(this);
    View.OnClickListener clickListener = new PassClickListener(this);

    protected Activity activity;

    protected TextView titleView;
    protected TextView tipView;
    protected TextView subTipView;
    protected ViewGroup bannerLayout;
    protected View topBar;

    protected LockPassView passView;

    public PassPageBase(Activity activity) {
        this.activity = activity;

        // Every lookup goes to the activity, so the activity's layout must already be set when a
        // page is constructed, or these views are null.
        titleView = (TextView) findView(R.id.pass_operate_title);

        View btnCancel = findView(R.id.pass_operate_cancel);
        btnCancel.setOnClickListener(clickListener);

        topBar = findView(R.id.pass_topbar);
        tipView = (TextView) findView(R.id.pass_topbar_tiptxt);
        bannerLayout = (ViewGroup) findView(R.id.pass_topbar_passbanner);
        subTipView = (TextView) findView(R.id.pass_topbar_tiptxt2);

        passView = (LockPassView) findView(R.id.pass_view);
        passView.setKeyListener(keypadListener);

        View btnDel = findView(R.id.pass_del);
        btnDel.setOnClickListener(clickListener);

        passAnimator = new PassAnimator(topBar, subTipView, passView);
    }

    private View findView(int resId) {
        return activity.findViewById(resId);
    }

    protected void resetPassView() {
    	passAnimator.playAnimation();
    	passView.setEnabled(false);
    	passView.setEnabled(true);
    }

    public abstract void verifyPassword();

    protected final void setDotSelected(int index, boolean selected) {
        // The index is a child position in the banner, with one dot for each entered character.
        ImageView imageView = (ImageView) bannerLayout.getChildAt(index);
        imageView.setSelected(selected);
    }

    protected final void showToast(String toast) {
        Toast.makeText(activity, toast, Toast.LENGTH_SHORT).show();
    }

    public abstract void onExit();

    protected final void openLockPass() {
        activity.finish();
        Intent intent = new Intent(activity, LockPassAct.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.plugin_anim_right_in, R.anim.plugin_anim_bottom_out);
    }
}
