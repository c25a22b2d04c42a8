/*
 * Builds four guide pages, each driven by its own helper, and serves their prebuilt root views to
 * the guide ViewPager. The adapter also listens for page changes and receives each helper's start
 * and end callbacks. Swiping stays locked while a page's guide runs and unlocks when it ends. The
 * first page's guide is started only through startFirstGuide, once. currentPage is written by
 * onPageSelected and read by onEnd to detect that the last page has finished.
 */
package com.fennelin.ps.lockscreen.act;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.fennelin.ps.lockscreen.act.helper.BaseGuideHelper;
import com.fennelin.ps.lockscreen.act.helper.ClickGuideHelper;
import com.fennelin.ps.lockscreen.act.helper.FlipperGuideHelper;
import com.fennelin.ps.lockscreen.act.helper.GuideCallback;
import com.fennelin.ps.lockscreen.act.helper.GuideItemHelper;
import com.fennelin.ps.lockscreen.act.helper.ThreeStepGuideHelper;
import com.fennelin.plugin.lockscreen.model.PrefUtils;

import java.util.ArrayList;
import java.util.List;

final class GuidePagerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener, GuideCallback {
    final GuideActivity activity;
    private List<BaseGuideHelper> pages;
    private int pageCount = 4;
    private Context context;
    /**
     * Guards startFirstGuide so page 0's guide is started at most once per adapter.
     */
    private boolean firstShown;
    /**
     * Index of the last selected page, 0 until a selection happens; onEnd compares it with
     * pageCount - 1.
     */
    private int currentPage;

    public GuidePagerAdapter(GuideActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        pages = new ArrayList<BaseGuideHelper>();
        // Each index from 0 to 3 has a case, so page is never null here while pageCount stays 4.
        for (int i = 0; i < pageCount; i++) {
            BaseGuideHelper page = null;
            switch (i) {
                case 0:
                    page = new GuideItemHelper(this.context); //第一个向导；
                    break;
                case 1:
                    page = new FlipperGuideHelper(this.context);
                    break;
                case 2:
                    page = new ThreeStepGuideHelper(this.context);
                    break;
                case 3:
                    page = new ClickGuideHelper(this.context);
                    break;
            }
            // Registers this adapter so the helper's onStart and onEnd lock and unlock swiping.
            page.setCallback(this);
            pages.add(page); //4个向导；
        }
        activity.viewPager.setSwipeEnabled(false); //ViewPager禁止引导滑动；
    }

    public final List<BaseGuideHelper> getPages() {
        return pages;
    }

    public final void startFirstGuide() {
        if (!firstShown) {
            firstShown = true;
            pages.get(0).start();
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public final int getCount() {
        return pageCount;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // Pages are not rebuilt: the same helper view is added again each time the pager
        // instantiates this position, and destroyItem removes it first.
        View v = pages.get(position).getRootView();
        ((ViewPager) container).addView(v);
        return v;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the key object, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
        // 引导界面页面指示器
        activity.selectIndicator(position);
        // Coming back to a page whose guide already finished does not replay it.
        if (!pages.get(position).isFinished()) { //动画未完成；
            pages.get(position).start(); //向导进行中；
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onStart() {
        activity.viewPager.setSwipeEnabled(false); // 初始化不允许用户翻页
    }

    @Override
    public final void onEnd() {
        if (activity.viewPager != null) {
            activity.viewPager.setSwipeEnabled(true); // 当前页面引导完毕，允许用户往后翻页
        }
        // Only the end of the last guide (index 3) writes the preference.
        if (currentPage == pageCount - 1) {
            PrefUtils.putBoolean("HAS_SHOW", false);
        }
    }
}
