/*
 * Compose screen for a topic: text limited to 300 characters plus up to 9 images, taken from the
 * album picker or the camera. Sending packs a Comment, the image paths and the latest resultMap
 * into an intent for ReleaseTopicService. The service's outcome comes back as a local
 * "releaseTopicFinish" broadcast. ReleaseFinishReceiver then clears isSubmitting, replaces
 * resultMap and calls onReleaseSuccess, onReleaseFailed or dismissProgress. The camera target file
 * survives a recreation of the screen through the saved instance state.
 */
package com.fennelin.ps.lockscreen.act;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.BaseActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.fennelin.ls.common.module.bean.common.image.UploadImgResponse;
import com.fennelin.ls.common.module.common.location.LocationInfo;
import com.fennelin.ls.common.module.common.location.LocationManager;
import com.fennelin.ls.library.image.ImageFileUtils;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.bean.CommentResponse;
import com.fennelin.ps.lockscreen.listener.MaxLengthWatcher;
import com.fennelin.ps.lockscreen.listener.TextLengthListener;
import com.fennelin.ps.lockscreen.service.ReleaseTopicService;
import com.fennelin.ps.lockscreen.util.KeyboardUtil;
import com.fennelin.ps.view.CountListener;
import com.fennelin.ps.view.ImgsBar;
import com.fennelin.util.screen.NetworkUtil;
import com.fennelin.util.storage.StorageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/*
 功能说明：发话题界面；
 */
public class ReleaseCommentAct extends BaseActivity implements
        CountListener,
        TextLengthListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener {
    EditText contentEdit;
    private TextView lengthText;
    private ImgsBar imgsBar;
    /**
     * Target file of the camera intent; set in takePhoto, read when request 101 returns, and saved
     * in onSaveInstanceState.
     */
    private File photoFile;
    private View tipsView; //图片按钮，有选中图片时为选中状态；
    private TextView countText;
    /**
     * Runs the delayed keyboard task; its pending callbacks are dropped in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Non-null only from sending until dismissProgress, which makes repeated dismiss calls
     * harmless.
     */
    private ProgressDialog progressDialog;

    /**
     * Sent with every release intent and replaced by the receiver whenever a broadcast carries a
     * map.
     */
    HashMap<String, UploadImgResponse.OneImgUploadResponse> resultMap = new HashMap<String, UploadImgResponse.OneImgUploadResponse>(); //图片上传结果，随服务回传更新；
    private LocalBroadcastManager broadcastManager; //局部发送者；
    private ReleaseFinishReceiver finishReceiver; //话题发布完成接收者；
    /**
     * Set after the service is started and cleared by ReleaseFinishReceiver; while true, a second
     * send is refused with a toast.
     */
    boolean isSubmitting;

    /**
     * 打开选择图片界面；
     */
    private void openAlbum() {
        Intent selectIntent = new Intent(this, SelectImageAlbumAct.class);
        // Passing the current paths lets the picker start with them already selected; its result
        // then replaces the whole list.
        selectIntent.putStringArrayListExtra("selectedImgs", imgsBar.getImagePaths()); //关联选中的图片路径和集合；
        startActivityForResult(selectIntent, 100); //打开选择图片界面，判断返回值；
    }

    /**
     * 打开照相界面；
     */
    private void takePhoto() {
        // Same limit of 9 that the album picker applies.
        if (imgsBar.getImagePaths().size() >= 9) {
            showToastShort("最多只能选9张图片");
        } else if (!StorageUtil.isExternalStorageMounted()) {
            showToastShort("未找到存储卡,无法存储照片!");
        } else {
            Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The file name is the current time in milliseconds; when creation returns null, no
            // camera is started and no message is shown.
            photoFile = ImageFileUtils.createCacheFile(this, "" + System.currentTimeMillis(), "photo"); //创建照片文件；
            if (photoFile != null) {
                takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePhotoIntent, 101);
            }
        }
    }

    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public final void onReleaseSuccess() {
        dismissProgress(); //在回调方法的时候需要先消灭掉Dialog
        KeyboardUtil.hideSoftInput(this);
        // Result code 200 tells the opening screen that a topic was published.
        setResult(200, null);
        finish();
    }

    @Override
    public final void onLengthChanged(int remaining) {
        if (remaining < 0) {
            showToastShort("话题不能超过300字");
        }
        // Clamps the counter display, e.g. remaining -5 shows "+0" after the toast.
        int count = remaining < 0 ? 0 : remaining;
        lengthText.setText("+" + count);
    }

    public final void onReleaseStart() {
    }

    @Override
    public final void onCountChanged(int count) {
        // The image button shows as selected while at least one image is attached.
        tipsView.setSelected(count != 0);
        countText.setText("" + count); //显示选择图片的个数；
        countText.setVisibility(count == 0 ? View.GONE : View.VISIBLE); //显示图片选中的个数；
    }

    /**
     * 在回调方法的时候需要先消灭掉Dialog；
     */
    public final void onReleaseFailed() {
        dismissProgress(); // 在回调方法的时候需要先消灭掉Dialog
    }

    /**
     * 处理选图和拍照的返回结果；
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) { // 从相册中选择照片
            // 200 is the code SelectImageAlbumAct sets on confirm; leaving the picker another way
            // keeps the current images.
            if (resultCode == 200) {
                ArrayList<String> imgPaths = data.getStringArrayListExtra("selectedImgs");
                // The picker returns the full selection, including images passed in, so the bar is
                // cleared before refilling to avoid duplicates.
                imgsBar.removeAllImages();
                imgsBar.addImages(imgPaths);
            }
        } else if (requestCode == 101) { // 返回照相界面；
            // Any result except cancel adds the file prepared in takePhoto(), kept across a
            // recreation of this screen.
            if (resultCode != RESULT_CANCELED) {
                imgsBar.addImage(photoFile.getAbsolutePath()); //getAbsolutePath:返回此抽象路径名创建的绝对路径名字符串;
            }
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId(); //获取当前id;
        switch (id) {
            case R.id.txt_post_comment:
                String topic = contentEdit.getText().toString(); //话题文本框内容：点击的时候显示内容；
                // Checks run in order: empty text, a send already running, then no network; each
                // shows a toast and stops without sending.
                if (TextUtils.isEmpty(topic)) {
                    showToastShort("话题不能为空");
                    break;
                }
                if (isSubmitting) {
                    showToastShort("提交中");
                    break;
                }
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    showToastShort("暂无网络，请检查网络设置");
                    break;
                }
                LocationInfo locInfo = LocationManager.getInstance().loadLocation(this); //加载位置信息；
                CommentResponse.Comment comment = new CommentResponse.Comment(); //发布话题是一个封装数据的类；
                comment.time = System.currentTimeMillis(); //当前时间；
                comment.content = topic; //话题内容；
                // City is an empty string when no location has been stored.
                comment.city = locInfo != null ? locInfo.city : "";
                comment.udid = SApplication.getInstance().uid;
                // The last argument makes the dialog cancelable; cancelling it does not reset
                // isSubmitting, which waits for the broadcast.
                progressDialog = ProgressDialog.show(this, "", "发送中...", true, true); //进度条；
                Intent releaseIntent = new Intent(this, ReleaseTopicService.class);
                releaseIntent.setAction("releaseTopic");
                releaseIntent.putStringArrayListExtra("imgs", imgsBar.getImagePaths());
                releaseIntent.putExtra("comment", comment);
                releaseIntent.putExtra("resultMap", resultMap);
                startService(releaseIntent); //启动Service;
                isSubmitting = true;
                break;
            case R.id.txt_topic:
                // With no images the button opens the album; otherwise it toggles the image bar
                // and shows the keyboard when the bar hides, and hides it when the bar shows.
                if (!imgsBar.hasImages()) {
                    openAlbum();
                } else {
                    if (imgsBar.getVisibility() == View.VISIBLE) {
                        imgsBar.setVisibility(View.GONE);
                        KeyboardUtil.showSoftInput(contentEdit, this); //显示输入键盘；
                    } else {
                        imgsBar.setVisibility(View.VISIBLE);
                        KeyboardUtil.hideSoftInput(this);
                    }
                }
                break;
            case R.id.btn_take_photo: //照相按钮；
                takePhoto();
                break;
            case R.id.subject:
                // Tapping the text field hides the image bar.
                imgsBar.setVisibility(View.GONE);
                break;
            case R.id.ib_back:
                KeyboardUtil.hideSoftInput(this);
                finish();
                break;
            default:
                break;
        }
    }

    /*
     * 创建发表话题界面；
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_release_comment);
        // A screen recreated while the camera was in front gets back the file the photo goes to.
        if (savedInstanceState != null) {
            photoFile = (File) savedInstanceState.getSerializable("photoFile");
        }

        findViewById(R.id.txt_post_comment).setOnClickListener(this); //发送按钮
        contentEdit = (EditText) findViewById(R.id.subject); //话题内容；
        contentEdit.setOnClickListener(this);
        lengthText = (TextView) findViewById(R.id.txt_topic_len); //文本内容框内显示字数；
        // Matches the 300-character limit before any text is entered.
        lengthText.setText("+300");
        findViewById(R.id.ib_back).setOnClickListener(this); //返回按钮；
        // The watcher reports the remaining count through onLengthChanged.
        contentEdit.addTextChangedListener(new MaxLengthWatcher(contentEdit, this));

        findViewById(R.id.txt_topic).setOnClickListener(this); //图片按钮，切换图片栏；
        tipsView = findViewById(R.id.txt_tips);
        countText = (TextView) findViewById(R.id.txt_tips_count);
        countText.setVisibility(View.GONE);

        imgsBar = (ImgsBar) findViewById(R.id.imgs_bar); //选择图片bar；
        imgsBar.setCountListener(this);
        imgsBar.setItemClickListener(this);
        imgsBar.setVisibility(View.GONE);

        findViewById(R.id.btn_take_photo).setOnClickListener(this); //拍照按钮；

        // The keyboard is shown 100 ms later through the handler, whose callbacks onDestroy
        // removes.
        handler.postDelayed(new ShowKeyboardTask(this), 100); //弹出键盘；


        broadcastManager = LocalBroadcastManager.getInstance(this);
        finishReceiver = new ReleaseFinishReceiver(this);
        // Registered for the service's finish action; onDestroy unregisters it.
        broadcastManager.registerReceiver(finishReceiver, new IntentFilter("releaseTopicFinish"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the camera file so the photo can be found after recreation.
        outState.putSerializable("photoFile", photoFile);
    }

    /**
     * 立即反注册接收者，否则内存泄露；
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The progress dialog and the pending keyboard task go with the window.
        dismissProgress();
        handler.removeCallbacksAndMessages(null);
        broadcastManager.unregisterReceiver(finishReceiver); //在onCreate方法中将其注册广播接收者，在看完界面注销；
        KeyboardUtil.hideSoftInput(this);
    }

    /**
     * 采用点击地址调用照相和相册的2种方法；
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The bar's item 0 opens the camera and item 1 opens the album; other positions do
        // nothing.
        switch (position) {
            case 0:
                takePhoto();
                break;
            case 1:
                openAlbum();
                break;

            default:
                break;
        }
    }


}
