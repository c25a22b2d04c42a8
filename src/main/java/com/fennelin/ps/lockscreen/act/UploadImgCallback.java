/*
 * Result callback for uploading the profile photo on EditNameAct. On a status 0 response it looks
 * up the photo's result in uploadCache by absolute path and passes it to saveUserInfo; otherwise
 * it shows the message and dismisses progress. isUploading is set on start and cleared in onFinish
 * even after the activity is destroyed.
 */
package com.fennelin.ps.lockscreen.act;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;

final class UploadImgCallback implements ResultCallback {
    final EditNameAct activity;

    UploadImgCallback(EditNameAct eActivity) {
        this.activity = eActivity;
    }

    @Override
    public final void onStart() {
        activity.isUploading = true;
    }

    @Override
    public final void onError(ApiException ex) {
        if (!activity.destroyed) {
            activity.showToastShort("图片上传失败");
            activity.dismissProgress();
        }
    }

    @Override
    public final void onSuccess(Object t) {
        if (!activity.destroyed) {
            UploadImgResponse response = (UploadImgResponse) t;
            // Status 0 means the upload succeeded; any other value carries a message to show.
            if (response.status == 0) {
                // The cache key is the photo file's absolute path.
                UploadImgResponse.OneImgUploadResponse imgRes = activity.uploadCache.get(activity.photoFile.getAbsolutePath()); // 获取该图片的上传结果；
                activity.saveUserInfo(imgRes);
            } else {
                activity.showToastShort(response.msg); //错误信息提示；
                activity.progressDialog.dismiss(); //立即销毁进度条；
            }
        }
    }

    @Override
    public final void onFinish() {
        activity.isUploading = false;
    }
}
