/*
 * Callback that UnlockView calls when a slide unlock completes without a password.
 */
package com.fennelin.plugin.lockscreen.widget;

public interface UnlockListener {
    void onUnlock();
}
