// Stand-in for the obfuscated pull-to-refresh library: the pull orientation.
package com.handmark.pulltorefresh.library;

public enum n {
    VERTICAL
}
