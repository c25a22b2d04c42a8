/*
 * The base for alarm-driven background work. start registers a receiver for an action unique to
 * the subclass and sets a repeating wakeup alarm that broadcasts that action. stop undoes both and
 * releases the lock. Subclasses wrap each run in onWorkStart and onWorkFinish, so the device stays
 * awake while work is pending.
 */
package com.fennelin.plugin.lockscreen.service.task;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

/**
 * A task that runs doTask on a repeating alarm of getInterval(). Each subclass has its own
 * broadcast action, and a wake lock is held between onWorkStart and onWorkFinish.
 */
public abstract class PeriodicTask {

	protected final Context context;
	private final String action;
	private final PowerManager.WakeLock wakeLock;
	private BroadcastReceiver receiver;
	private PendingIntent pendingIntent;

	protected PeriodicTask(Context context) {
		this.context = context;
		// Package name plus simple class name, for example com.app.ImageRefreshTask, so each
		// subclass gets its own action, alarm and wake lock tag.
		this.action = context.getPackageName() + "." + getClass().getSimpleName();
		wakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, action);
		// Not reference-counted: several acquires are undone by one release, so overlapping runs
		// cannot leave the lock held.
		wakeLock.setReferenceCounted(false);
	}

	public void start() {
		// A non-null receiver means the task is already running, so a second start does nothing.
		if (receiver != null) {
			return;
		}
		receiver = new TaskTriggerReceiver(this);
		context.registerReceiver(receiver, new IntentFilter(action));
		// Request code 0 is shared, but the PendingIntents of different subclasses differ by
		// action. FLAG_UPDATE_CURRENT reuses the existing one on restart.
		pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(action),
				PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// As in LocationScheduler, a trigger time of 0 is already past, so the first run is at once.
		alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, 0L, getInterval(), pendingIntent);
	}

	public void stop() {
		if (receiver == null) {
			return;
		}
		((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
		context.unregisterReceiver(receiver);
		receiver = null;
		// Releases a lock left by work that was still in progress when the task stopped.
		onWorkFinish();
	}

	void onWorkStart() {
		wakeLock.acquire();
	}

	void onWorkFinish() {
		// Release happens only when the lock is held, so calling onWorkFinish repeatedly or
		// without a matching start is harmless.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	protected abstract long getInterval();

	protected abstract void doTask();
}
