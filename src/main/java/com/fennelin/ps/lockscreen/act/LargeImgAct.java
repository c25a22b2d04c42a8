/*
 * Shows a comment's images full screen in a ViewPager, from the "IMGS" list, with a circle
 * indicator only when there is more than one image. A long press or the menu key opens a share or
 * save list for the current image. The list opens only when that image's large url is already in
 * the application's disk cache. A click on the pager finishes the activity.
 */
package com.fennelin.ps.lockscreen.act;

import android.os.Bundle;
import android.support.v4.app.BaseActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.fennelin.ls.library.image.ImageFileUtils;
import com.fennelin.ls.library.image.ImageShareHelper;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.SApplication;
import com.fennelin.ps.lockscreen.adapter.ImagePagerAdapter;
import com.fennelin.ps.lockscreen.bean.CommentResponse.CommentImg;
import com.fennelin.ps.lockscreen.dialog.ListDialog;
import com.fennelin.ps.lockscreen.listener.ClickTouchListener;
import com.umeng.analytics.MobclickAgent;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;

public class LargeImgAct extends BaseActivity implements View.OnClickListener, View.OnLongClickListener, AdapterView.OnItemClickListener {
	private ImagePagerAdapter imageAdapter;
	private ViewPager viewPager;
	/**
	 * Set by showImageMenu just before the dialog opens; both menu actions read it.
	 */
	private File currentFile;

	/**
	 * Looks up the current image's lUrl in the disk cache. While the file does not exist, nothing
	 * happens.
	 */
	private void showImageMenu() {
		int currentItem = viewPager.getCurrentItem();
		CommentImg image = imageAdapter.getImages().get(currentItem);
		File cache = SApplication.getInstance().diskCache.get(image.lUrl);
		if (cache.exists()) {
			currentFile = cache;
			new ListDialog(this, this, R.array.list_share_and_save).show();
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.large_image:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_large_image);
		// The "IMGS" extra must hold an ArrayList of CommentImg; "POS" defaults to 0.
		ArrayList<CommentImg> imgList = (ArrayList<CommentImg>) getIntent().getSerializableExtra("IMGS");
		int pos = getIntent().getIntExtra("POS", 0);
		viewPager = (ViewPager) findViewById(R.id.large_image);
		imageAdapter = new ImagePagerAdapter(imgList, this);
		viewPager.setAdapter(imageAdapter);
		viewPager.setOnTouchListener(new ClickTouchListener(this, viewPager, this));
		CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		// With one image or none, the indicator is hidden and POS is not applied to it.
		if (imgList.size() <= 1){
			pageIndicator.setVisibility(View.GONE);
		} else {
			pageIndicator.setViewPager(viewPager);
			pageIndicator.notifyDataSetChanged();
			pageIndicator.setCurrentItem(pos);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:// 分享
			// A share copy is made from the cached file's path, and that copy is what gets shared.
			ImageShareHelper.shareImage(this, ImageFileUtils.saveShareImage(this, currentFile.getAbsolutePath()));
			MobclickAgent.onEvent(this, "shareImgLargeAct");
			break;
		case 1:// 保存图片
			ImageShareHelper.saveToGallery(this, currentFile);
			MobclickAgent.onEvent(this, "saveImgLargeAct");
			break;
		default:
			break;
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the same list as a long press and is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU){
            showImageMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
	public boolean onLongClick(View view) {
		// 长按
		showImageMenu();
		// Returning true consumes the long press.
		return true;
	}
}
