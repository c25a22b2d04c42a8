/*
 * Handles the result of the image-list request that ImgListFetchTask starts. On success it stores
 * the images, starts a download thread if none is running, and raises the task's version. On
 * finish it saves the new version and fetch start time if the version rose, then clears
 * DownloadGate.fetchingList.
 */
package com.fennelin.ls.common.module.common.image;

import com.fennelin.ls.common.module.SimpleResultCallback;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.result.ResultCode;

import java.util.List;

final class ImgListFetchCallback extends SimpleResultCallback {

	final ImgListFetchTask owner;
	final int startVersion;

	ImgListFetchCallback(ImgListFetchTask owner, int startVersion) {
		this.owner = owner;
		this.startVersion = startVersion;
	}

	@Override
	public void onFinish() {
		// A failed or empty response leaves the version equal to startVersion, so the stored time
		// and version stay unchanged.
		if (owner.version > startVersion) {
			owner.prefs.getPreferences().edit().putLong("imgListStateUpdateTime", owner.startTime).commit();
			owner.prefs.getPreferences().edit().putInt("imgListStateVersion", owner.version).commit();
		}

		synchronized (DownloadGate.class) {
			DownloadGate.fetchingList = false;
		}
	}

	@Override
	public void onSuccess(Object obj) {
		ImgResponse resp = (ImgResponse) obj;
		if (resp != null && ResultCode.isOk(resp.status)) {
			List<OneImg> imgs = resp.imgs;
			if (imgs != null) {
				if (!imgs.isEmpty()) {//保存图片信息
					ImageDatabase imgDB = owner.manager.createDatabase();
					imgDB.insertImages(imgs);

					//开启新的下载任务去下载
					if (!DownloadGate.downloading) {
						ImgDownloadTask task = new ImgDownloadTask();
						new Thread(task).start();
					}

					// The version saved is one more than the server's ver, so for example ver 7 is
					// stored as 8.
					resp.ver += 1;
					owner.version = resp.ver;
				}
			}
		}
	}
}
