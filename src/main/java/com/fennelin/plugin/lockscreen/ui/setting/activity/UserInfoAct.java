/*
 * Shows and edits the signed-in user's profile: avatar, nickname and gender. Edits go into a
 * working UserInfo and are compared with a clone taken at start to decide whether a save or a save
 * prompt is needed. Avatar, nickname and the save prompt are changed through child activities,
 * whose results come back in onActivityResult keyed by request code. The avatar goes through
 * capture or pick, then crop, then upload before the profile is submitted. A slide animation hides
 * the content for the nickname screen and restores it afterwards.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.fennelin.ls.common.module.ResultCallback;
import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse.OneImgUploadResponse;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo;
import com.fennelin.ls.common.module.bean.common.usercenter.UserInfo.Gender;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.library.image.ImageFileUtils;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.GenderAdapter;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.ItemCheckListener;
import com.fennelin.plugin.lockscreen.widget.PluginTitleBar;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own click listener, its gender row listener and the ItemCheckListener that
 * GenderAdapter asks which row is checked.
 */
public final class UserInfoAct extends PluginBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ItemCheckListener {
    View contentView;
    /**
     * Receives the camera photo and later the cropped PNG; its absolute path is the key into
     * uploadedImages.
     */
    File photoFile;
    /**
     * saveUserInfo does nothing while either flag is true, so a second tap cannot start a parallel
     * save or upload.
     */
    boolean isSaving;
    boolean isUploading;
    protected boolean isDestroyed;
    private ListView genderList;
    private List<Gender> genderOptions;
    private GenderAdapter genderAdapter;
    private ImageView headView;
    private TextView nickNameView;
    private ImageView genderFlagView;
    private TextView genderView;
    /**
     * Baseline clone taken in initViews; isUnchanged compares its userName and gender with
     * userInfo.
     */
    private UserInfo originalInfo;
    private UserInfo userInfo;
    /**
     * Set only when a crop result arrives. It makes the profile count as changed and sends saving
     * through the avatar upload.
     */
    private boolean headChanged;
    /**
     * Row index of the chosen gender, equal to userInfo.gender minus one once a gender is picked;
     * isSelected reads it for the adapter.
     */
    private int genderIndex;
    /**
     * Upload responses keyed by local file path and handed to the upload call. A stored entry lets
     * a retry submit without uploading again, and a new crop removes it.
     */
    HashMap<String, OneImgUploadResponse> uploadedImages = new HashMap<>(1);
    /**
     * Completion handlers for the profile update and the avatar upload; onDestroy sets both to
     * null.
     */
    ResultCallback userInfoCallback = new UserInfoSaveCallback(this);
    ResultCallback imageUploadCallback = new AvatarUploadCallback(this);
    /**
     * Holds View.GONE while the nickname screen is open and the content has slid out. onResume
     * then slides it back in.
     */
    int nickAnimState;

    static void submitUploadedInfo(UserInfoAct act, OneImgUploadResponse response) {
        act.submitInfo(response);
    }

    /**
     * Sets nickAnimState back to 0, which is not View.GONE, so onResume stops replaying the
     * slide-in; the return value is always 0.
     */
    static int resetNickAnimState(UserInfoAct act) {
        act.nickAnimState = 0;
        return 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.plugin_user_info;
    }

    @Override
    public final boolean isSelected(int position) {
        // A row counts as checked when its position equals genderIndex. Before any pick
        // genderIndex is 0, so the first row reads as checked.
        return this.genderIndex == position;
    }

    @Override
    public final void initViews() {
        // The file is named from the current time in milliseconds, and saveUserInfo treats a null
        // file as unusable storage.
        this.photoFile = ImageFileUtils.createCacheFile(this, "" + System.currentTimeMillis(), "photo");
        this.genderOptions = new GenderList(this);
        this.genderAdapter = new GenderAdapter(this, this, this.genderOptions);
        this.contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        PluginTitleBar pluginTitleBar = (PluginTitleBar) findViewById(R.id.titlebar);
        pluginTitleBar.setTitle("个人资料");
        this.headView = (ImageView) findViewById(R.id.head_portrait);
        this.nickNameView = (TextView) findViewById(R.id.nick_name);
        pluginTitleBar.getBackButton().setOnClickListener(this);
        ImageView rightButton = pluginTitleBar.getRightButton();
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        this.genderList = (ListView) findViewById(R.id.gender_listview);
        this.genderList.setAdapter(this.genderAdapter);
        this.genderList.setOnItemClickListener(this);
        this.genderFlagView = (ImageView) findViewById(R.id.gender_flag);
        this.genderView = (TextView) findViewById(R.id.gender);
        findViewById(R.id.modify_head_portrait).setOnClickListener(this);
        findViewById(R.id.modify_nick_name).setOnClickListener(this);
        findViewById(R.id.modify_gender).setOnClickListener(this);
        // The clone is the baseline for isUnchanged, and edits are made on the second loaded
        // object.
        this.originalInfo = UserManager.getInstance().loadUserInfo().clone();
        this.userInfo = UserManager.getInstance().loadUserInfo();
        if (!TextUtils.isEmpty(this.userInfo.userIcon)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves the
            // memory needed to decode the avatar.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // default_photo stands in while loading, for an empty URI and on failure; images are
            // cached in memory and on disk.
            DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.default_photo).showImageOnFail(R.drawable.default_photo).showStubImage(R.drawable.default_photo).cacheInMemory().cacheOnDisc().decodingOptions(options).displayer(new SimpleBitmapDisplayer()).bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(this.userInfo.userIcon, this.headView, displayOptions);
        }
        this.nickNameView.setText(TextUtils.isEmpty(this.userInfo.userName) ? "未知" : this.userInfo.userName);
        // An unknown gender keeps the placeholder flag and text and returns early, leaving
        // genderIndex at 0.
        if (this.userInfo.gender == Gender.Unkoown.val) {
            this.genderFlagView.setImageResource(R.drawable.unknown_gender);
            this.genderView.setText("未知");
            return;
        }
        // Reuses the item-click path to draw the stored gender. Gender 2 becomes position 1, which
        // onItemClick turns back into gender 2, so the value and isUnchanged stay the same. The
        // null adapter view and view are not read there.
        onItemClick(null, null, this.userInfo.gender - 1, 0L);
    }

    @Override
    public final void handleBack() {
        finish();
        setResult(RESULT_CANCELED);
        overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_right_out);
        // Event type 14 is dispatched on each exit through handleBack.
        EventDispatcher.getInstance().dispatch(new Event(14, null));
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 81 comes back from UserHeadPortraitAct with result 1 for the camera or 2 for the
        // gallery; its cancel path leaves the default result, which matches neither.
        if (requestCode == 81) {
            if (resultCode == 1) {
                // The camera writes its full-size image to photoFile through the output extra.
                // Without mounted external storage a toast is shown and nothing starts.
                if (StorageUtil.isExternalStorageMounted()) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    intent.putExtra("output", Uri.fromFile(this.photoFile));
                    startActivityForResult(intent, 3);
                    return;
                }
                Toast.makeText(this, "没有sd卡，暂时不能拍照", Toast.LENGTH_SHORT).show();
            } else if (resultCode == 2) {
                Intent galleryIntent = new Intent();
                galleryIntent.setType("image/*");
                galleryIntent.setAction("android.intent.action.GET_CONTENT");
                startActivityForResult(galleryIntent, 4);
            }
        } else if (requestCode == 80) {
            // UserNickNameAct returns data only when Save is pressed; its back path finishes
            // without a result, so data is null and the name stays. The resultCode is not checked
            // here.
            if (data != null) {
                String nickName = data.getStringExtra("MODIFY_NICK_NAME_ACTION");
                this.userInfo.userName = nickName;
                this.nickNameView.setText(nickName);
            }
        } else if (requestCode == 3) {
            // The camera wrote the full photo into photoFile, so cropping starts from that file.
            if (resultCode == RESULT_OK) {
                cropImage(Uri.fromFile(this.photoFile));
            }
        } else if (requestCode == 4) {
            if (resultCode == RESULT_OK) {
                // The picked image URI goes to the crop step, and cropImage ignores a null URI.
                cropImage(data.getData());
            }
        } else if (requestCode == 5) {
            // Request 5 is the crop result. Its bitmap in the "data" extra is shown, flagged as a
            // change, and written over photoFile for upload; an earlier upload of that path is
            // dropped, so the new photo is uploaded.
            if (data != null) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    this.headChanged = true;
                    Bitmap bitmap = (Bitmap) extras.getParcelable("data");
                    this.headView.setImageBitmap(bitmap);
                    ImageFileUtils.saveBitmapAsPng(bitmap, this.photoFile);
                    this.uploadedImages.remove(this.photoFile.getAbsolutePath());
                }
            }
        } else if (requestCode == 82) {
            // SavePromptAct answers 6 to save and 7 to leave without saving; any other result
            // keeps the user on this screen.
            switch (resultCode) {
                case 6:
                    saveUserInfo();
                    return;
                case 7:
                    handleBack();
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Asks a crop activity for a square 78 by 78 image, returned inline as a bitmap in the data
     * extra, which request 5 reads back.
     */
    private void cropImage(Uri uri) {
        if (uri != null) {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 78);
            intent.putExtra("outputY", 78);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, 5);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back goes through confirmExit, so unsaved edits raise the save prompt instead of closing
        // the screen.
        confirmExit();
    }

    @Override
    public final void onClick(View view) {
        int visibility = View.VISIBLE;
        int id = view.getId();
        if (id == R.id.modify_head_portrait) {
            // Opens the photo source choice; its answer arrives as request 81.
            startActivityForResult(new Intent(this, UserHeadPortraitAct.class), 81);
            overridePendingTransition(R.anim.plugin_anim_up, R.anim.plugin_anim_none);
        } else if (id == R.id.modify_nick_name) {
            // Content slides out only if it is VISIBLE. nickAnimState = GONE tells onResume to
            // slide it back.
            if (this.contentView.getVisibility() == View.VISIBLE) {
                this.nickAnimState = View.GONE;
                Animation slideOut = AnimationUtils.loadAnimation(this, R.anim.plugin_anim_left_out);
                slideOut.setAnimationListener(new UserInfoHideAnimListener(this));
                this.contentView.startAnimation(slideOut);
            }
            Intent intent = new Intent(this, UserNickNameAct.class);
            // The displayed text seeds the editor, including the placeholder shown when no name is
            // set.
            intent.putExtra("MODIFY_NICK_NAME_ACTION", this.nickNameView.getText().toString());
            startActivityForResult(intent, 80);
            overridePendingTransition(R.anim.plugin_anim_right_in, R.anim.plugin_anim_none);
        } else if (id == R.id.modify_gender) {
            // Toggles the gender list between VISIBLE and GONE.
            boolean isVisible = this.genderList.getVisibility() == View.VISIBLE;
            if (isVisible) {
                visibility = View.GONE;
            }
            this.genderList.setVisibility(visibility);
        } else if (id == R.id.btn_title_right) {
            saveUserInfo();
        } else if (id == R.id.btn_back) {
            confirmExit();
        }
    }

    private void saveUserInfo() {
        // An unchanged profile only shows a toast, and nothing is sent.
        if (isUnchanged()) {
            Toast.makeText(this, "未修改信息", Toast.LENGTH_SHORT).show();
        } else if (!this.isSaving && !this.isUploading) {
            // An empty name stops the save with a toast before any upload starts.
            if (TextUtils.isEmpty(this.userInfo.userName)) {
                showToastShort("名字不能为空！");
            } else if (this.headChanged) {
                if (this.photoFile == null) {
                    showToastShort("sd卡不可用");
                    return;
                }
                // A response already stored for this path means this cropped file was uploaded
                // before, so the profile is submitted with it directly.
                OneImgUploadResponse uploadedImage = this.uploadedImages.get(this.photoFile.getAbsolutePath());
                if (uploadedImage != null) {
                    submitInfo(uploadedImage);
                    return;
                }
                // Uploads the single file with the response map handed along; completion is
                // reported to imageUploadCallback.
                ArrayList<String> paths = new ArrayList<>();
                paths.add(this.photoFile.getAbsolutePath());
                ImageManager.getInstance().uploadImages(paths, this.uploadedImages, this.imageUploadCallback);
            } else {
                // Without a new avatar the profile is submitted as it is, keeping its imgId.
                submitInfo(null);
            }
        }
    }

    void submitInfo(OneImgUploadResponse uploadedImage) {
        if (uploadedImage != null) {
            // Only the upload key is copied, into imgId; userIcon is left as it was loaded.
            this.userInfo.imgId = uploadedImage.key;
        }
        UserManager.getInstance().updateUserInfo(this.userInfo, this.userInfoCallback);
    }

    private void confirmExit() {
        // With no edits the screen closes at once; otherwise SavePromptAct decides, and its answer
        // is handled as request 82.
        if (isUnchanged()) {
            handleBack();
            return;
        }
        startActivityForResult(new Intent(this, SavePromptAct.class), 82);
        overridePendingTransition(R.anim.plugin_anim_up, R.anim.plugin_anim_none);
    }

    private boolean isUnchanged() {
        // Compares only the avatar flag, the name and the gender, with TextUtils.equals treating
        // two null names as equal; imgId is not compared.
        return !this.headChanged && TextUtils.equals(this.originalInfo.userName, this.userInfo.userName) && this.originalInfo.gender == this.userInfo.gender;
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate so that it applies when the views are
        // created; -1 means none was passed.
        int themeId = getIntent().getIntExtra("themeId", -1);
        if (themeId >= 0) {
            setTheme(themeId);
        }
        super.onCreate(bundle);
    }

    @Override
    protected final void onDestroy() {
        this.isDestroyed = true;
        this.userInfoCallback = null;
        this.imageUploadCallback = null;
        // Event type 10, also sent by ShareActivity, is one of the types SettingActivity registers
        // for.
        EventDispatcher.getInstance().dispatch(new Event(10, null));
        super.onDestroy();
        System.out.println("UserInfoActivity..................onDestroy");
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Gender values are one-based: row 0 stores 1 and row 1 stores 2.
        this.userInfo.gender = position + 1;
        this.genderIndex = position;
        Gender gender = this.genderOptions.get(position);
        // Only an option whose val equals Male.val gets the boy icon and its text; every other
        // option gets the girl icon and the other text.
        this.genderFlagView.setImageResource(gender.val == Gender.Male.val ? R.drawable.boy : R.drawable.girl);
        this.genderView.setText(gender.val == Gender.Male.val ? "男" : "女");
        // Redraws the rows so the check mark follows genderIndex, then closes the list.
        this.genderAdapter.notifyDataSetChanged();
        this.genderList.setVisibility(View.GONE);
    }

    /**
     * Runs after the content slid back in from the nickname screen: shows the edited name and
     * clears nickAnimState, so later returns (photo, crop, prompt) do not replay the slide.
     */
    final void fillViews() {
        resetNickAnimState(this);
        this.nickNameView.setText(TextUtils.isEmpty(this.userInfo.userName) ? "未知" : this.userInfo.userName);
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Set in onClick only when the content slid out for the nickname screen; other returns
        // leave it unchanged.
        if (this.nickAnimState == View.GONE) {
            Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.plugin_anim_left_in);
            slideIn.setAnimationListener(new UserInfoShowAnimListener(this));
            // Clears any leftover slide-out before sliding the content back in.
            this.contentView.clearAnimation();
            this.contentView.startAnimation(slideIn);
        }
    }
}
