/*
 * Static pass-throughs that push listeners and flags onto a SmartRefreshLayout. The finish and
 * auto-refresh methods act only on true, so false leaves the current refresh or load state
 * untouched. The enable and listener setters forward their value as is.
 */
package com.lannolio.live.binding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SmartRefreshBinder {

    public static void setRefreshListener(SmartRefreshLayout refreshLayout, com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    public static void finishRefresh(SmartRefreshLayout refreshLayout, boolean finishRefreshing) {
        if (finishRefreshing) {
            refreshLayout.finishRefresh();
        }
    }

    public static void finishLoadMore(SmartRefreshLayout refreshLayout, boolean finishLoadingMore) {
        if (finishLoadingMore) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Unlike the finish methods, false is applied here and turns pull-to-refresh off.
     */
    public static void setRefreshEnabled(SmartRefreshLayout refreshLayout, boolean enableRefresh) {
        refreshLayout.setEnableRefresh(enableRefresh);
    }

    public static void setLoadMoreListener(SmartRefreshLayout refreshLayout, com.scwang.smartrefresh.layout.listener.OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
    }

    public static void autoRefreshIf(SmartRefreshLayout refreshLayout, boolean autoRefresh) {
        if (autoRefresh) {
            refreshLayout.autoRefresh();
        }
    }
}
