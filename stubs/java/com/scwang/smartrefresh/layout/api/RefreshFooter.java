// Replacement for SmartRefreshLayout (com.scwang.smartrefresh): a footer shown while loading more
// and, once all data is loaded, at the end of the content.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Switches between the loading text and the all-loaded text; returns true. */
    boolean setNoMoreData(boolean noMoreData);
}
