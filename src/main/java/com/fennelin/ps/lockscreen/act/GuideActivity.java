/*
 * Shows the onboarding pager with its row of indicator dots. It does so when the HAS_SHOW
 * preference is true or unset, or when launched with the fromPage extra. Otherwise it opens
 * ConfigStore's lock screen action and closes. finishGuide tells the current page to finish and
 * then picks the exit: close with a fade when fromPage is set, open LockScreenAct when HAS_SHOW is
 * false, or just close. On the first resume it turns ImageManager's image queue into
 * drawable-backed entries and asks the manager to prepare blurs for them.
 */
package com.fennelin.ps.lockscreen.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.BaseActivity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.ls.common.module.common.image.ImageManager;
import com.fennelin.ls.common.module.common.image.ImgListEntry;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.ps.lockscreen.R;
import com.fennelin.ps.lockscreen.act.helper.widget.GuideViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手引导页的Activity
 */
public class GuideActivity extends BaseActivity {
	GuideViewPager viewPager;

	/**
	 * -1 means no dot is selected yet, so the first call has nothing to deselect.
	 */
	private int currentIndicator = -1;
	private ViewGroup indicatorContainer;
	private GuidePagerAdapter pagerAdapter;

	/**
	 * Read from the "fromPage" launch extra; it forces the guide to show and changes how
	 * finishGuide exits.
	 */
	private boolean fromPage;

	/**
	 * 改变指示小点
	 * 
	 * @param position
	 */
	final void selectIndicator(int position) {
		if (currentIndicator != -1) {
			ImageView indicatorItem = (ImageView) indicatorContainer.getChildAt(currentIndicator);
			indicatorItem.setSelected(false);
		}
		ImageView indicatorItem = (ImageView) indicatorContainer.getChildAt(position);
		indicatorItem.setSelected(true);
		currentIndicator = position;
	}

	public final void finishGuide() {
		if (pagerAdapter != null) {
			// The page on screen is finished before the adapter and pager references are dropped.
			pagerAdapter.getPages().get(viewPager.getCurrentItem()).finish();
		}
        pagerAdapter = null;
        viewPager = null;
        if (fromPage){
            finish();
            overridePendingTransition(R.anim.hold, R.anim.alpha_down_out);
        } else if (!PrefUtils.getBooleanWithDefault("HAS_SHOW", true)){
            startActivity(new Intent(this, LockScreenAct.class));
            finish();
            overridePendingTransition(R.anim.hold, R.anim.alpha_down_out);
        } else {
            finish();
        }
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finishGuide();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_guide);
        fromPage = getIntent().getBooleanExtra("fromPage", false);
        // The same HAS_SHOW default as finishGuide: the guide shows unless the preference is
        // stored as false and fromPage is unset.
        if (PrefUtils.getBooleanWithDefault("HAS_SHOW", true) || fromPage){
            indicatorContainer = (ViewGroup) findViewById(R.id.page_indicator);
            viewPager = (GuideViewPager) findViewById(R.id.guide_pager);
            pagerAdapter = new GuidePagerAdapter(this, this);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(pagerAdapter);
            selectIndicator(0);
        } else {
            startActivity(new Intent(ConfigStore.getLockScreenAction()));
            finish();
        }
	}

    /**
     * Makes the image queue conversion run once per activity instance, not on every resume.
     */
    private boolean imagesLoaded;

	@Override
	protected void onResume() {
        super.onResume();
		viewPager.setSwipeEnabled(true);
		// Called on every resume, not just the first.
		pagerAdapter.startFirstGuide();
        if (!imagesLoaded) {
            imagesLoaded = true;
            List<OneImg> mainQueue = new ArrayList<OneImg>();
            ImageManager manager = ImageManager.getInstance();
            List<ImgListEntry> imageQueue = manager.getImageQueue().entries;
            for (int i = 0; i < imageQueue.size(); i++) {
                ImgListEntry entry = imageQueue.get(i);
                String resName = entry.key;
                // The entry key is read as a drawable resource name in this package; getIdentifier
                // gives 0 when no such drawable exists.
                int id = getResources().getIdentifier(resName, "drawable", getPackageName());
                OneImg oneImg = new OneImg();
                oneImg.resId = id;
                // Entry fields map across as extra to content and value to link, and the key is
                // kept as the resource file name.
                oneImg.content = entry.extra;
                oneImg.link = entry.value;
                oneImg.getSubField().resFileName = resName;
                mainQueue.add(oneImg);
            }
            manager.prepareBlurs(mainQueue);
        }
	}

}
