/*
 * Runnable that starts a holder's client on its own thread, giving that thread a Looper first.
 */
package com.fennelin.ls.common.module.common.location;

import android.os.Looper;

final class LocationStarter implements Runnable {
	final LocationClientHolder holder;

	LocationStarter(LocationClientHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void run() {
		Looper.prepare();
		holder.getListener().onStart();
		holder.client.stop();
		holder.applyOptions();
		holder.client.start();
		if (holder.client != null && holder.client.isStarted()) {
			holder.client.requestLocation();
		}
		// Blocks here, processing messages on this thread's queue until the looper is quit.
		Looper.loop();
	}
}
