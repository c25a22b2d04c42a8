package com.fennelin.ls.common.module.common.location;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.fennelin.ls.common.ConfigStore;

/**
 * Process-wide singleton that fires an hourly broadcast and starts a location fix on each one.
 */
public final class LocationScheduler
{

    static LocationScheduler instance;
    private AlarmManager alarmManager;
    BroadcastReceiver receiver;
    LocationListener callback;
    private Context context;
    private PendingIntent pendingIntent;
    /**
     * 0x36ee80 = 3,600,000 ms, one hour.
     */
    private final long ONE_HOUR = 0x36ee80L;
    private String updateAction;
    PowerManager.WakeLock wakeLock;

    private LocationScheduler()
    {
        alarmManager = null;
        updateAction = "com.fennelin.ps.lockscreen.locationUpdateScheduler";
        context = null;
        pendingIntent = null;
        wakeLock = null;
        receiver = new AlarmReceiver(this);
        callback = new WakeLockCallback(this);
        context = ConfigStore.getContext();
        // Level 1 is PARTIAL_WAKE_LOCK, keeping the CPU on while locating. It is not reference
        // counted, so one release frees it however often it was acquired.
        wakeLock = ((PowerManager)context.getSystemService("power")).newWakeLock(1, "LocationWackLock");
        wakeLock.setReferenceCounted(false);
    }

    public static LocationScheduler getInstance()
    {
        if(instance == null)
            instance = new LocationScheduler();
        return instance;
    }

    public final void startUpdates()
    {
        alarmManager = (AlarmManager)context.getSystemService("alarm");
        context.registerReceiver(receiver, new IntentFilter(updateAction));
        // 0x8000000 is FLAG_UPDATE_CURRENT.
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(updateAction), 0x8000000);
        // Type 2 is ELAPSED_REALTIME_WAKEUP. A trigger time of 0 is already past, so the first
        // alarm fires at once, then hourly.
        alarmManager.setRepeating(2, 0L, ONE_HOUR, pendingIntent);
    }

    public final void releaseWakeLock()
    {
        if(wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }


}
