/*
 * Describes an entry in the gift display queue: gift and sender ids, send size, latest refresh
 * time, display index and stay time, with ordering through Comparable.
 */
package com.lannolio.live.ui.widget.gift;

public interface GiftQueueItem extends Comparable<GiftQueueItem> {
    int getTheGiftId();

    int getTheSendGiftSize();

    void setTheSendGiftSize(int sendGiftSize);

    long getTheUserId();

    long getTheLatestRefreshTime();

    void setTheLatestRefreshTime(long timeLatestRefreshTime);

    /**
     * 排序和局部刷新
     * @param currentIndex
     */
    void setTheCurrentIndex(int currentIndex);

    /**
     * 播放时间
     * @return
     */
    long getTheGiftStay();
}
