/*
 * Translates integer-typed events from the shared dispatcher into changes on one lock screen
 * fragment. These changes show and hide the guide animations, the summary panel and the first bar,
 * blur the image flow, open the image picker, settings and guide screens, and toggle the content
 * bar. The handler holds no state of its own; it reads and writes the fragment's package-private
 * fields directly. One of those fields is the interactive flag, which decides whether the image
 * flow is blurred when the first bar slides in or out. Event 12 clears that flag and event 16 sets
 * it, so the blur steps depend on which of the two arrived last.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.content.Intent;
import android.view.View;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse.OneImg;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.lockscreen.activity.GuidePageAct;
import com.fennelin.plugin.lockscreen.ui.lockscreen.panel.ImageFlowPanel;
import com.fennelin.plugin.lockscreen.ui.setting.activity.SettingActivity;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventListener;
import com.fennelin.util.log.LogUtil;

final class LockScreenEventHandler implements EventListener{
    /**
     * Every case dereferences fields that the fragment creates in initViews, which is also where
     * this handler is registered.
     */
    final LockScreenFragment fragment;

    LockScreenEventHandler(LockScreenFragment fragment){
        this.fragment =fragment;
    }

    @Override
    public final void onEvent(Event event) {
        // A type with no matching case, such as 15, which the fragment also registers, leaves the
        // switch with no effect.
        switch (event.getType()) {
            case 22:
                //开启竖直的引导动画
                fragment.guideController.guideVertical();
                break;
            case 23:
                fragment.guideController.hideVertical();
                LogUtil.debug("停止动画");
                break;
            case 24:
                fragment.guideController.guideHorizontal();
                break;
            case 2:
                // No break here: after the current image is deleted, control falls into case 7, so
                // the summary panel is also hidden and the first bar shown again.
                fragment.imageFlowPanel.deleteCurrentImage();
            case 7:
                fragment.summaryPanel.hide();
                fragment.firstBar.setVisibility(View.VISIBLE);
                break;
            case 25:
                fragment.guideController.hideHorizontal();
                break;
            case 6:
                fragment.firstBar.setVisibility(View.INVISIBLE);
                // The event data must be a OneImg; any other type throws ClassCastException at
                // this cast.
                fragment.summaryPanel.bindImage((OneImg) event.getData());
                break;
            case 4: {
                //跳转相册选择图片
                ImageFlowPanel panel = fragment.imageFlowPanel;
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Request code 1 identifies this pick when the result returns to that activity's
                // onActivityResult.
                panel.getActivity().startActivityForResult(intent, 1);
                break;
            }
            case 3:
                fragment.imageFlowPanel.shareCurrentImage();
                fragment.summaryPanel.hide();
                fragment.firstBar.setVisibility(View.VISIBLE);
                break;
            case 5:
                fragment.imageFlowPanel.saveCurrentImage();
                break;
            case 1:
                fragment.imageFlowPanel.addImage((OneImg) event.getData());
                break;
            case 8:
                // Same sequence as case 20 but opening settings: slide the bar out, launch with
                // the bottom-in animation, apply the current image, then remove the blur only if
                // the screen was not interactive.
                fragment.firstBarController.slideOut();
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), SettingActivity.class));
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_bottom_in, R.anim.plugin_anim_none);
                fragment.imageFlowPanel.applyCurrentImage();
                if (!fragment.interactive) {
                    fragment.imageFlowPanel.stopBlur();
                }
                break;
            case 9:
                // Same steps as the fragment's resetSwipe: the blur is started only while not
                // interactive, then the bar slides in.
                if (!fragment.interactive) {
                    //模糊图片区域
                    fragment.imageFlowPanel.startBlur();
                }
                //展示滑动条
                fragment.firstBarController.slideIn();
                break;
            case 20:
                fragment.firstBarController.slideOut();
                fragment.getActivity().startActivity(new Intent(fragment.getActivity(), GuidePageAct.class));
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_bottom_in, R.anim.plugin_anim_none);
                fragment.imageFlowPanel.applyCurrentImage();
                if (!fragment.interactive) {
                    fragment.imageFlowPanel.stopBlur();
                }
                break;
            case 16:
                // Returns to the fully interactive state: hides overlays and guides, enables and
                // shows the content bar, removes the blur, and sets the flag so that later slide
                // events skip the blur.
                fragment.summaryPanel.hide();
                fragment.guideController.hideVertical();
                fragment.guideController.hideHorizontal();
                fragment.firstBar.setVisibility(View.GONE);
                fragment.firstBar.setVisibility(View.VISIBLE);
                fragment.contentBar.setOpenEnabled(true);
                fragment.contentBar.showContent();

                fragment.imageFlowPanel.stopBlur();
                fragment.imageFlowPanel.applyCurrentImage();
                fragment.interactive = true;
                break;
            case 13:
                fragment.contentBar.setBarVisible(true);
                break;
            case 18:
                fragment.resetSwipe();
                break;
            case 12:
                // Clearing the flag makes later slide-in events (9, 21, 18) start the blur and
                // slide-out events (8, 17, 20) stop it.
                fragment.interactive = false;
                fragment.imageFlowPanel.startBlur();
                fragment.contentBar.refreshContent();
                //首次未完成滑动引导时展示引导动画
                if(!PrefUtils.getBoolean("FIRST_GUIDE_SWIPE")){
                    // Shown on every event 12 until the preference FIRST_GUIDE_SWIPE reads true.
                    fragment.guideController.guideVertical();
                }
                break;
            case 21:
                if (!fragment.interactive) {
                    //模糊图片区域
                    fragment.imageFlowPanel.startBlur();
                }
                //展示滑动条
                fragment.firstBarController.slideIn();
                break;
            case 17:
                // Same order as cases 8 and 20, but without launching a screen.
                fragment.imageFlowPanel.applyCurrentImage();
                if (!fragment.interactive) {
                    fragment.imageFlowPanel.stopBlur();
                }
                fragment.firstBarController.slideOut();
                break;
            case 26:
                // The data is unboxed to boolean, so it must be a non-null Boolean.
                fragment.contentBar.setOpenEnabled((Boolean) event.getData());
                break;
        }
    }
}
