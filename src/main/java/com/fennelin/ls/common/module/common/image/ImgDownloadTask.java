/*
 * Downloads pending images from the image database into the external cache directory one at a
 * time. It writes each saved file path and the downloaded state back to the database, then passes
 * the saved images to ImageManager.prepareBlurs. It claims DownloadGate.downloading under the
 * class lock and, in a finally block, clears it and stamps the download time, so a run started
 * meanwhile returns at once. Without Wi-Fi or the 3G setting, it fetches at most one image, and
 * only when none was downloaded today.
 */
package com.fennelin.ls.common.module.common.image;

import android.content.Context;
import android.os.Environment;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.SubField;
import com.fennelin.util.log.LogUtil;
import com.fennelin.util.screen.NetworkUtil;
import com.fennelin.util.storage.StorageUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public final class ImgDownloadTask implements Runnable {

	@Override
	public void run() {
		synchronized (DownloadGate.class) {
			if (DownloadGate.downloading) {
				return;
			} else {
				DownloadGate.downloading = true;
			}
		}// end-sync

		try {

			ImgPrefs imgPrefs = ImageManager.getInstance().getImgPrefs();
			Context context = ConfigStore.getContext();
			ImageDatabase imgDB = ImageManager.getInstance().createDatabase();

			// When true, the loop below stops after the first image.
			boolean downloadIn3g = false;
			if (!imgPrefs.canDownload()) {
				int todayDownloaded = imgDB.countTodaySaved(ImageDatabase.downloadedState);
				if (todayDownloaded > 0) {
					return;
				} else {
					downloadIn3g = true;
				}
			}// end-if

			LogUtil.debug("LoadImgTask");

			List<OneImg> imgs = imgDB.getPendingImages();
			File cacheDir = StorageUtil.getExternalCacheDir(context);
			if (!cacheDir.exists()) {
				return;
			}

			com.nostra13.universalimageloader.core.download.ImageDownloader downloader = new com.nostra13.universalimageloader.core.download.BaseImageDownloader(context);
			// Off Wi-Fi, the downloader is wrapped in the library's slow-network variant.
			if (!NetworkUtil.isWifi(context)) {
				downloader = new com.nostra13.universalimageloader.core.download.SlowNetworkImageDownloader(downloader);
			}

			com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator nameGen = new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator();

			List<OneImg> downloadedImgs = new ArrayList<OneImg>();
			int i = 0;
			// With 5 pending images and downloadIn3g true, only i = 0 passes i <= 0, so exactly
			// one image is tried.
			while (i < imgs.size() && (!downloadIn3g || i <= 0)) {
				OneImg img = imgs.get(i);
				// Losing the network or running low on space ends the whole loop; it does not just
				// skip this image.
				if (NetworkUtil.isNetworkAvailable(context) && enableSaveData()) {
					InputStream is = null;
					BufferedOutputStream bos = null;
					// The name comes from an MD5 of the URL, so the same URL always maps to the
					// same cache file.
					File localFile = new File(cacheDir, nameGen.generate(img.url));
					try {
						is = downloader.getStream(img.url, null);
						bos = new BufferedOutputStream(new FileOutputStream(localFile), 32 * 1024);
						try {
							com.nostra13.universalimageloader.utils.IoUtils.copyStream(is, bos);
							SubField subField = img.getSubField();
							// The row is updated only after the copy finishes without throwing. A
							// failed image stays pending, and the loop goes on to the next one.
							subField.downloadState = ImageDatabase.downloadedState;
							subField.file = localFile.getAbsolutePath();
							imgDB.updateImage(img);
							downloadedImgs.add(img);
						} finally {
							com.nostra13.universalimageloader.utils.IoUtils.closeSilently(bos);
						}
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						com.nostra13.universalimageloader.utils.IoUtils.closeSilently(is);
					}
				} else {
					break;
				}
				i += 1;
			}// end-while

			//at least one image has been saved
			if (!downloadedImgs.isEmpty()) {
				LogUtil.debug("图片下载成功，即将进行高斯模糊处理");
				ImageManager.getInstance().prepareBlurs(downloadedImgs);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			synchronized (DownloadGate.class) {
				DownloadGate.downloading = false;
				// This also runs after the early returns and after failures, so
				// DownloadGate.shouldDownload waits a full threshold before the next run.
				ImgPrefs.markDownloadTime();
			}
		}
	}

	/**
	 * Returns true when external storage is not mounted. Otherwise it needs at least 10 MB free at
	 * the storage root; for example, 15,728,640 bytes / 1024 / 1024 = 15 MB passes.
	 */
	private boolean enableSaveData() {
		boolean canSave = true;
		if (StorageUtil.isExternalStorageMounted()) {
			String root = Environment.getExternalStorageDirectory().getAbsolutePath();
			long remainingMB = StorageUtil.getAvailableBytes(root) / 1024L / 1024L;
			canSave = remainingMB >= 10;
		}
		return canSave;
	}

}
