/*
 * Lets the user edit their display name, gender and avatar, then saves them through UserManager.
 * For the avatar, a list dialog offers the camera (request 0, writing into photoFile) or the
 * gallery (request 1). Both results go to the system crop screen (request 2), whose bitmap is
 * shown and written as a PNG over photoFile. The save button trims and checks the name and shows a
 * progress dialog. If there is a new image, it reuses a cached upload response for photoFile or
 * uploads the file; otherwise it saves at once. The upload and save callbacks receive this
 * activity.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.BaseActivity;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo.Gender;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.library.image.ImageFileUtils;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.adapter.ImageSelectAdapter;
import com.fennelin.ps.lockscreen.dialog.ListDialog;
import com.fennelin.ps.lockscreen.imageloader.DefaultImageDisplayer;
import com.fennelin.ps.lockscreen.util.KeyboardUtil;
import com.fennelin.util.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 输入用户名的页面
 */
public class EditNameAct extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private EditText nameEdit;
	private ImageView avatarView;
	/**
	 * Loaded in onCreate and edited in place: name on save, gender on list tap, imgId from an
	 * upload response, before being passed to updateUserInfo.
	 */
	UserInfo userInfo;
	private ListView genderList;
	private TextView genderText;
	private boolean finishWhenSuccess;//保存用户信息成功后是否销毁此Activity
	/**
	 * Index i holds the label for gender value i + 1, as onCreate and the gender list both map it.
	 */
	private String[] genderNames;
	private ImageView genderArrow;
	/**
	 * Set when a save starts and cleared by dismissProgress.
	 */
	ProgressDialog progressDialog;
	/**
	 * Sends the image to the system crop action as request 2, asking for a 1:1, 78 by 78 result.
	 * With return-data set, the cropped bitmap comes back in the "data" extra rather than as a
	 * file. A null uri only logs, so no crop screen opens.
	 */
	private void cropImage(Uri uri) {
		if (uri == null) {
			Log.i(TAG, "The uri is not exist.");
			return;
		}

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX , aspectY :宽高的比例
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		// outputX , outputY : 裁剪图片宽高
		intent.putExtra("outputX", 78);
		intent.putExtra("outputY", 78);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	/**
	 * Becomes true only after a crop result arrives, and decides whether saving needs an uploaded
	 * image.
	 */
	private boolean hasNewImage;

	/**
	 * One cache file per activity instance: the camera writes into it, the cropped PNG overwrites
	 * it, and its absolute path is the uploadCache key.
	 */
	File photoFile;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored for every request code, so a cancelled capture never
		// reaches the crop step.
		if (resultCode != RESULT_CANCELED) {
			switch (requestCode) {
			case 0:
				// The camera was given photoFile as EXTRA_OUTPUT, so the full picture is read from
				// that file rather than from the result intent.
				cropImage(Uri.fromFile(photoFile));
				break;
			case 1:
				// The gallery pick returns the chosen image's content uri in the result intent.
				cropImage(data.getData());
				break;
			case 2:
				if (data != null) {
					Bundle extras = data.getExtras();
					if (extras != null) {
						Bitmap photo = extras.getParcelable("data");
						avatarView.setImageBitmap(photo);
						hasNewImage = true;
						ImageFileUtils.saveBitmapAsPng(photo, photoFile);
						// The file now holds a new picture, so any upload response stored under
						// this path is stale; removing it forces a fresh upload on the next save.
						uploadCache.remove(photoFile.getAbsolutePath());
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		case R.id.rightButton:
			// Taps are ignored while an upload or save is in progress.
			if (isSaving || isUploading) {
				return;
			}
			// The trimmed name is written into userInfo before the check, so a name of only spaces
			// becomes empty and is rejected.
			userInfo.userName = nameEdit.getText().toString().trim();
			if (TextUtils.isEmpty(userInfo.userName)) {
				showToastShort("名字不能为空！");
				return;
			}
			// Indeterminate and cancelable; dismissProgress closes it.
			progressDialog = ProgressDialog.show(this, "", "保存中", true, true);
			if (hasNewImage) {
				// A response already stored for this path skips the upload and goes straight to
				// saving.
				UploadImgResponse.OneImgUploadResponse cachedRes = uploadCache.get(photoFile.getAbsolutePath());
				if (cachedRes != null) {
					saveUserInfo(cachedRes);
				} else {
					ArrayList<String> fileList = new ArrayList<String>();
					fileList.add(photoFile.getAbsolutePath());
					// The cache map is handed to the upload together with the callback.
					ImageManager.getInstance().uploadImages(fileList, uploadCache, new UploadImgCallback(this));
				}
			} else {
				// Without a new picture, imgId keeps its loaded value.
				saveUserInfo(null);
			}
			break;
		case R.id.avatar:
			new ListDialog(this, this, R.array.edit_avatar_choices).show();
			break;
		case R.id.gender:
			KeyboardUtil.hideSoftInput(this);
			// The first tap only builds and attaches the adapter; later taps toggle the list and
			// keep the arrow's selected state equal to the list being shown.
			if (genderAdapter == null) {
				GenderSelector genderCheckListener = new GenderSelector(this);
				genderAdapter = new ImageSelectAdapter(this, Arrays.asList(genderNames), genderCheckListener);
				genderList.setAdapter(genderAdapter);
			} else {
				boolean show = genderList.getVisibility() == View.VISIBLE;
				genderList.setVisibility(show ? View.GONE : View.VISIBLE);
				genderArrow.setSelected(!show);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_name);

		nameEdit = (EditText) findViewById(R.id.nick_name);
		UserManager userManager = UserManager.getInstance();
		userInfo = userManager.loadUserInfo();
		nameEdit.setText(userInfo.userName);
		// 游标置后
		CharSequence text = nameEdit.getText();
		if (text instanceof Spannable) {
			Spannable spanText = (Spannable) text;
			Selection.setSelection(spanText, text.length());
		}

		findViewById(R.id.leftButton).setOnClickListener(this);

		View genderContainer = findViewById(R.id.gender);
		genderContainer.setOnClickListener(this);
		genderList = (ListView) findViewById(R.id.list_gender);
		genderList.setOnItemClickListener(this);
		genderText = (TextView) findViewById(R.id.genderName);
		genderArrow = (ImageView) findViewById(R.id.gender_arrow);
		genderNames = getResources().getStringArray(R.array.gender);
		// Gender values start at 1, so value 2 shows genderNames[1]; an unknown gender leaves the
		// label as laid out.
		if (userInfo.gender != Gender.Unkoown.val) {
			genderText.setText(genderNames[userInfo.gender - 1]);
		}
		findViewById(R.id.rightButton).setOnClickListener(this);
		findViewById(R.id.avatar).setOnClickListener(this);
		avatarView = (ImageView) findViewById(R.id.user_avatar);
		if (!TextUtils.isEmpty(userInfo.userIcon)) {
			ImageLoader.getInstance().displayImage(userInfo.userIcon, avatarView, DefaultImageDisplayer.thumbOptions);
		}
		Intent intent = getIntent();
		finishWhenSuccess = intent.getBooleanExtra("finishWhenSuccess", false);
		// The current time in milliseconds names the cache file.
		photoFile = ImageFileUtils.createCacheFile(this, System.currentTimeMillis() + "", "photo");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		destroyed = true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The avatar choice dialog's list and the gender list both report here, told apart by the
		// parent view id.
		int resId = parent.getId();
		switch (resId) {
		case R.id.list:
			switch (position) {
			case 0:// 拍照
				// Camera capture is refused with a toast when external storage is not mounted.
				if (!StorageUtil.isExternalStorageMounted()) {
					showToastShort("没有sd卡，暂时不能拍照");
					return;
				}
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
				startActivityForResult(intent, 0);
				break;
			case 1:// 从相册选择
				Intent pickIntent = new Intent();
				pickIntent.setType("image/*");
				pickIntent.setAction(Intent.ACTION_GET_CONTENT);
				startActivityForResult(pickIntent, 1);
				break;
			default:
				break;
			}
			break;
		case R.id.list_gender:
			genderText.setText(genderNames[position]);
			// List position 0 becomes gender value 1, matching the mapping in onCreate.
			userInfo.gender = position + 1;
			// Redraws the list so the selection marks follow the new choice, then collapses it.
			genderAdapter.notifyDataSetChanged();
			genderList.setVisibility(View.GONE);
			genderArrow.setSelected(false);
			break;
		default:
			break;
		}
	}

	boolean isSaving;
	boolean isUploading;
	/**
	 * Maps a file's absolute path to its upload response; capacity 1 since only photoFile is ever
	 * used as a key.
	 */
	final HashMap<String, UploadImgResponse.OneImgUploadResponse> uploadCache = new HashMap<String, UploadImgResponse.OneImgUploadResponse>(1);
	private ImageSelectAdapter genderAdapter;
	boolean destroyed;
	/**
	 * Copies the uploaded image's key into imgId when a response is given, then sends userInfo to
	 * updateUserInfo with a SaveInfoCallback.
	 */
	void saveUserInfo(UploadImgResponse.OneImgUploadResponse oneRes) {
		if (oneRes != null) {
			userInfo.imgId = oneRes.key;
		}
		UserManager.getInstance().updateUserInfo(userInfo, new SaveInfoCallback(this));
	}

	/**
	 * Result code 201 is what LockScreenAct checks for on request 2 before continuing to the
	 * release screen.
	 */
	public void finishWithResult() {
		setResult(201, null);
		finish();
	}

	/**
	 * Does nothing when no dialog is showing, so it can be called more than once.
	 */
	public void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

}
