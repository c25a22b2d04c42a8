/*
 * Handles clicks on the password options of LockPassAct: one button cancels the password through
 * LockPassAct, and the other opens LockPassOperateAct.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;

final class LockPassClickListener implements View.OnClickListener {
    final LockPassAct activity;

    LockPassClickListener(LockPassAct lockPassAct) {
        this.activity = lockPassAct;
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_unuse_pass) {
            LockPassAct.cancelPassword(this.activity);
        } else if (id == R.id.btn_number_pass) {
            String password = PasswordStore.getPassword();
            Intent intent = new Intent(this.activity, LockPassOperateAct.class);
            // With no stored password LockPassOperateAct opens in mode 2, and with an existing one
            // in mode 3, under the OPERATE_PASS_KEY extra.
            if (TextUtils.isEmpty(password)) {
                intent.putExtra("OPERATE_PASS_KEY", 2);
            } else {
                intent.putExtra("OPERATE_PASS_KEY", 3);
            }
            // The panel is hidden before the new screen slides in from the right.
            this.activity.passPanel.hide();
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(R.anim.plugin_anim_right_in, R.anim.plugin_anim_none);
        }
    }
}
