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
    private final long ONE_HOUR = AlarmManager.INTERVAL_HOUR;
    private String updateAction;
    PowerManager.WakeLock wakeLock;

    private LocationScheduler()
    {
        updateAction = "com.fennelin.ps.lockscreen.locationUpdateScheduler";
        receiver = new AlarmReceiver(this);
        callback = new WakeLockCallback(this);
        context = ConfigStore.getContext();
        // A partial wake lock keeps the CPU on while locating. It is not reference counted, so
        // one release frees it however often it was acquired.
        wakeLock = ((PowerManager)context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "LocationWackLock");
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
        alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        context.registerReceiver(receiver, new IntentFilter(updateAction));
        pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(updateAction), PendingIntent.FLAG_UPDATE_CURRENT);
        // A trigger time of 0 is already past, so the first alarm fires at once, then hourly.
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, ONE_HOUR, pendingIntent);
    }

    public final void releaseWakeLock()
    {
        if(wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
    }


}
