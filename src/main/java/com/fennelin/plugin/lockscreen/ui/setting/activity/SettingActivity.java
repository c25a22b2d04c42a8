/*
 * Hosts the tool-set screen: a close button, a tab radio group and a content area where weather,
 * calendar and setting fragments are added and then shown or hidden. Tab changes, close clicks and
 * dispatcher events of types 10 and 11 go to listener objects built from this activity. The
 * navigation starts disabled in initViews. A handler schedules a tab switch on each resume and
 * cancels it on destroy, and leaving through handleBack dispatches event type 9.
 */
package com.fennelin.plugin.lockscreen.ui.setting.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.RadioGroup;

import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.base.PluginBaseActivity;
import com.fennelin.plugin.lockscreen.ui.setting.component.ToolSetCalendarFrag;
import com.fennelin.plugin.lockscreen.ui.setting.component.ToolSetSettingFrag;
import com.fennelin.plugin.lockscreen.ui.setting.component.ToolSetWeatherFrag;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.cache.EventListener;

public class SettingActivity extends PluginBaseActivity {
    private final int pageType = 1;
    ToolSetPanelAnimator panelAnimator;
    ToolSetWeatherFrag weatherFrag;
    ToolSetCalendarFrag calendarFrag;
    ToolSetSettingFrag settingFrag;
    private ToolSetHandler tabSwitchHandler;
    /**
     * Id of the checked tab button, or -1 while none is checked; hideCheckedFragment reads it.
     */
    int checkedId = -1;
    private View closeButton;
    private RadioGroup navGroup;
    EventListener eventListener = new ToolSetEventListener(this);

    RadioGroup.OnCheckedChangeListener checkedListener = new ToolSetTabListener(this);

    View.OnClickListener clickListener = new ToolSetCloseListener(this);

    /**
     * commitAllowingStateLoss lets the change commit even after the activity state was saved,
     * instead of throwing.
     */
    static void showFragment(SettingActivity activity, Fragment fragment) {
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.show(fragment);
        transaction.commitAllowingStateLoss();
    }

    static void updateNavEnabled(SettingActivity activity, boolean enabled) {
        activity.setNavEnabled(enabled);
    }

    /**
     * Enables or disables the close button and every tab button together.
     */
    void setNavEnabled(boolean enabled) {
        closeButton.setEnabled(enabled);
        int i = 0;
        int childCount = this.navGroup.getChildCount();
        while (i < childCount) {
            this.navGroup.getChildAt(i).setEnabled(enabled);
            i++;
        }
    }

    // Hides the fragment of the currently checked tab, if any.
    static void hideCheckedFragment(SettingActivity activity) {
        if (activity.checkedId != -1) {
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            if (activity.checkedId == R.id.toolset_rb_weather && activity.weatherFrag != null) {
                transaction.hide(activity.weatherFrag);
            } else if (activity.checkedId == R.id.toolset_rb_candler && activity.calendarFrag != null) {
                transaction.hide(activity.calendarFrag);
            } else if (activity.checkedId == R.id.toolset_rb_setting && activity.settingFrag != null) {
                transaction.hide(activity.settingFrag);
            }
            // Commits even when no fragment matched, in which case the transaction is empty.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.plugin_toolset;
    }

    /**
     * Creates the fragment by class name with no arguments, adds it to the content area and
     * returns it cast to the requested type; a null class adds nothing and returns null.
     */
    protected final <T> T addFragment(Class<T> cls) {
        Fragment fragment = null;
        if (cls != null) {
            fragment = Fragment.instantiate(this, cls.getName(), null);
            fragment.setArguments(null);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.toolset_contentbar, fragment);
            transaction.commitAllowingStateLoss();
        }
        return (T) fragment;
    }

    @Override
    public final void initViews() {
        View containerView = findViewById(R.id.setting_container);
        this.closeButton = findViewById(R.id.toolset_close);
        this.closeButton.setOnClickListener(this.clickListener);
        this.navGroup = (RadioGroup) findViewById(R.id.toolset_navigation);
        this.navGroup.setOnCheckedChangeListener(this.checkedListener);
        // The close button and the tabs start disabled, so nothing on them can be tapped until
        // they are enabled again.
        setNavEnabled(false);
        // Both event types go to the same listener; onDestroy removes the same pair.
        EventDispatcher.getInstance().addListener(10, this.eventListener);
        EventDispatcher.getInstance().addListener(11, this.eventListener);
        // tabSwitchHandler is created here, so onResume and onDestroy rely on initViews having run
        // first.
        this.tabSwitchHandler = new ToolSetHandler(this);
        this.panelAnimator = new ToolSetPanelAnimator(this, containerView);
    }

    @Override
    public final void handleBack() {
        // Navigation is disabled before finishing, so taps during the exit animation do nothing.
        setNavEnabled(false);
        finish();
        overridePendingTransition(R.anim.plugin_anim_none, R.anim.plugin_anim_bottom_out);
        EventDispatcher.getInstance().dispatch(new Event(9, null));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme must be set before super.onCreate so that it applies when the views are
        // created; -1 means no theme was passed.
        int themeId = getIntent().getIntExtra("themeId", -1);
        if (themeId >= 0) {
            setTheme(themeId);
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        // Unregisters both event types added in initViews and cancels the scheduled tab switch
        // before the activity goes away.
        EventDispatcher.getInstance().removeListener(10, this.eventListener);
        EventDispatcher.getInstance().removeListener(11, this.eventListener);
        this.tabSwitchHandler.cancelScheduledTabSwitch();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A tab switch is scheduled on every resume, including the first.
        this.tabSwitchHandler.scheduleTabSwitch();
    }
}
