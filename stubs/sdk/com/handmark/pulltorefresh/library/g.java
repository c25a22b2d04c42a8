// Stand-in for the obfuscated pull-to-refresh library: the loading animation style, taken by the
// view's constructors only (the stand-in has one look for all styles).
package com.handmark.pulltorefresh.library;

public enum g {
    ROTATE, FLIP
}
