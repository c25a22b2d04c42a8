/*
 * Reports the progress of saving user info back to UserInfoAct. At start it shows a long toast and
 * sets isSaving; on error it shows a network-specific or generic failure toast. On success it
 * shows a success toast and then leaves the screen. Each of these results is skipped once the
 * activity is destroyed.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.widget.Toast;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.error.ErrorCode;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.util.log.LogUtil;

final class UserInfoSaveCallback implements ResultCallback {
    final UserInfoAct activity;

    UserInfoSaveCallback(UserInfoAct act) {
        this.activity = act;
    }

    @Override
    public final void onStart() {
        Toast.makeText(this.activity.getBaseContext(), "正在保存数据,请稍等...",
                Toast.LENGTH_LONG).show();
        this.activity.isSaving = true;
    }

    @Override
    public final void onError(ApiException e) {
        if (!this.activity.isDestroyed) {
            String msg = null;
            // Only a missing connection gets its own message; every other error code shares the
            // retry message.
            if (e.getError() == ErrorCode.Network_NoConnected) {
                msg = "当前网络不可用!";
            } else {
                msg = "保存失败,请尝试重新保存!";
            }

            Toast.makeText(this.activity.getBaseContext(), msg, Toast.LENGTH_LONG)
                    .show();
            e.printStackTrace();
            LogUtil.error("Update UserInfo Failure");
        }
    }

    @Override
    public final void onSuccess(Object data) {
        if (!this.activity.isDestroyed) {
            Toast.makeText(this.activity.getBaseContext(), "保存成功",
                    Toast.LENGTH_LONG).show();
            this.activity.handleBack();
            LogUtil.error("Update UserInfo Success");
        }
    }

    @Override
    public final void onFinish() {
        if (!this.activity.isDestroyed) {
            // isSaving is reset only while the activity is alive, so a destroyed activity keeps it
            // true.
            this.activity.isSaving = false;
        }
    }
}
