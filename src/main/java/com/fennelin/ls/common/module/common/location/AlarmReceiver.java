/*
 * Receives the scheduler's repeating alarm broadcast and, on each delivery, asks the
 * LocationManager singleton to start locating with the scheduler's wake-lock callback as the
 * listener.
 */
package com.fennelin.ls.common.module.common.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fennelin.util.log.LogUtil;

final class AlarmReceiver extends BroadcastReceiver
{
    final LocationScheduler scheduler;

    AlarmReceiver(LocationScheduler locationscheduler)
    {
        scheduler = locationscheduler;
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
        LogUtil.debug("onReceive TimerReceiver");
        LocationManager.getInstance().startLocating(scheduler.callback);
    }
}
