/*
 * Runs a started, unbound service that uploads a comment's images and then posts the comment. For
 * the action "releaseTopic" it reads the image paths, the map of uploaded images and the comment
 * from the intent. It uploads only the images not yet in the map. UploadImgCallback then either
 * posts the comment or broadcasts a failure and stops the service.
 */
package com.fennelin.ps.lockscreen.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class ReleaseTopicService extends Service {

	public ReleaseTopicService() {
	}

	/**
	 * Set in onCreate; both callbacks read it directly to send their results.
	 */
	LocalBroadcastManager localBroadcastManager;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Any exception here, for example from a missing extra, is only printed.
		try {
			final String action = intent.getAction();
			LogUtil.debug("start with action:" + action);
			if ("releaseTopic".equals(action)) {
				ArrayList<String> imgs = intent.getStringArrayListExtra("imgs");
				HashMap resultMap = (HashMap) intent
						.getSerializableExtra("resultMap");
				CommentResponse.Comment comment = (CommentResponse.Comment) intent
						.getSerializableExtra("comment");
				ArrayList<String> localImgs = new ArrayList<String>();
				localImgs.addAll(imgs);
				// Paths already keyed in resultMap are not uploaded again; e.g. imgs [a, b, c]
				// with a key for a uploads only [b, c].
				localImgs.removeAll(resultMap.keySet());

				final ReleaseTopicCallback releaseCallback = new ReleaseTopicCallback(
						this, resultMap);

				ImageManager imageManager = ImageManager.getInstance();
				// 上传图片
				imageManager.uploadImagesOfType(localImgs, 1, resultMap,
						new UploadImgCallback(this, comment,
								imgs, resultMap, releaseCallback));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Not sticky: if the process is killed, the system does not restart the service to redo
		// this work.
		return START_NOT_STICKY;
	}

}
