/*
 * Fragment version of the same check. A missing or empty user info shows a confirm dialog and
 * returns false. Confirming opens EditNameAct for a result, with the request code chosen by the
 * caller.
 */
package com.fennelin.ps.lockscreen.util;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.EditNameAct;
import com.fennelin.ps.lockscreen.dialog.ConfirmCallback;
import com.fennelin.ps.lockscreen.dialog.ConfirmDialog;

public final class EditNameFragmentHelper implements ConfirmCallback {

    /**
     * The caller picks requestCode so that it can tell this result apart in the fragment's
     * onActivityResult.
     */
    public EditNameFragmentHelper(Fragment frag, int requestCode) {
        fragment = frag;
        this.requestCode = requestCode;
        hintResId = R.string.edit_name_tip_fragment;
    }

    Fragment fragment;

    int requestCode;

    private int hintResId;

    public boolean ensureLoggedIn() {
        UserManager userManager = UserManager.getInstance();
        UserInfo user = userManager.loadUserInfo();
        if (user == null || !user.hasVal()) {
            // getActivity() is null while the fragment is detached, so call this only while it is
            // attached.
            ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getActivity(), this, fragment.getText(hintResId));
            confirmDialog.show();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onConfirm() {
        Intent it = new Intent(fragment.getActivity(), EditNameAct.class);
        it.putExtra("finishWhenSuccess", true);
        // Started through the fragment so that the result is delivered to the fragment's
        // onActivityResult.
        fragment.startActivityForResult(it, requestCode);
    }

}
