// Stand-in for SmartRefreshLayout's RefreshInternal (com.scwang.smartrefresh.layout.api): a header or footer view.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshInternal {
    View getView();

    /** Called when the refresh or load-more it shows ends; returns how long to linger, in ms. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
