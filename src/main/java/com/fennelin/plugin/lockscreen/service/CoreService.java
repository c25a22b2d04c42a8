/*
 * Long-running service that starts two periodic tasks and schedules itself through a repeating
 * RTC_WAKEUP alarm every half hour. On each start command it forwards to KeyguardService while the
 * lock-screen preference is on. Only the first forwarded start asks KeyguardService to check for
 * image updates, and later ones pass false. onDestroy stops both tasks and cancels the alarm.
 */
package com.fennelin.plugin.lockscreen.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.service.task.ImageRefreshTask;
import com.fennelin.plugin.lockscreen.service.task.ThumbnailSyncTask;
import com.fennelin.util.log.LogUtil;

import java.util.Calendar;

public class CoreService extends Service {

	private String className = getClass().getName();

	private ThumbnailSyncTask weatherTask;

	private ImageRefreshTask locationTask;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private PowerManager.WakeLock wakeLock = null;
	/**
	 * Stays true until the first start command that reaches KeyguardService, and stays true while
	 * the preference is off.
	 */
	private boolean firstStart = true;
	/**
	 * 闹钟Manager。
	 */
	private AlarmManager alarmManager;

	private PendingIntent pendingIntent;

	@Override
	public void onCreate() {
		super.onCreate();

		Context context = getApplicationContext();

		weatherTask = new ThumbnailSyncTask(context);
		locationTask = new ImageRefreshTask(context);
		weatherTask.start();
		locationTask.start();
        //发闹钟

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // The alarm's PendingIntent restarts this same service, so each alarm lands in
        // onStartCommand. FLAG_CANCEL_CURRENT replaces any earlier PendingIntent left by a
        // previous instance.
        pendingIntent  = PendingIntent.getService(
                this, 0, new Intent(this, CoreService.class),
                PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // 加30秒
        calendar.add(Calendar.SECOND, 30);
        // 每隔半小时唤醒一次
		// The first alarm comes 35 s after creation (30 s plus 5000 ms), then every 1 800 000 ms.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 5000L,
				AlarmManager.INTERVAL_HALF_HOUR, pendingIntent);

		PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, className);
		// The lock is not reference-counted, so one release frees it however many acquires came
		// before.
		wakeLock.setReferenceCounted(false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		weatherTask.stop();
		locationTask.stop();
        try {
            if (alarmManager != null && pendingIntent != null) {
                alarmManager.cancel(pendingIntent);
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtil.debug("CoreService................onStartCommand");
        // The lock is held only while the start request is forwarded, and it is released before
        // returning.
        wakeLock.acquire();
        if (PrefUtils.getBooleanWithDefault("OPEN_LOCK_SCREEN", true)) {
            Intent service = new Intent(this, KeyguardService.class);
            service.putExtra("IS_CHECK_UPDATE_IMGS", firstStart);
            startService(service);
            firstStart = false;
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again with a null intent.
        return START_STICKY;
    }
}
