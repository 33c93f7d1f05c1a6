/*
 * Fetches the home page's data over HTTP and keeps the last good answer: room tags go to
 * mainTabInfos, every room query funnels through loadRooms into rooms, and banners go to banners.
 * Each callback replaces its field only when the response is non-null, successful and has data, so
 * a failed call leaves the previous list in place. Nothing is pushed to readers when an answer
 * arrives; the getters return whatever list was stored last, so they must be read after the
 * request completes.
 */
package com.zalbevia.home;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The home page's data: the room tags (tabs), pages of rooms by tag, sort or type, and the banners.
 * Each answer is kept; {@link #getMainTabInfos()}, {@link #getRooms()} and {@link #getBanners()} read it.
 */
public class HomeCoreImpl extends BaseCoreImpl implements IHomeCore {

    /**
     * Starts empty and is replaced as a whole by setMainTabInfos.
     */
    private List<TabInfo> mainTabInfos = new ArrayList<>();
    /**
     * volatile because an HTTP callback may assign it on a different thread than the reader's;
     * each assignment swaps in the whole response list.
     */
    private volatile List<HomeRoom> rooms = Collections.emptyList();
    private volatile List<BannerInfo> banners = Collections.emptyList();

    @Override
    public void getMainTabData() {
        HttpClient.getInstance().get(UriProvider.getRoomTags(), CommonParams.getDefaultParams(),
                new HttpClient.ResultCallback<ServiceResult<List<TabInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<TabInfo>> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            setMainTabInfos(response.getData());
                        }
                    }
                });
    }

    /**
     * Shared sink for all room queries: the latest successful answer overwrites rooms regardless
     * of which request it belongs to, so two overlapping queries leave the list of whichever
     * answered last.
     */
    private void loadRooms(Map<String, String> params) {
        HttpClient.getInstance().get(UriProvider.getHomeRooms(), params, new HttpClient.ResultCallback<ServiceResult<List<HomeRoom>>>() {
            @Override
            public void onResponse(ServiceResult<List<HomeRoom>> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    rooms = response.getData();
                }
            }
        });
    }

    /**
     * Default params plus paging, with a fixed page size of 20; for example, page(3) adds
     * pageNum=3 and pageSize=20.
     */
    private static Map<String, String> page(int pageIndex) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", String.valueOf(pageIndex));
        params.put("pageSize", "20");
        return params;
    }

    @Override
    public void getMainDataByTab(int pageType, int pageIndex) {
        Map<String, String> params = page(pageIndex);
        params.put("tagId", String.valueOf(pageType));
        loadRooms(params);
    }

    @Override
    public void getHomePartyData(int pageIndex) {
        loadRooms(page(pageIndex));
    }

    /**
     * Same request as getHotData(1): the first page, sorted hot.
     */
    @Override
    public void getRankingData() {
        Map<String, String> params = page(1);
        params.put("sort", "hot");
        loadRooms(params);
    }

    @Override
    public void getSortDataByTab(int pageIndex, int sortType) {
        Map<String, String> params = page(pageIndex);
        params.put("sortType", String.valueOf(sortType));
        loadRooms(params);
    }

    /**
     * Only refetches the room tags.
     */
    @Override
    public void getMainDataByMenu() {
        getMainTabData();
    }

    @Override
    public List<TabInfo> getMainTabInfos() {
        return mainTabInfos;
    }

    @Override
    public void setMainTabInfos(List<TabInfo> tabInfos) {
        // Copies the list so later edits to the caller's list don't reach the stored one; null
        // becomes an empty list.
        this.mainTabInfos = tabInfos == null ? new ArrayList<>() : new ArrayList<>(tabInfos);
    }

    @Override
    public void getHomeData(int tabId, int roomType) {
        // Always requests the first page; for example, getHomeData(4, 2) sends pageNum=1,
        // pageSize=20, tagId=4 and type=2.
        Map<String, String> params = page(1);
        params.put("tagId", String.valueOf(tabId));
        params.put("type", String.valueOf(roomType));
        loadRooms(params);
    }

    @Override
    public void getHotData(int pageIndex) {
        Map<String, String> params = page(pageIndex);
        params.put("sort", "hot");
        loadRooms(params);
    }

    @Override
    public void getHomeBanner() {
        HttpClient.getInstance().get(UriProvider.getHomeBanner(), CommonParams.getDefaultParams(),
                new HttpClient.ResultCallback<ServiceResult<List<BannerInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<BannerInfo>> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            banners = response.getData();
                        }
                    }
                });
    }

    @Override
    public void getLightChatData(int pageIndex) {
        Map<String, String> params = page(pageIndex);
        params.put("type", "5");
        loadRooms(params);
    }

    public List<HomeRoom> getRooms() {
        return rooms;
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }
}
