package com.fennelin.plugin.lockscreen.ui.setting.activity;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;

final class AvatarUploadCallback implements ResultCallback {
    final UserInfoAct activity;

    AvatarUploadCallback(UserInfoAct act) {
        this.activity = act;
    }

    @Override
    public final void onStart() {
        this.activity.isUploading = true;
    }

    @Override
    public final void onError(ApiException e) {
        // Nothing is submitted, so the user is told and may save again.
        if (!this.activity.isDestroyed) {
            this.activity.showToastShort("图片上传失败");
        }
    }

    @Override
    public final void onSuccess(Object result) {
        if (!this.activity.isDestroyed) {
            UploadImgResponse response = (UploadImgResponse) result;
            // Status 0 is success. The uploaded image entry comes from uploadedImages by the
            // photo's absolute path, not from the result.
            if (response.status == 0) {
                UploadImgResponse.OneImgUploadResponse uploadedImage = this.activity.uploadedImages
                        .get(this.activity.photoFile.getAbsolutePath());
                this.activity.submitInfo(uploadedImage);
            } else {
                this.activity.showToastShort(response.msg);
            }
        }
    }

    @Override
    public final void onFinish() {
        // Cleared even after destroy, unlike the guarded success path.
        this.activity.isUploading = false;
    }
}
