package com.pelridor.erban.generated.callback;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A refresh listener of a bound layout's refresh layout: forwards the pull, whether it comes as a
 * refresh or a load-more, to its binding with the source id of the expression to run.
 */
public final class RefreshCallback implements OnRefreshLoadMoreListener {
    final Listener mListener;
    final int mSourceId;

    public RefreshCallback(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mListener._internalCallbackOnRefresh(mSourceId, refreshLayout);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        mListener._internalCallbackOnRefresh(mSourceId, refreshLayout);
    }

    public interface Listener {
        void _internalCallbackOnRefresh(int sourceId, RefreshLayout refreshLayout);
    }
}
