/*
 * Three update choices; UpgradeDialog starts each instance at Default.
 */
package com.fennelin.ls.library.ui.dialog;

public enum UpdateChoice {
    Default,
    Yes,
    No;
}
