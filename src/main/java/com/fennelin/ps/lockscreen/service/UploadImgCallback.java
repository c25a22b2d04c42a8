/*
 * Handles the result of uploading a comment's images and either posts the comment or reports a
 * failure. When the upload succeeds with status 0, it joins the server keys of the images, in
 * their original order, into the comment. It then starts a post task that reports back through the
 * given PostCommentCallback. On an error or any other status it broadcasts "releaseTopicFinish"
 * with code 1, the image map and the upload response, then stops the service.
 */
package com.fennelin.ps.lockscreen.service;

import android.content.Intent;

import com.fennelin.ls.common.error.ApiException;
import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.task.PostCommentCallback;
import com.fennelin.ps.lockscreen.task.PostCommentTask;
import com.fennelin.ps.lockscreen.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

final class UploadImgCallback extends SimpleResultCallback {
	private final CommentResponse.Comment comment;
	/**
	 * All image paths in display order, including ones uploaded earlier; it sets the order of the
	 * joined keys.
	 */
	private final ArrayList imgs;
	/**
	 * Maps an image path to its upload result. The same map is shared with ReleaseTopicService and
	 * ReleaseTopicCallback and sent back in every broadcast.
	 */
	private final HashMap resultMap;

	final PostCommentCallback listener;

	UploadImgCallback(ReleaseTopicService service, CommentResponse.Comment comment,
			ArrayList imgs, HashMap resultMap,
			PostCommentCallback listener) {
		this.service = service;
		this.comment = comment;
		this.imgs = imgs;
		this.resultMap = resultMap;
		this.listener = listener;
	}

	final ReleaseTopicService service;

	@Override
	public final void onError(ApiException error) {
		UploadImgResponse uploadImgResponse = new UploadImgResponse();
		// On error a response is built here, so receivers still get a message to show.
		uploadImgResponse.msg = "图片上传失败";
		int releaseResponseCode = 1;
		LogUtil.debug("sendBroadCast " + releaseResponseCode);
		Intent callBackIntent = new Intent("releaseTopicFinish");
		callBackIntent.putExtra("releaseResponseCode",
				releaseResponseCode);
		callBackIntent.putExtra("resultMap", resultMap);
		callBackIntent.putExtra("uploadImgResponse",
				uploadImgResponse);
		service.localBroadcastManager.sendBroadcast(callBackIntent);
		service.stopSelf();
	}

	@Override
	public final void onSuccess(Object result) {
		UploadImgResponse uploadImgResponse = (UploadImgResponse) result;
		// A null result and any non-zero status both take the failure branch.
		if (uploadImgResponse != null && uploadImgResponse.status == 0) {
			comment.imgKeys = getImgKeyStr();
			new PostCommentTask(service, comment, listener)
					.executeCompat();
		} else {
			int releaseResponseCode = 1;
			LogUtil.debug("sendBroadCast " + releaseResponseCode);
			Intent callBackIntent = new Intent("releaseTopicFinish");
			callBackIntent.putExtra("releaseResponseCode",
					releaseResponseCode);
			callBackIntent.putExtra("resultMap", resultMap);
			callBackIntent.putExtra("uploadImgResponse",
					uploadImgResponse);
			service.localBroadcastManager.sendBroadcast(callBackIntent);
			service.stopSelf();
		}
	}

	/**
	 * 获取图片key串
	 */
	protected String getImgKeyStr() {
		// No images gives an empty key string.
		if (imgs.isEmpty()) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		// Paths with no entry in resultMap are skipped; e.g. imgs [a, b, c] with keys ka and kc
		// for a and c gives "ka,kc".
		for (int i = 0; i < imgs.size(); i++) {
			UploadImgResponse.OneImgUploadResponse resp = (UploadImgResponse.OneImgUploadResponse) resultMap
					.get(imgs.get(i));
			if (resp == null) {
				continue;
			}
			sb.append(resp.key);
			sb.append(",");
		}
		// Drops the trailing comma left by the loop, if any key was appended.
		if (sb.length() > 0) {
			sb.deleteCharAt(sb.length() - 1);
		}
		return sb.toString();
	}
}
