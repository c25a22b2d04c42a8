/*
 * Service that disables the system keyguard for as long as it lives. It also registers
 * KeyguardReceiver at runtime for screen on/off, broadcasts that a manifest receiver cannot get.
 * Each start command may spawn background threads to download images or fetch the image list,
 * gated by network availability and DownloadGate. onDestroy undoes both by unregistering the
 * receiver and re-enabling the keyguard.
 */
package com.fennelin.plugin.lockscreen.service;

import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.fennelin.ls.common.module.common.image.DownloadGate;
import com.fennelin.ls.common.module.common.image.ImgDownloadTask;
import com.fennelin.ls.common.module.common.image.ImgListFetchTask;
import com.fennelin.plugin.lockscreen.receiver.KeyguardReceiver;
import com.fennelin.util.screen.NetworkUtil;

/**
 *
 * 禁用系统键盘锁，同时下载图片
 */
public class KeyguardService extends Service {

    private KeyguardReceiver receiver;
    private KeyguardManager.KeyguardLock keyguardLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        keyguardLock = keyguardManager.newKeyguardLock("");
        keyguardLock.reenableKeyguard();// 这个方法是重新启动键盘锁
        keyguardLock.disableKeyguard();// 禁用键盘锁

        receiver = new KeyguardReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.setPriority(1000);
        // This service owns the receiver, and onDestroy must unregister it or Android reports a
        // leaked receiver.
        registerReceiver(receiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        keyguardLock.reenableKeyguard();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        boolean isCheckUpdateImgs = true;
        // A null intent, as after a sticky restart, and a missing extra both default to checking
        // for updates. Only CoreService's later starts pass false.
        if (intent != null) {
            isCheckUpdateImgs = intent.getBooleanExtra("IS_CHECK_UPDATE_IMGS", true);
        }
        if (isCheckUpdateImgs && NetworkUtil.isNetworkAvailable(this)) {
            if (DownloadGate.shouldDownload()) {
                ImgDownloadTask downloadTask = new ImgDownloadTask();
                new Thread(downloadTask).start();
            }

            if (DownloadGate.shouldFetchList()) {
                Runnable checkUpdate = new ImgListFetchTask();
                new Thread(checkUpdate).start();
            }
        }
        return START_STICKY;
    }

}
