/*
 * Fragment pager for the lock screen tabs, also acting as its own page change listener. The
 * constructor attaches itself to the given ViewPager, so the page count is 0 until addTab is
 * called. Each tab's fragment is created from its class name. The fragments at positions 1 and 2
 * are kept so that selecting a page can reset their lists. Selection events run this class's
 * handling first, then go to the outer listener, then update the activity's tab menu.
 */
package com.fennelin.ps.lockscreen.act;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.fennelin.ps.lockscreen.bean.TabInfo;
import com.fennelin.ps.lockscreen.frament.CommentFragment;
import com.fennelin.ps.lockscreen.frament.NewReplyFragment;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

final class LockScreenPagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {
    final LockScreenAct activity;
    /**
     * Insertion order defines page positions; getItem expects a CommentFragment at 1 and a
     * NewReplyFragment at 2.
     */
    private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
    private final Context context;
    private ViewPager.OnPageChangeListener pageListener;
    private CommentFragment commentFragment;
    private NewReplyFragment replyFragment;

    public LockScreenPagerAdapter(LockScreenAct act, FragmentManager fm, Context context, ViewPager view, ViewPager.OnPageChangeListener listener) {
        super(fm);
        this.activity = act;
        this.context = context;
        view.setAdapter(this);
        view.setOnPageChangeListener(this);
        this.pageListener = listener; //页面监听；
    }

    public final void refreshComments() {
        if (commentFragment != null) {
            commentFragment.resetListToTop(); //回到列表顶部；
        }
    }

    public final void addTab(Class<?> clss) {
        TabInfo info = new TabInfo(clss);
        tabs.add(info);
        // Tells the pager that the count grew, so the new page can be shown.
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return tabs.size(); //列表的大小
    }

    @Override
    public final Fragment getItem(int position) {
        TabInfo info = tabs.get(position); //tabs是集合，它调用get方法作为一个info;
        Fragment frag = Fragment.instantiate(context, info.clss.getName(), info.args);
        // A tab class other than CommentFragment at position 1 or NewReplyFragment at position 2
        // makes these casts throw ClassCastException.
        if (position == 1) {
            commentFragment = (CommentFragment) frag;
        } else if (position == 2) {
            replyFragment = (NewReplyFragment) frag;
        }
        return frag;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int position) {
        // Runs once: the flag is stored after the two events go out, so later page changes skip
        // this block.
        if (!PrefUtils.getBoolean("FIRST_GUIDE_SWIPE")) {
            EventDispatcher.getInstance().dispatch(new Event(23, null));
            EventDispatcher.getInstance().dispatch(new Event(25, null));
            PrefUtils.putBoolean("FIRST_GUIDE_SWIPE", true);
        }
        // Position 0 and position 1 both act on the fragment held for position 1, but only once
        // getItem has created it.
        if (commentFragment != null) {
            if (position == 1) {
                // Records an analytics event for entering the page.
                MobclickAgent.onEvent(activity, "enterNewReplyFrag"); // 友盟统计（进入最新回复界面）；
                commentFragment.resetListToTop(); //重置到顶部；
            } else if (position == 0) {
                commentFragment.hideReplyBox(); //热门界则隐藏回复框；
            }
        }
        if (position == 2) {
            MobclickAgent.onEvent(activity, "enterNewReplyFrag");
            if (replyFragment != null) {
                replyFragment.resetListToTop();
            }
        }
        // The outer listener is notified after this adapter's own handling, and the tab menu is
        // updated last.
        if (pageListener != null) {
            pageListener.onPageSelected(position);
        }
        activity.menuTools.selectTab(position);
    }
}
