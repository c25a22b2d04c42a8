// Stand-in for the obfuscated pull-to-refresh library: a refreshable view that sets its empty view
// itself, bypassing its own setEmptyView override.
package com.handmark.pulltorefresh.library.a;

import android.view.View;

public interface a_2 {
    void a(View emptyView);
}
