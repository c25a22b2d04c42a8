/*
 * Closes several activities together. Each activity that creates an instance registers it for the
 * exit action on the in-process LocalBroadcastManager. Any one of them can send that action, and
 * every registered receiver then finishes its own activity, the sender's included.
 */
package com.fennelin.ls.library.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ExitReceiver extends BroadcastReceiver {

    //用来处理多个Activity同时退出
    LocalBroadcastManager broadcastManager;
    Activity activity;

    /**
     * Construction registers the receiver, so creating an instance is enough to subscribe. It
     * stays registered, and keeps the activity referenced, until unregister() is called.
     */
    public ExitReceiver(Activity activity) {
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        this.activity = activity;
        IntentFilter intentFilter = new IntentFilter("com.easout.intent.action.EXIT");
        broadcastManager.registerReceiver(this, intentFilter);
    }

    public final void sendExitBroadcast() {
        Intent intent = new Intent("com.easout.intent.action.EXIT");
        // Delivery is asynchronous: receivers run on the main thread after this call returns, not
        // inside it.
        broadcastManager.sendBroadcast(intent);
    }

    public final void unregister() {
        broadcastManager.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        //收到退出的广播， 将本Activity也关闭
        if ("com.easout.intent.action.EXIT".equals(intent.getAction())) {
            // The filter already admits only this action; the check above guards against any other
            // intent reaching onReceive.
            activity.finish();
        }
    }
}
