// Stand-in for SmartRefreshLayout's RefreshFooter (com.scwang.smartrefresh.layout.api): the view shown below the content while loading more.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends RefreshInternal {
    /** Returns whether the footer shows the no-more-data state. */
    boolean setNoMoreData(boolean noMoreData);
}
