/*
 * Base screen that displays over the keyguard and dismisses it, then builds a layered layout for a
 * subclass. onCreate first loads or fetches the user's info, then either shows a blocking upgrade
 * dialog or starts DownloadService. It then adds an AnimatedImageView at the bottom of the
 * container and subscribes MainActivityCallback to events 1001 to 1004 so other code can fade and
 * change that layer. The subclass's initContent runs last. The static active flag is shared by all
 * instances, and the system-dialog receiver is registered only between onResume and onPause.
 */
package com.fennelin.ls.library.ui.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.BaseActivity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fennelin.ls.common.module.bean.common.image.ImgResponse;
import com.fennelin.ls.common.module.bean.common.version.Version;
import com.fennelin.ls.common.module.common.user.UserManager;
import com.fennelin.ls.common.module.common.user.UserPreference;
import com.fennelin.ls.common.module.common.version.VersionManager;
import com.fennelin.ls.library.R;
import com.fennelin.ls.library.service.DownloadService;
import com.fennelin.ls.library.ui.anim.AnimatedImageView;
import com.fennelin.ls.library.ui.dialog.UpgradeDialog;
import com.fennelin.util.cache.EventDispatcher;
import com.fennelin.util.cache.EventListener;
import com.umeng.analytics.MobclickAgent;

/**
 * 主界面
 *
 */
public abstract class MainActivity extends BaseActivity {
    /**
     * Set true in onCreate and onResume, false in finish and onDestroy; onPause leaves it
     * unchanged, so it stays true while the screen is merely paused.
     */
    public static boolean active = false;
    private SystemDialogReceiver systemDialogReceiver;
    AnimatedImageView animView;
    ImgResponse.OneImg image;
    /**
     * One instance is created per activity, so the same object is both added and removed in the
     * two loops and the removal matches the registration.
     */
    EventListener listener = new MainActivityCallback(this);

    /**
     * 初始化内容区域
     */
    public abstract void initContent();

    @Override
    public void finish() {
        active = false;
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        active = true;
        super.onCreate(savedInstanceState);
        systemDialogReceiver = new SystemDialogReceiver(this);
        Window win = getWindow();
        win.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);//锁屏时显示
        win.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);//解除锁屏
        win.setFormat(PixelFormat.RGBA_8888);//屏幕透明后，背景显示
        // get user info.
        UserManager userManager = UserManager.getInstance();
        // With stored user info, preferences are loaded and a fetch happens only if none was done
        // yet; with no stored info a fetch always happens.
        if (userManager.loadUserInfo().hasVal()) {
            userManager.getPreferences();
            if (!UserPreference.hasFetchedUserInfo()) {
                UserManager.fetchUserInfo(null);
            }
        } else {
            UserManager.fetchUserInfo(null);
        }

        Version update = VersionManager.getInstance().loadVersion();
        // Only a version that is both newer and marked forbiddenUpdate blocks with the dialog; a
        // null version or any other combination starts the download service.
        if (update != null && update.newer && update.forbiddenUpdate) {
            // forbidden
            new UpgradeDialog(this, update).show();
        } else {
            // download services
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction("ACTION_UPGRADE");
            startService(intent);
        }
        setContentView(R.layout.act_main);
        ViewGroup container = (ViewGroup) findViewById(R.id.main_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The blurred copy of the current lock image lies under everything else; events 1001-1004
        // drive it.
        animView = new AnimatedImageView(this);
        container.addView(animView);
        // Codes 1001 to 1004 inclusive give four registrations of the same listener, matching the
        // four cases MainActivityCallback handles.
        for (int code = 1001; code <= 1004; code++) {
            EventDispatcher.getInstance().addListener(code, listener);
        }


        // Inflated after animView is added, so this background layout stacks above the image layer
        // in the container.
        inflater.inflate(R.layout.content_lock_bg, container);

        // Called last, so the subclass finds animView, the event listener and the background
        // already in place and its content goes on top.
        initContent();
    }

    @Override
    protected void onDestroy() {
        active = false;
        // Mirrors the onCreate loop so the dispatcher keeps no reference to this finished
        // activity.
        for (int code = 1001; code <= 1004; code++) {
            EventDispatcher.getInstance().removeListener(code, listener);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is registered exactly once per
        // resumed period and never unregistered twice.
        unregisterReceiver(systemDialogReceiver);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Any exception while restoring saved state is printed, reported to analytics and followed
        // by exit(), instead of crashing the restore.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
            MobclickAgent.reportError(this, e);
            exit();
        }
    }

    @Override
    protected void onResume() {
        active = true;
        super.onResume();
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }
}
