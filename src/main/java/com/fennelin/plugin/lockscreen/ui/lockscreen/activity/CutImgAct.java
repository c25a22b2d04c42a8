/*
 * Lets the user crop an image to the screen's aspect ratio and saves the crop as a lock-screen
 * image. onCreate hands the image to the system crop activity and has it write a JPEG into
 * cropFile. onActivityResult then copies a non-empty crop into the external cache directory and
 * records it in the image database. It dispatches event 1 with that record, and either registers
 * imageId with topicId or uploads the crop through UploadCallback. The activity finishes after
 * every result.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.BaseActivity;
import android.text.TextUtils;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.SubField;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse.OneImgUploadResponse;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.library.image.ImageFileUtils;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.screen.ScreenUtil;
import com.fennelin.util.storage.StorageUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能 ：裁剪图片
 */
public class CutImgAct extends BaseActivity {
	/**
	 * Created in onCreate before the cropper starts, and read back in onActivityResult, so it must
	 * survive between the two.
	 */
	private File cropFile;
	/**
	 * An empty value selects the upload branch in onActivityResult; launch always sends an empty
	 * one.
	 */
	private String imageId;
	private int topicId;
	
	/**
	 * 从gallery获取图片路径
	 */
	public static void launch(Context context, String imgPath) {
		// Request code 1 is the only case onActivityResult handles, and an empty IMAGE_ID with
		// TOPIC_ID 0 makes the result upload the crop.
		Intent intent = new Intent(context, CutImgAct.class);
		intent.putExtra("filePath", imgPath);
		intent.putExtra("requestCode", 1);
		intent.putExtra("IMAGE_ID", "");
		intent.putExtra("TOPIC_ID", 0);

		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();

		String filePath = extras.getString("filePath");
		// This becomes the crop request code, so it must match the case in onActivityResult.
		int requestCode = extras.getInt("requestCode");
		imageId   = extras.getString("IMAGE_ID");
		topicId = extras.getInt("TOPIC_ID");
		
		Uri imageUri = Uri.fromFile(new File(filePath));
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(imageUri, "image/*");
		intent.putExtra("crop", "true");
		// The crop box follows the screen proportions, so a 1080 by 1920 screen gives a 9:16 box.
		intent.putExtra("aspectX", ScreenUtil.screenWidth);
		intent.putExtra("aspectY", ScreenUtil.screenHeight);

		// The crop is written to the EXTRA_OUTPUT file rather than returned as a Bitmap in the
		// result intent.
		intent.putExtra("return-data", false);
		cropFile = ImageFileUtils.createCacheFile(this, "shareImg","img");
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
		intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true); // no face detection

		startActivityForResult(intent, requestCode);

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled crop skips straight to finish without saving anything.
		if(resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// The crop is in cropFile; many croppers return no data with it.
				if(cropFile.length() > 0){
					OneImg lockImg = createLockImage(cropFile, this);
					if(lockImg != null){
						showToastShort("设为锁屏成功");
						// Event code 1 carries the newly inserted image to the listeners.
						Event event = new Event(1, lockImg);
						EventDispatcher.getInstance().dispatch(event);
						
						if (!TextUtils.isEmpty(imageId)) {
							ImageManager.getInstance().addLockScreenImg(imageId, topicId, 1);
						} else {
							String tmpImagePath = cropFile.getAbsolutePath();
							ArrayList<String> imgPaths = new ArrayList<String>();
							imgPaths.add(tmpImagePath);
							// uploadImagesOfType fills this map, and UploadCallback reads it back
							// using the same path as the key.
							HashMap<String, OneImgUploadResponse> uploadResults = new HashMap<String, OneImgUploadResponse>(1);
							UploadCallback callback = new UploadCallback(uploadResults, tmpImagePath);
							ImageManager.getInstance().uploadImagesOfType(imgPaths, 0, uploadResults, callback);
						}
					}else{
						showToastShort("设为锁屏失败");
					}
				}

				break;
			}
		}

		// The activity finishes whether the crop succeeded or failed.
		super.onActivityResult(requestCode, resultCode, data);
		finish();
	}
	
	/**
	 * The copy gets a millisecond-timestamp name, such as 1500000000000, in the external cache
	 * directory. Its database id is set from insertImage. On IOException it returns null, which
	 * shows the failure toast.
	 */
	private static OneImg createLockImage(File img, Context context){
		OneImg lockImage = null;
		
		try {
			File lockHomeDir = StorageUtil.getExternalCacheDir(context);
			File lockFile = new File(lockHomeDir, System.currentTimeMillis() + "");
			lockFile.createNewFile();
			ImageFileUtils.copyFile(lockFile, img);
			
			lockImage = new OneImg();
			SubField subField = lockImage.getSubField();
			subField.file = lockFile.getAbsolutePath();
			subField.downloadState = ImageManager.getInstance().createDatabase().downloadedState;
			lockImage.getSubField().id = ImageManager.getInstance().createDatabase().insertImage(lockImage);
		} catch (IOException e) {
			e.printStackTrace();
			lockImage = null;
		}
		
		return lockImage;
	}
}
