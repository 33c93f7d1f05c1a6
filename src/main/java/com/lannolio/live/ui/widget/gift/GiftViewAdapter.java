package com.lannolio.live.ui.widget.gift;

import android.view.View;
import android.view.animation.AnimationSet;

/**
 * Items must implement GiftQueueItem so the queue can read gift id, sender, size and timing from
 * them.
 */
public interface GiftViewAdapter<T extends GiftQueueItem> {
    /**
     * 绑定视图
     * @param convertView
     * @param item
     * @return
     */
    View bindView(View convertView, T item);

    /**
     * Called when a new send is folded into an item already on screen, instead of binding a fresh
     * view.
     */
    View bindMergedView(View convertView, T item, T item1);

    /**
     * 展示动画
     * @param view
     */
    void startEnterAnimation(View view);

    /**
     * 结束动画
     * @return
     */
    AnimationSet createExitAnimation();

    /**
     * 判断两个item是否相同
     * @param item1
     * @param item
     * @return
     */
    boolean isSameItem(T item1, T item);

    /**
     * 复制item
     * @param duplicate
     * @return
     */
    T copyItem(T duplicate);

    void onItemAdded(T item1);

    void onItemRemoved(T item1);
}
