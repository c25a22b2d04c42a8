/*
 * Makes an activity's actions depend on stored user info. When no user info loads, or hasVal() is
 * false, ensureLoggedIn shows a confirm dialog with this helper as its callback and returns false.
 * Confirming the dialog opens EditNameAct for a result under request code 2.
 */
package com.fennelin.ps.lockscreen.util;

import android.app.Activity;
import android.content.Intent;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.EditNameAct;
import com.fennelin.ps.lockscreen.dialog.ConfirmCallback;
import com.fennelin.ps.lockscreen.dialog.ConfirmDialog;

public final class EditNameActivityHelper implements ConfirmCallback {

    public EditNameActivityHelper(Activity act) {
        activity = act;
        // Fixed at 2; the activity's onActivityResult must check for this code to see the outcome.
        requestCode = 2;
        hintResId = R.string.edit_name_tip_activity;
    }

    Activity activity;

    int requestCode;

    private int hintResId;

    public boolean ensureLoggedIn() {
        UserManager userManager = UserManager.getInstance();
        UserInfo user = userManager.loadUserInfo();
        // Showing the dialog does not block, so false tells the caller not to go on now.
        if (user == null || !user.hasVal()) {
            ConfirmDialog confirmDialog = new ConfirmDialog(activity, this, activity.getText(hintResId));
            confirmDialog.show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onConfirm() {
        Intent it = new Intent(activity, EditNameAct.class);
        it.putExtra("finishWhenSuccess", true);
        activity.startActivityForResult(it, requestCode);
    }

}
