/*
 * Shows a guide page with the app name as its title, a phone image and two buttons. The left
 * button and the back key both set leftClicked, so handleBack dispatches event 21. The right
 * button opens LockHomeKeyAct with the GUIDE_KEY extra and leaves without the event. Every exit
 * finishes with the left-out animation.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockHomeKeyAct;
import com.fennelin.plugin.lockscreen.widget.PluginTitleBar;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public final class GuidePageAct extends PluginBaseActivity implements View.OnClickListener{
	private ImageView guideImage;
	/**
	 * Each caller sets this just before handleBack; true means event 21 is sent on leaving.
	 */
	private boolean leftClicked;
	
	@Override
	public final int getLayoutId() {
		return R.layout.plugin_guide_page;
	}
	
	@Override
	public final void initViews() {
		// 标题栏
		PluginTitleBar titleBar = (PluginTitleBar) this.findViewById(R.id.title_bar);
		// With the title back button hidden, only the system back key or the left button can leave
		// this page.
		titleBar.getBackButton().setVisibility(View.GONE);
		titleBar.setTitle(ConfigStore.getString("APPNAME"));
		
		guideImage = (ImageView)findViewById(R.id.guide_img);
		
		findViewById(R.id.btn_left).setOnClickListener(this);
		findViewById(R.id.btn_right).setOnClickListener(this);
	}
	
	@Override
	public final void handleBack() {
		if(leftClicked){
			EventDispatcher.getInstance().dispatch(new Event(21, null));
		}
		finish();
		overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_left_out);
	}
	
	@Override
	public final void onBackPressed() {
		// The back key is treated like the left button.
		leftClicked = true;
		handleBack();
	}
	
	@Override
	public final void onClick(View v) {
		int id = v.getId();
		// Only the right-button branch uses this intent.
		Intent intent = new Intent();
		if(id == R.id.btn_left){
			leftClicked = true;
		}else if(id == R.id.btn_right){
			leftClicked = false;
			intent.setClass(this, LockHomeKeyAct.class);
			intent.putExtra("GUIDE_KEY", "GUIDE_KEY");
			startActivity(intent);
		}
		handleBack();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected final void onResume() {
		super.onResume();
		
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A sample size of 2 halves each dimension, so an 800 by 1200 image decodes at 400 by 600,
		// a quarter of the pixels.
		options.inSampleSize = 2;
		options.inDither = true;
		// The image is decoded again on every resume, replacing the earlier bitmap.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.phone,options);
		guideImage.setImageBitmap(bitmap);
	}
}
