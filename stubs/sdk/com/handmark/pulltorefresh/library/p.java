// Stand-in for the obfuscated pull-to-refresh library: the refresh state.
package com.handmark.pulltorefresh.library;

public enum p {
    RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
}
