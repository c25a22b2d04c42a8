/*
 * Registers itself for connectivity changes as soon as it is built. On the first change that finds
 * a network, it restarts DownloadService with its upgrade action and then unregisters, so the
 * retry fires once. DownloadService creates it when an upgrade check is due but there is no
 * network.
 */
package com.fennelin.ls.library.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.fennelin.util.screen.NetworkUtil;

// Waits for the network to come back, then asks for the upgrade check again.
final class ConnectivityReceiver extends BroadcastReceiver {

    Context context;

    LocalBroadcastManager localBroadcastManager;

    /**
     * Registration happens here in the constructor, so creating the object is enough and the
     * caller need not keep a reference.
     */
    ConnectivityReceiver(Context context) {
        super();
        this.context = context;
        this.localBroadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // a system broadcast: only the context's receivers get it, not LocalBroadcastManager's
        context.registerReceiver(this, filter);
        Log.i("UPDATE", "register receiver");
    }

    @Override
    public final void onReceive(Context context, Intent receivedIntent) {
        Log.i("UPDATE", "receiver.onReceive " + receivedIntent.getAction());
        if ("android.net.conn.CONNECTIVITY_CHANGE".equals(receivedIntent.getAction())) {
            if (NetworkUtil.isNetworkAvailable(context)) {
                Log.i("UPDATE", "to be executed again");
                // It unregisters only after a network is found, so changes that still show no
                // network leave it registered for the next broadcast.
                this.context.startService(new Intent(this.context, DownloadService.class).setAction("ACTION_UPGRADE"));
                this.context.unregisterReceiver(this);
            }
        }
    }
}
