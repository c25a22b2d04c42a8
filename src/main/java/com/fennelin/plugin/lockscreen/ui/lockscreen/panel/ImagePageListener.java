/*
 * Tracks swipes in the lock screen's image pager. Each page selection marks that image read in the
 * image database, counts the move as forward or backward against lastPage, and dispatches events
 * that carry the image. reportScroll sends the running totals to Umeng analytics.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts image pager page changes by direction and reports the totals to analytics when
 * reportScroll is called.
 */
final class ImagePageListener implements OnPageChangeListener {
    /**
     * The counts only grow. reportScroll sends them without resetting, so each report carries
     * totals for this listener's lifetime.
     */
    private int forwardCount;
    private int backwardCount;
    private int lastPage;

    final ImageFlowPanel host;

    ImagePageListener(final ImageFlowPanel host) {
        this.host = host;
    }

    public final void reportScroll() {
        final Map<String, String> params = new HashMap<String, String>();
        // The forward count is sent under "__ct__" and the backward count under "pre".
        params.put("__ct__", forwardCount + "");
        params.put("pre", backwardCount + "");
        // The host fragment's activity is the context given to analytics.
        MobclickAgent.onEvent(host.getActivity(), "onScrollImg", params);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(final int page) {
        // Until the swipe-guide flag is set, every page change dispatches events 23 and 24.
        boolean guideSwiped = PrefUtils.getBoolean("FIRST_GUIDE_SWIPE");
        if (!guideSwiped) {
            EventDispatcher.getInstance().dispatch(new Event(23, null));
            EventDispatcher.getInstance().dispatch(new Event(24, null));
        }

        // page indexes into the adapter's image list.
        final OneImg image = host.adapter.getImages().get(page);
        LogUtil.debug("onPageSelected " + image.url);
        // A new database object is made on every selection, so revisiting a page marks it read
        // again.
        host.imageManager.createDatabase().markAsRead(image);

        // A page not above the last one counts as backward. For example, selecting page 0 while
        // lastPage is still its initial 0 counts as backward.
        if (page > lastPage) {
            ++forwardCount;
        } else {
            ++backwardCount;
        }

        // lastPage is updated after the comparison, so the next selection is compared with this
        // one. For example, selecting 1, 2 and then 1 gives forward 2 and backward 1.
        lastPage = page;
        // Event 1004 is sent after the counts are updated and carries the selected image.
        EventDispatcher.getInstance().dispatch(new Event(1004, image));
    }
}
