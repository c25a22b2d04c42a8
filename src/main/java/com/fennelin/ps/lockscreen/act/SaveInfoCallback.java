/*
 * Result callback for saving profile data on EditNameAct: it marks saving in progress, reports the
 * outcome by toast, closes the screen on success and dismisses progress when done. Each step after
 * onStart is skipped once the activity is destroyed.
 */
package com.fennelin.ps.lockscreen.act;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.util.ToastUtil;

final class SaveInfoCallback implements ResultCallback {
    final EditNameAct activity;

    SaveInfoCallback(EditNameAct eActivity) {
        this.activity = eActivity;
    }

    @Override
    public final void onStart() {
        activity.isSaving = true; //正在提交中；
    }

    /**
     * 系统错误提示；
     */
    @Override
    public final void onError(ApiException ex) {
        if (!activity.destroyed) {
            // Uses the application context, so the toast does not depend on the activity's window.
            ToastUtil.showToast("保存失败！", SApplication.getInstance());
        }
    }

    /**
     * 提交成功后，finish返回到上一个activity；
     */
    @Override
    public final void onSuccess(Object t) {
        if (!activity.destroyed) {
            ToastUtil.showToast("保存成功！", SApplication.getInstance());
            activity.finishWithResult();
        }
    }

    @Override
    public final void onFinish() {
        if (!activity.destroyed) {
            // The saving flag and dialog are reset only while the activity is alive.
            activity.isSaving = false;
            activity.dismissProgress();
        }
    }
}
