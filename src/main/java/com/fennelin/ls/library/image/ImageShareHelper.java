/*
 * User-facing image actions: saving a copy into the favourites folder on external storage, sharing
 * a file through the system chooser, and reporting save outcomes. Both save paths create the
 * favourite file with ImageFileUtils and fill it, either by copying or by writing a drawable. Both
 * then go through showSaveResult, which asks the media scanner to index a successful save and
 * toasts the outcome.
 */
package com.fennelin.ls.library.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.util.storage.StorageUtil;

import java.io.File;

public final class ImageShareHelper {

	//保存收藏的图片
	public static void saveToGallery(Activity act, File srcFile) {
		// The favourite is named after the source file. Unlike saveImage, this path does not check
		// that external storage is mounted.
		File desFile = ImageFileUtils.createFavoriteFile(srcFile.getName());
		boolean result = ImageFileUtils.copyFile(desFile, srcFile);
		showSaveResult(act, desFile, result);
	}

	private static void showSaveResult(final Activity act, File desFile, boolean result) {
		if (result) {
			// The scan broadcast lets gallery apps index the new file.
			Uri uri = Uri.fromFile(desFile);
			//用图库扫描添加图片到图库
			act.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
			Toast.makeText(act, "保存成功，请在相册中查看，保存路径" + desFile.getAbsolutePath(), Toast.LENGTH_LONG).show();
		} else {
			//保存到sd卡不成功，
			Toast.makeText(act, "保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	//分享图片
	public static void shareImage(Context context, File shareFile) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));

		// 添加分享内容标题
		intent.putExtra(Intent.EXTRA_SUBJECT, ConfigStore.getString("SHARE_TITLE"));

		// 添加分享内容
		intent.putExtra(Intent.EXTRA_TEXT, ConfigStore.getString("SHARE_CONTENT"));
		// The MIME type matches the .jpg files the helpers produce.
		intent.setType("image/jpeg");
		// The chooser needs this flag to start when the context is not an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The chooser intent is a separate intent, so it gets the flag as well.
		context.startActivity(Intent.createChooser(intent, "分享图片").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	//保存图片到收藏
	public static void saveImage(ImgResponse.OneImg clickedImg, Activity act) {

		// This stays false on the no-storage branch, which shows its own toast instead of calling
		// showSaveResult.
		boolean result = false;
		if (!StorageUtil.isExternalStorageMounted()) {
			Toast.makeText(act, "没有sd卡，暂时不能保存", Toast.LENGTH_SHORT).show();
		} else {
			// The file is named by the image id; for example, id 42 gives favoriteImg/42.jpg. If
			// creation returns null, both branches yield false: the drawable path fails inside its
			// try block, and copyFile rejects a null target.
			File desFile = ImageFileUtils.createFavoriteFile(clickedImg.getId() + "");
			if (clickedImg.isApkImg()) {
				// Images whose isApkImg() is true are written from resId; all others are copied
				// from the path in getSubField().file.
				result = ImageFileUtils.saveDrawableToFile(act, clickedImg.resId, desFile) != null;
			} else {
				File srcFile = new File(clickedImg.getSubField().file);
				result = ImageFileUtils.copyFile(desFile, srcFile);
			}
			showSaveResult(act, desFile, result);
		}
	}
}
