/*
 * Handles every click in SummaryBar by view id. The summary strip opens the image link in
 * WebViewAct, or shows a toast when there is no link, and logs an analytics event. The container
 * and the save, share and delete buttons each map to a dispatched event. Clicks that come sooner
 * than the panel's interval after the last handled one are dropped.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen.panel;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fennelin.ls.common.CommonConstants;
import com.fennelin.ls.library.ui.activity.WebViewAct;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.umeng.analytics.MobclickAgent;

final class SummaryClickListener implements View.OnClickListener {
    final SummaryBar summary;

    SummaryClickListener(SummaryBar summary) {
        this.summary = summary;
    }

    @Override
    public final void onClick(final View v) {
        // Example: a click 150 ms after the last handled one is under 200 ms, so it returns
        // without updating lastClickTime.
        if ((System.currentTimeMillis() - summary.lastClickTime) < summary.clickIntervalMs) {
            return;
        }

        Event event = null;
        final Context context = v.getContext();
        final int id = v.getId();

        if (id == R.id.summarybar_container) {
            event = new Event(7, null);
        } else if (id == R.id.summarybar) {
            String link = summary.image.link;
            if (!TextUtils.isEmpty(link)) {
                Intent intent = new Intent(context, WebViewAct.class);
                intent.putExtra(CommonConstants.urlKey, link);
                context.startActivity(intent);
            } else {
                Toast.makeText(context, "暂无详情", Toast.LENGTH_SHORT).show();
            }
            MobclickAgent.onEvent(summary.getActivity(), "summary");
        } else if (id == R.id.summarybar_bottombar_save) {
            event = new Event(5, null);
        } else if (id == R.id.summarybar_bottombar_share || id == R.id.summarybar_bottombar_share2) {
            event = new Event(3, null);
        } else if (id == R.id.summarybar_bottombar_delete) {
            event = new Event(2, null);
        }

        if (event != null) {
            EventDispatcher.getInstance().dispatch(event);
        }

        // Updated for every handled click, including the strip and unknown ids that dispatch
        // nothing.
        summary.lastClickTime = System.currentTimeMillis();
    }
}
