/*
 * Three exit modes; UpgradeDialog starts each instance at Default.
 */
package com.fennelin.ls.library.ui.dialog;

public enum ExitMode {
    Default,
    Reject,
    Open;
}
