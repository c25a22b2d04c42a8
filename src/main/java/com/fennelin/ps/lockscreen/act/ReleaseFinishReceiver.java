/*
 * Receives the release service's completion broadcast for ReleaseCommentAct. It clears the
 * submitting flag, keeps the newest upload result map and reacts to the status code.
 */
package com.fennelin.ps.lockscreen.act;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ps.lockscreen.util.LogUtil;

import java.util.HashMap;

/**
 * 服务发送完毕后的广播接收者；
 */
final class ReleaseFinishReceiver extends BroadcastReceiver {

    final ReleaseCommentAct activity;

    ReleaseFinishReceiver(ReleaseCommentAct act) {
        this.activity = act;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        LogUtil.debug("on receive " + intent.getAction());
        // Only the release-finish action is handled; any other action is only logged.
        if ("releaseTopicFinish".equals(intent.getAction())) {
            activity.isSubmitting = false;
            // A missing code reads as -1, which falls to the default branch and leaves the
            // progress dialog showing.
            int status = intent.getIntExtra("releaseResponseCode", -1);
            final HashMap<String, UploadImgResponse.OneImgUploadResponse> resultMap = (HashMap<String, UploadImgResponse.OneImgUploadResponse>) intent.getSerializableExtra("resultMap");
            // A broadcast without a map keeps the screen's previous results.
            if (resultMap != null) {
                activity.resultMap = resultMap;
            }
            switch (status) {
                // Status 0 completes and closes the screen, 1 shows the upload response message,
                // and 2 only dismisses the progress dialog.
                case 0:
                    activity.onReleaseSuccess();
                    break;
                case 1:
                    UploadImgResponse uploadResponse = (UploadImgResponse) intent.getSerializableExtra("uploadImgResponse");
                    activity.dismissProgress();
                    activity.showToastShort(uploadResponse.msg);
                    break;
                case 2:
                    activity.onReleaseFailed();
                    break;
                default:
                    break;
            }
        }
    }
}
