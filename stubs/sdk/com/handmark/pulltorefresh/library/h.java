// Stand-in for the obfuscated pull-to-refresh library (com.handmark.pulltorefresh.library), which
// no registry serves: the refresh mode. Values follow the ptrMode attribute (res/values/comments.xml).
package com.handmark.pulltorefresh.library;

public enum h {
    DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY
}
