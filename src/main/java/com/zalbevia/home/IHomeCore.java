/*
 * Declares the home-page data requests as one core interface extending BaseCore. Every method
 * except getMainTabInfos returns void and takes only page, tab, sort or room-type numbers, so
 * results are not returned here; only the tab list has a getter and a setter.
 */
package com.zalbevia.home;

import com.pelridor.xchat_framework.coremanager.BaseCore;

import java.util.List;

public interface IHomeCore extends BaseCore{
    /**
     * 获取Tab列表数据
     */
    void getMainTabData();

    /**
     * 获取推荐数据
     */
    void getMainDataByTab(int pageType, int pageIndex);

    /**
     * 获取派对推荐数据
     */
    void getHomePartyData(int pageIndex);

    /**
     * 获取排行榜数据
     */
    void getRankingData();
    /**
     * 获取排序数据
     */
    void getSortDataByTab(int pageIndex,int sortType);

    /**
     * 获取房间数据
     */
    void getMainDataByMenu();

    List<TabInfo> getMainTabInfos();

    void setMainTabInfos(List<TabInfo> tabInfos);


    void getHomeData(int tabId, int roomType);

    void getHotData(int pageIndex);

    void getHomeBanner();

    void getLightChatData(int pageIndex);
}
