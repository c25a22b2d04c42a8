/*
 * Reports the result of posting a comment by local broadcast, then stops the owning service. Both
 * outcomes send the action "releaseTopicFinish" with a response code, the shared image map and a
 * null upload response. onFinish only stops the service.
 */
package com.fennelin.ps.lockscreen.service;

import android.content.Intent;

import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ps.lockscreen.task.PostCommentCallback;
import com.fennelin.ps.lockscreen.util.LogUtil;

import java.util.HashMap;

/**
 * 发布评论回调
 */
final class ReleaseTopicCallback implements PostCommentCallback {
	/**
	 * The owning service: its local broadcast manager sends results, and onFinish stops it.
	 */
	final ReleaseTopicService service;

	final HashMap resultMap;

	ReleaseTopicCallback(ReleaseTopicService releaseTopicService, HashMap resultMap) {
		this.service = releaseTopicService;
		this.resultMap = resultMap;
	}

	@Override
	public final void onSuccess() {
		// Code 0 marks a posted comment. onFailure sends 2, and UploadImgCallback sends 1 when the
		// image upload fails.
		int releaseResponseCode = 0;
		LogUtil.debug("sendBroadCast " + releaseResponseCode);
		Intent callBackIntent = new Intent("releaseTopicFinish");
		callBackIntent.putExtra("releaseResponseCode",
				releaseResponseCode);
		callBackIntent.putExtra("resultMap", resultMap);
		// The cast picks one putExtra overload, since a bare null would be ambiguous.
		callBackIntent.putExtra("uploadImgResponse",
				(UploadImgResponse) null);
		service.localBroadcastManager.sendBroadcast(callBackIntent);
	}

	@Override
	public final void onFailure() {
		int releaseResponseCode = 2;
		LogUtil.debug("sendBroadCast " + releaseResponseCode);
		Intent callBackIntent = new Intent("releaseTopicFinish");
		callBackIntent.putExtra("releaseResponseCode",
				releaseResponseCode);
		callBackIntent.putExtra("resultMap", resultMap);
		callBackIntent.putExtra("uploadImgResponse",
				(UploadImgResponse) null);
		service.localBroadcastManager.sendBroadcast(callBackIntent);
	}

	@Override
	public final void onFinish() {

		service.stopSelf();
	}

}
