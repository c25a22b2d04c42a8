/*
 * Builds the main lock screen from a layout. It starts the core service, wraps the image flow,
 * content bar and summary areas as panels in a ViewPanelManager, and sets up the guide and
 * first-bar animators. Its package-private fields are the shared state that LockScreenEventHandler
 * reads and changes. For that reason the handler is registered with the global EventDispatcher for
 * a fixed list of event types only at the end of initViews, after every field exists. onDestroy
 * removes the same list, and the panels are paused, resumed and destroyed through the manager from
 * the matching lifecycle methods.
 */
package com.fennelin.plugin.lockscreen.ui.lockscreen;

import android.view.View;
import android.view.ViewGroup;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseFragment;
import com.fennelin.plugin.lockscreen.service.CoreService;
import com.fennelin.plugin.lockscreen.ui.lockscreen.panel.ImageFlowPanel;
import com.fennelin.plugin.lockscreen.ui.lockscreen.panel.LockBarPanel;
import com.fennelin.plugin.lockscreen.ui.lockscreen.panel.SummaryBar;
import com.fennelin.plugin.lockscreen.ui.lockscreen.panel.ViewPanelManager;
import com.fennelin.plugin.lockscreen.ui.lockscreen.c.GuideAnimator;
import com.fennelin.plugin.lockscreen.ui.lockscreen.c.SlideAnimator;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.cache.EventListener;

/**
 * 主锁屏皮肤UI
 *
 */
public class LockScreenFragment extends PluginBaseFragment {
    //是否可交互了
    boolean interactive = true;
    /**
     * The handler toggles this view's visibility, while firstBarController slides it in and out.
     */
    View firstBar;
    SlideAnimator firstBarController;
    //引导层动画
    GuideAnimator guideController;

    /**
     * Receives each panel with its container and a flag name, and is told to pause, resume and
     * destroy them from onPause, onResume and onDestroy.
     */
    private ViewPanelManager panelManager;
    LockBarPanel contentBar;
    ImageFlowPanel imageFlowPanel;
    SummaryBar summaryPanel;

    @Override
    protected final int getLayoutId() {
        return R.layout.plugin_lockscreen;
    }

    @Override
    protected final void initViews() {
        //启动服务
        startServiceOfClass(CoreService.class);
        View guideVertical = findView(R.id.guide_vertical);
        View guideHorizontal = findView(R.id.guide_horizontal);

        // GuideAnimator takes the horizontal view first, then the vertical one.
        guideController = new GuideAnimator(guideHorizontal, guideVertical);

        panelManager = new ViewPanelManager(getActivity());

        //图片漂流区
        imageFlowPanel = new ImageFlowPanel(getActivity());
        // Each panel is attached to the container with the same id and tagged with its own flag
        // string.
        panelManager.addPanel(R.id.lockscreen_imgflow, (ViewGroup) findView(R.id.lockscreen_imgflow),
                imageFlowPanel, "FLAG_IMGFLOW");

        //内容栏
        contentBar = new LockBarPanel(getActivity());
        panelManager.addPanel(R.id.lockscreen_contentbar, (ViewGroup) findView(R.id.lockscreen_contentbar),
                contentBar, "FLAG_CONTENT");

        //摘要模块
        summaryPanel = new SummaryBar(getActivity());
        panelManager.addPanel(R.id.lockscreen_summary, (ViewGroup) findView(R.id.lockscreen_summary),
                summaryPanel, "FLAG_SUMMARY");
        // The summary starts hidden; events 2, 3, 7 and 16 hide it again later.
        summaryPanel.hide();

        //第一层栏
        firstBar = findView(R.id.lockscreen_firstbar);
        firstBarController = new SlideAnimator(firstBar);

        // Registered only after every field the handler touches exists. This list must match the
        // one in onDestroy: a type added here but not removed there would leave this handler
        // registered with the singleton dispatcher after destruction.
        EventDispatcher.getInstance().addListener(15, eventListener);
        EventDispatcher.getInstance().addListener(16, eventListener);
        EventDispatcher.getInstance().addListener(1, eventListener);
        EventDispatcher.getInstance().addListener(5, eventListener);
        EventDispatcher.getInstance().addListener(3, eventListener);
        EventDispatcher.getInstance().addListener(4, eventListener);
        EventDispatcher.getInstance().addListener(6, eventListener);
        EventDispatcher.getInstance().addListener(7, eventListener);
        EventDispatcher.getInstance().addListener(8, eventListener);
        EventDispatcher.getInstance().addListener(9, eventListener);
        EventDispatcher.getInstance().addListener(20, eventListener);
        EventDispatcher.getInstance().addListener(21, eventListener);
        EventDispatcher.getInstance().addListener(22, eventListener);
        EventDispatcher.getInstance().addListener(23, eventListener);
        EventDispatcher.getInstance().addListener(24, eventListener);
        EventDispatcher.getInstance().addListener(25, eventListener);
        EventDispatcher.getInstance().addListener(17, eventListener);
        EventDispatcher.getInstance().addListener(18, eventListener);
        EventDispatcher.getInstance().addListener(12, eventListener);
        EventDispatcher.getInstance().addListener(13, eventListener);
        EventDispatcher.getInstance().addListener(26, eventListener);
        EventDispatcher.getInstance().addListener(2, eventListener);
    }

    //重置滑动状态
    public final void resetSwipe() {
        // Same steps as events 9 and 21 in the handler: blur only when not interactive, then slide
        // the first bar in.
        if (!interactive) {
            imageFlowPanel.startBlur();
        }
        firstBarController.slideIn();
    }

    /**
     * Field initializers run at construction, before initViews, so this instance exists when
     * registration happens; the same instance must be passed to removeListener.
     */
    EventListener eventListener=new LockScreenEventHandler(this);


    @Override
    public void onDestroy() {
        panelManager.destroyAll();
        EventDispatcher.getInstance().removeListener(15, eventListener);
        EventDispatcher.getInstance().removeListener(16, eventListener);
        EventDispatcher.getInstance().removeListener(1, eventListener);
        EventDispatcher.getInstance().removeListener(5, eventListener);
        EventDispatcher.getInstance().removeListener(3, eventListener);
        EventDispatcher.getInstance().removeListener(4, eventListener);
        EventDispatcher.getInstance().removeListener(6, eventListener);
        EventDispatcher.getInstance().removeListener(7, eventListener);
        EventDispatcher.getInstance().removeListener(8, eventListener);
        EventDispatcher.getInstance().removeListener(9, eventListener);
        EventDispatcher.getInstance().removeListener(20, eventListener);
        EventDispatcher.getInstance().removeListener(21, eventListener);
        EventDispatcher.getInstance().removeListener(22, eventListener);
        EventDispatcher.getInstance().removeListener(23, eventListener);
        EventDispatcher.getInstance().removeListener(24, eventListener);
        EventDispatcher.getInstance().removeListener(25, eventListener);
        EventDispatcher.getInstance().removeListener(17, eventListener);
        EventDispatcher.getInstance().removeListener(18, eventListener);
        EventDispatcher.getInstance().removeListener(12, eventListener);
        EventDispatcher.getInstance().removeListener(13, eventListener);
        EventDispatcher.getInstance().removeListener(26, eventListener);
        EventDispatcher.getInstance().removeListener(2, eventListener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        panelManager.pauseAll();
    }

    /**
     * False until the first onResume, so the content bar time is refreshed on every resume except
     * the first.
     */
    private boolean resumed;
    @Override
    public void onResume() {
        super.onResume();
        panelManager.resumeAll();
        if (resumed) {
            contentBar.updateTime();
        }
        resumed=true;
    }
}
