/*
 * Callback that receives a password string entered by the user.
 */
package com.fennelin.plugin.lockscreen.widget;

public interface InputListener {
    void onInput(String password);
}
