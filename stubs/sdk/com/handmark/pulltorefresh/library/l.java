// Stand-in for the obfuscated pull-to-refresh library: told when a refresh starts (a pull released
// past the header, or setRefreshing()).
package com.handmark.pulltorefresh.library;

import android.view.View;

public interface l<V extends View> {
    void a();
}
