/*
 * Background service that handles app upgrades through three intent actions. ACTION_UPGRADE checks
 * for a new version at most once a day, ACTION_DOWNLOAD_START posts an ongoing notification and
 * queues a DownloadTask, and ACTION_DOWNLOAD_CANCEL flags that task and removes its notification.
 * Tasks run one at a time on a single-thread executor and are keyed by URL in a synchronized map
 * that DownloadTask also edits. Each notification's id is the URL's hash code, so start, progress,
 * failure and cancel all replace the same entry.
 */
package com.fennelin.ls.library.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.util.Log;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.ls.common.module.common.version.VersionManager;
import com.fennelin.util.screen.NetworkUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadService extends Service{
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    NotificationManager notificationManager;
    /**
     * Running tasks by download URL; synchronized because the executor thread removes entries
     * while the main thread adds and cancels them.
     */
    Map<String, DownloadTask> tasks;
    private ExecutorService executor;
    /**
     * Notification icon read from the ConfigStore key ICON, 0 when unset; DownloadTask uses it for
     * its own notifications.
     */
    int icon;

    public DownloadService() {
        super();
        icon = ConfigStore.getInt("ICON", 0);
        tasks = Collections.synchronizedMap(new HashMap<String, DownloadTask>());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        // One thread means a second download waits until the first finishes or is cancelled.
        this.executor = Executors.newSingleThreadExecutor();
        Log.i("download", "created");
    }

    @Override
    public void onDestroy() {
        if (this.executor != null) {
            this.executor.shutdown();
            this.executor = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        try {
            String action = intent.getAction();
            Log.i("download", "start with action:" + action);
            if ("ACTION_DOWNLOAD_START".equals(action)) {
                String url = intent.getStringExtra("url");
                String fileName = intent.getStringExtra("fileName");
                Intent cancelIntent = new Intent(this, getClass());
                cancelIntent.setAction("ACTION_DOWNLOAD_CANCEL");
                cancelIntent.putExtra("url", url);
                PendingIntent pendingIntent = PendingIntent.getService(this, 0, cancelIntent, PendingIntent.FLAG_CANCEL_CURRENT);
                Notification notification = new Notification();
                notification.tickerText = "准备下载新版本";
                notification.icon = this.icon;
                notification.setLatestEventInfo(this, fileName, "准备下载", pendingIntent);
                notification.flags = Notification.FLAG_ONGOING_EVENT;
                this.notificationManager.notify(url.hashCode(), notification);
                DownloadTask task = new DownloadTask(this, url, fileName);
                executor.submit(task);
                tasks.put(url, task);
            } else if ("ACTION_DOWNLOAD_CANCEL".equals(action)) {
                String url = intent.getStringExtra("url");
                DownloadTask task = tasks.remove(url);
                if (task != null) {
                    // Cancelling only sets a flag: the task stops at its next check, and a queued
                    // task that has not started does nothing when it runs.
                    task.cancel();
                }
                this.notificationManager.cancel(url.hashCode());
                this.stopSelf();
            } else if ("ACTION_UPGRADE".equals(action)) {
                long time = System.currentTimeMillis();
                SharedPreferences sharedPreferences = getSharedPreferences("DownloadService", Context.MODE_APPEND);
                // 0 when never checked, so the first call always passes the one-day test.
                long lastTime = sharedPreferences.getLong("checkUpdateTime", 0);
                // check for a new version at most once a day
                if (time - lastTime > 1000 * 60 * 60 * 24) {

                    Log.i("UPDATE", "to be executed");
                    if (!NetworkUtil.isNetworkAvailable(this)) {
                        Log.i("UPDATE", "network disabled");
                        // The receiver restarts this action once the network returns; the
                        // timestamp is not saved on this path, so that retry still passes the
                        // daily test.
                        new ConnectivityReceiver(this);
                    } else {
                        Log.i("UPDATE", "network enabled");
                        // Saved before the check runs, so even a failed check waits a day before
                        // the next one.
                        sharedPreferences.edit().putLong("checkUpdateTime", time).commit();
                        VersionManager.getInstance();
                        VersionManager.checkVersion(new UpgradeCheckCallback(this));
                    }
                } else {
                    this.stopSelf();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not sticky: after the system kills the service it is not restarted with a null intent.
        return START_NOT_STICKY;
    }
}
