/*
 * Opens the system content picker for images and turns the returned URI into a file path. It
 * passes that path to CutImgAct, and finishes after any result, whether picked or cancelled.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.BaseActivity;

/**
 * 功能 ：选择本地图片
 */
public class PickImgFromGalleryAct extends BaseActivity {
	/**
	 * Taken from the extra, defaulting to 1; onActivityResult handles only case 1.
	 */
	private int requestCode;
	
	public static void launch(Context context) {
		Intent intent = new Intent(context, PickImgFromGalleryAct.class);
		Bundle bundle = new Bundle();
		bundle.putInt("actRequestCode", 1);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) 
		{
			switch (requestCode) {
			
			case 1:
				
				Uri img = data.getData();
				String path = "";
				// The DATA column holds the file path. If the provider returns no cursor, the
				// URI's own path is used instead.
				String[] projection = { MediaStore.Images.Media.DATA };
				Cursor cursor = getContentResolver().query(img, projection, null,null, null);
				if (cursor != null) {
					int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					// Only the first row is read.
					cursor.moveToFirst();
					path = cursor.getString(columnIndex);
					cursor.close();
				} else {
					path = img.getPath();
				}

				CutImgAct.launch(this, path);
				break;
			}
		}
		
		// This runs on cancel too, so the activity never stays open once the picker returns.
		finish();
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestCode = getIntent().getIntExtra("actRequestCode", 1);
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, requestCode);
	}

}
