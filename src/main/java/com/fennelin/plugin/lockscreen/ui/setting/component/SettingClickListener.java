/*
 * Handles every tap on the settings fragment's rows and tells them apart by view id. Most rows
 * open another screen with the same right-in animation, and some of them first dispatch event 11.
 * Other rows flip a stored flag and mirror it on an icon, open the timeout list, or start a
 * version check whose results arrive in SettingVersionCallback. All state lives on the fragment
 * except the double-tap guard, which is kept here.
 */
package com.fennelin.plugin.lockscreen.ui.setting.component;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.common.image.ImgPrefs;
import com.fennelin.ls.common.module.common.version.VersionManager;
import com.fennelin.plugin.lockscreen.R;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockHomeKeyAct;
import com.fennelin.plugin.lockscreen.ui.setting.activity.LockPassOperateAct;
import com.fennelin.plugin.lockscreen.ui.setting.activity.ShareActivity;
import com.fennelin.plugin.lockscreen.ui.setting.activity.UserInfoAct;
import com.fennelin.plugin.lockscreen.ui.setting.adapter.TimeoutListAdapter;
import com.fennelin.plugin.lockscreen.ui.setting.pass.PasswordStore;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.log.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Arrays;

final class SettingClickListener implements View.OnClickListener {
    final ToolSetSettingFrag fragment;

    SettingClickListener(ToolSetSettingFrag fragment) {
        this.fragment = fragment;
    }

    /**
     * Time of the last accepted tap on the user info row, in milliseconds; it is zero until the
     * first one.
     */
    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        // Any exception escaping a branch is reported to the analytics service and printed, so one
        // failing row does not propagate it out of onClick.
        try{
            int id = v.getId();
            if (id == R.id.userInfo) {
                //点击则启动跳转到个人信息页面
                if (System.currentTimeMillis() - lastClickTime < 1000L) {
                    // A tap less than 1000 ms after the last accepted one is dropped, e.g. taps at
                    // 0 ms and 600 ms open the screen once. The stamp is set only after a
                    // successful launch, so a launch that throws does not block the next tap.
                    return;
                }
                Intent intent=new Intent(fragment.getActivity(),UserInfoAct.class);
                EventDispatcher.getInstance().dispatch(new Event(11, null));
                // Started for a result so that the fragment's onActivityResult reloads and
                // redisplays the stored user info when that screen closes.
                fragment.startActivityForResult(intent,0);
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_right_in,R.anim.plugin_anim_none);
                LogUtil.error(fragment.userInfo + "传递之前");
                lastClickTime = System.currentTimeMillis();
            } else if (id == R.id.cancel_sys_lockscreen) {
                // This branch has its own try block. If no activity handles the system password
                // action, the failure is only printed; it is neither reported nor counted as an
                // analytics event.
                try {
                    Intent sysPasswordIntent = new Intent("android.app.action.SET_NEW_PASSWORD");
                    fragment.startActivity(sysPasswordIntent);
                    MobclickAgent.onEvent(fragment.hostActivity, "cancelSysLockScreen");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (id == R.id.lockscreen_pass) {
                //设置锁屏密码
                int operatePass;
                // Mode 2 is sent when no password is stored and 1 otherwise; OPERATE_PASS_FROM_KEY
                // is always true from this screen.
                if (TextUtils.isEmpty(PasswordStore.getPassword())) {
                    operatePass = 2;
                } else {
                    operatePass = 1;
                }

                Intent passIntent = new Intent(fragment.getActivity(), LockPassOperateAct.class);
                passIntent.putExtra("OPERATE_PASS_KEY", operatePass);
                passIntent.putExtra("OPERATE_PASS_FROM_KEY", true);
                EventDispatcher.getInstance().dispatch(new Event(11, null));
                fragment.startActivity(passIntent);
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_right_in, R.anim.plugin_anim_none);
            } else if (id == R.id.open_lock_screen_option) {   //开启锁淀屏
                // Defaults to true, as in initViews, so a first tap with nothing stored turns the
                // lock screen off and stops the service.
                boolean openLock = PrefUtils.getBooleanWithDefault("OPEN_LOCK_SCREEN", true);
                openLock = !openLock;
                PrefUtils.putBoolean("OPEN_LOCK_SCREEN", openLock);
                fragment.openLockScreenIcon.setSelected(openLock);
                if (openLock) {
                    fragment.enableLockScreen();
                } else {
                    fragment.disableLockScreen();
                }
                MobclickAgent.onEvent(fragment.hostActivity, "lockPower", openLock ? "on" : "off");
            } else if (id == R.id.download_in_3g) {      //飞流控制
                // getImgPrefs is called before each ImgPrefs access, as in initViews.
                fragment.imageManager.getImgPrefs();
                boolean downloadIn3g = ImgPrefs.isDownloadOn3g();
                downloadIn3g = !downloadIn3g;
                // The icon is updated before the new value is committed.
                fragment.download3gIcon.setSelected(downloadIn3g);
                fragment.imageManager.getImgPrefs();
                ImgPrefs.getPreferences().edit().putBoolean("DOWNLOAD_IN_3G", downloadIn3g).commit();
                MobclickAgent.onEvent(fragment.hostActivity, "downloadIn3g", downloadIn3g ? "on" : "off");
            } else if (id == R.id.feedback) {
                fragment.feedbackAgent.startFeedbackActivity();
            } else if (id == R.id.lockTime) {
                // The first tap only builds the adapter and marks the arrow selected, leaving the
                // list's visibility as it is. Later taps treat the arrow's selected state as the
                // open/closed flag and flip both together.
                if (fragment.timeoutAdapter == null) {
                    fragment.lockStartTimeArrow.setSelected(true);
                    fragment.timeoutAdapter = new TimeoutListAdapter(fragment.hostActivity, Arrays.asList(fragment.timeoutEntries), new TimeoutItemChecker(this));
                    fragment.lockTimeList.setAdapter(fragment.timeoutAdapter);
                } else {
                    boolean show = !fragment.lockStartTimeArrow.isSelected();
                    fragment.lockTimeList.setVisibility(show ? View.VISIBLE : View.GONE);
                    fragment.lockStartTimeArrow.setSelected(show);
                }
            } else if (id == R.id.checkUpdate) {
                // While a check is running, another tap just reshows the dialog instead of
                // starting a second check.
                if (fragment.checkingVersion) {
                    fragment.progressDialog.show();
                    return;
                }
                // SettingVersionCallback.onStart shows this dialog, so it must exist before the
                // check starts. It is built once and reused.
                if (fragment.progressDialog == null) {
                    fragment.progressDialog = new ProgressDialog(fragment.getActivity());
                    fragment.progressDialog.setTitle("版本检测");
                    fragment.progressDialog.setMessage("版本检测中...,请稍候");
                }
                //现实dialog
                VersionManager.getInstance().checkVersion(fragment.versionCallback);
            } else if (id == R.id.guide) {
                Intent guideIntent = new Intent();
                // The guide row is made visible in initViews only when this action is non-empty.
                guideIntent.setAction(ConfigStore.getGuideActivityAction());
                guideIntent.putExtra("fromPage", true);
                fragment.startActivity(guideIntent);
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_right_in, R.anim.plugin_anim_none);
            } else if (id == R.id.share_to_friend) {
                Intent shareIntent = new Intent(fragment.getActivity(), ShareActivity.class);
                EventDispatcher.getInstance().dispatch(new Event(11, null));
                fragment.startActivity(shareIntent);
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_right_in,R.anim.plugin_anim_none);
            } else if (id == R.id.home_sys_lockscreen) {
                Intent homeKeyIntent = new Intent(fragment.getActivity(), LockHomeKeyAct.class);
                EventDispatcher.getInstance().dispatch(new Event(11, null));
                fragment.startActivity(homeKeyIntent);
                fragment.getActivity().overridePendingTransition(R.anim.plugin_anim_right_in,R.anim.plugin_anim_none);
            }
        } catch (Exception e){
            MobclickAgent.reportError(fragment.hostActivity,e);
            e.printStackTrace();
        }
    }
}
