/*
 * Broadcast handler that works while the OPEN_LOCK_SCREEN preference is on, which it is when
 * unset. It shows the lock-screen activity when the screen turns off and makes sure
 * KeyguardService is running. Screen-off and screen-on each also dispatch an event, but only when
 * no call is ringing or active. Any exception inside is printed and swallowed, so a bad broadcast
 * cannot crash the process.
 */
package com.fennelin.plugin.lockscreen.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.fennelin.ls.common.ConfigStore;
import com.fennelin.plugin.lockscreen.model.PrefUtils;
import com.fennelin.plugin.lockscreen.service.KeyguardService;
import com.fennelin.util.cache.Event;
import com.fennelin.util.cache.EventDispatcher;

public class KeyguardReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            boolean isLockScreenOpen = PrefUtils.getBooleanWithDefault("OPEN_LOCK_SCREEN", true);

            if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
                Log.i("lockScreenReceive", "boot, isLockScreenOpen " + isLockScreenOpen);
            }

            if (isLockScreenOpen) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // A ringing or off-hook call state skips both the activity and the events, so the
                // lock screen does not cover an incoming or ongoing call. The service start below
                // still happens.
                if (tm.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                    if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                        Intent lockScreenIntent = new Intent(ConfigStore.getLockScreenAction());
                        lockScreenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(lockScreenIntent);
                        EventDispatcher.getInstance().dispatch(new Event(16, null));
                    } else if (action.equals(Intent.ACTION_SCREEN_ON)) {
                        EventDispatcher.getInstance().dispatch(new Event(15, null));
                    }
                }
                Intent service = new Intent();
                service.setClass(context, KeyguardService.class);
                context.startService(service);
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

}
