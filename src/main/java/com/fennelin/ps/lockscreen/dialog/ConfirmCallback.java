/*
 * Run when the confirm button of a ConfirmDialog is pressed.
 */
package com.fennelin.ps.lockscreen.dialog;

public interface ConfirmCallback {
    public void onConfirm();
}
