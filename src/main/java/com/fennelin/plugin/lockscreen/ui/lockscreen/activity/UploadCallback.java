package com.fennelin.plugin.lockscreen.ui.lockscreen.activity;

import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse.OneImgUploadResponse;
import com.fennelin.ls.common.module.common.image.ImageManager;

import java.util.HashMap;

/**
 * Handles the upload result for a single crop. imagePath is the key used to read this upload's
 * entry from the shared result map.
 */
final class UploadCallback extends SimpleResultCallback {
	HashMap<String, OneImgUploadResponse> uploadResults;

	String imagePath;

	UploadCallback(HashMap<String, OneImgUploadResponse> results,
			String imagePath) {
		this.uploadResults = results;
		this.imagePath = imagePath;
	}


	@Override
	public void onSuccess(Object data) {
		UploadImgResponse result = (UploadImgResponse) data;
		// Status 0 means the upload succeeded. The returned key is then added to the lock screen
		// with topic 0, and other statuses are ignored.
		if (result.status == 0) {
			// 上传成功
			OneImgUploadResponse uploadedImg = uploadResults.get(imagePath);
			ImageManager.getInstance().addLockScreenImg(uploadedImg.key, 0, 0);
		}
	}
}
