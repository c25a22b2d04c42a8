/*
 * Pairs a fragment class with an optional Bundle. The class is fixed, while args may be set later
 * and stays null otherwise.
 */
package com.fennelin.ps.lockscreen.bean;

import android.os.Bundle;

/**
 * One pager tab: the fragment class to instantiate and its arguments (none so far).
 */
public final class TabInfo {
    public final Class<?> clss;
    public Bundle args;

    public TabInfo(Class<?> clss) {
        this.clss = clss;
    }
}
