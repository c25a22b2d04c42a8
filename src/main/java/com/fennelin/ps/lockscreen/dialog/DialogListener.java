/*
 * Interface that declares no methods.
 */
package com.fennelin.ps.lockscreen.dialog;

public interface DialogListener {
}
