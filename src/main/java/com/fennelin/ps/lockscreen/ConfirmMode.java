/*
 * Three-state choice; Default is the initial value of SApplication.confirmMode.
 */
package com.fennelin.ps.lockscreen;

public enum ConfirmMode {
    Default, Yes, No
}
