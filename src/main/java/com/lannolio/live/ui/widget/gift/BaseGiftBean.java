package com.lannolio.live.ui.widget.gift;

/**
 * What every queued gift banner keeps besides its gift: the running count shown, when it was last
 * refreshed and its place in the column. Older banners sort first; copies come from clone().
 */
public abstract class BaseGiftBean implements GiftQueueItem, Cloneable {
    private int giftCount;
    private long latestRefreshTime;
    private int currentIndex;

    public int getTheGiftCount() {
        return giftCount;
    }

    public void setTheGiftCount(int giftCount) {
        this.giftCount = giftCount;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return latestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long latestRefreshTime) {
        this.latestRefreshTime = latestRefreshTime;
    }

    @Override
    public void setTheCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getTheCurrentIndex() {
        return currentIndex;
    }

    @Override
    public int compareTo(GiftQueueItem other) {
        return Long.compare(getTheLatestRefreshTime(), other.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
