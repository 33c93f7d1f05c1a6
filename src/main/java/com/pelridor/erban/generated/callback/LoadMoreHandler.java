package com.pelridor.erban.generated.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A load-more listener of a bound layout's refresh layout: forwards the pull, whether it comes as a
 * refresh or a load-more, to its binding with the source id of the expression to run.
 */
public final class LoadMoreHandler implements OnRefreshLoadMoreListener {
    final LoadMoreListener mListener;
    final int mSourceId;

    public LoadMoreHandler(LoadMoreListener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mListener._internalCallbackOnLoadMore(mSourceId, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mListener._internalCallbackOnLoadMore(mSourceId, refreshLayout);
    }

    public interface LoadMoreListener {
        void _internalCallbackOnLoadMore(int sourceId, RefreshLayout refreshLayout);
    }
}
