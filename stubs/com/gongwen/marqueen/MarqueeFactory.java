// Stand-in for gongwen marquee's MarqueeFactory (com.gongwen.marqueen): turns a data list into the item views a MarqueeView flips through.
package com.gongwen.marqueen;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class MarqueeFactory<T extends View, E> {
    protected Context mContext;
    protected List<T> mViews;
    protected List<E> datas;
    private MarqueeView<T, E> marqueeView;

    public MarqueeFactory(Context mContext) {
        this.mContext = mContext;
    }

    protected abstract T generateMarqueeItemView(E data);

    public void setData(List<E> datas) {
        if (datas == null) return;
        this.datas = datas;
        mViews = new ArrayList<>();
        for (E data : datas) {
            mViews.add(generateMarqueeItemView(data));
        }
        if (marqueeView != null) marqueeView.refresh();
    }

    public List<T> getMarqueeViews() {
        return mViews == null ? new ArrayList<>() : mViews;
    }

    public List<E> getData() {
        return datas;
    }

    void attachedToMarqueeView(MarqueeView<T, E> view) {
        marqueeView = view;
    }
}
