/*
 * Ties the scheduler's partial wake lock to a locating run: onStart acquires it, while onLocated
 * and onStop release it through the current scheduler singleton and skip the release when none
 * exists.
 */
package com.fennelin.ls.common.module.common.location;

final class WakeLockCallback implements LocationListener
{
    final LocationScheduler scheduler;

    WakeLockCallback(LocationScheduler locationscheduler)
    {
        scheduler = locationscheduler;
    }

    @Override
    public final void onLocated(LocationInfo locationinfo)
    {
        if(LocationScheduler.instance != null)
            LocationScheduler.instance.releaseWakeLock();
    }

    @Override
    public final void onStart()
    {
        scheduler.wakeLock.acquire();
    }

    @Override
    public final void onStop()
    {
        if(LocationScheduler.instance != null)
            LocationScheduler.instance.releaseWakeLock();
    }
}
