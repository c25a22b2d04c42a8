/*
 * Three-state choice; Default is the initial value of SApplication.guideMode.
 */
package com.fennelin.ps.lockscreen;

public enum GuideMode {
    Default, Reject, Open
}
