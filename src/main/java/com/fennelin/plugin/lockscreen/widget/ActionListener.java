/*
 * Callback interface with separate hooks for a confirm outcome and a cancel outcome.
 */
package com.fennelin.plugin.lockscreen.widget;

public interface ActionListener {

    void onConfirm();

    void onCancel();

}
