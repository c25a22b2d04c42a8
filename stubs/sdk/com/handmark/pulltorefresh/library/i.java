// Stand-in for the obfuscated pull-to-refresh library: told when the list's last item becomes
// visible at the end of a scroll.
package com.handmark.pulltorefresh.library;

public interface i {
    void a();
}
