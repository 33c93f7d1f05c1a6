/*
 * Gathers the find page's network calls. Each method that builds parameters starts from
 * CommonParams.getDefaultParams and adds paging, the current uid and usually the ticket from the
 * auth core; a few also sign the map against a path under IM_SERVER_URL. Results come back in
 * three forms. Some methods return raw ServiceResult Singles. Others return Singles mapped by
 * RoomBeanMapper into FindItemEntity lists, subscribed on io and observed on the main thread. The
 * rest use Single.create to hand an inner API call to one of the package observers, which unwraps
 * the data or fails. fetchHomeInfo also leaves its last outcome in the homeInfo field.
 */
package com.lannolio.live.home.api;

import com.lannolio.live.data.bean.FindItemEntity;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.lannolio.live.ui.page.home.find.bean.FindAttentionBean;
import com.lannolio.live.ui.page.home.find.bean.PosterBean;
import com.vellador.xxm.api.ServiceRepository;
import com.vellador.xxm.model.CountryInfo;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.find.activity.Bean.RoomPkInfoDTO;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.HomeRoom;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FindPageRequest {

    /**
     * Log tag passed to CallSiteLogger by fetchCountryRooms and fetchRoomsByCountry.
     */
    private static final String FIND_PAGE = "FindPageRequest";
    /**
     * Written only by HomeInfoObserver. It is set to the data on success and reset to null on
     * failure or error, and it keeps its previous value until a fetchHomeInfo call completes.
     */
    public HomeInfo homeInfo;


    /**
     * Page size is fixed at 10 and queryType is sent as a decimal string. Because RoomBeanMapper
     * handles the result, an unsuccessful ServiceResult arrives as an empty list, while network
     * errors still reach onError.
     */
    public Single<List<FindItemEntity>> fetchRoomsByType(int pageNum, int queryType) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(10));
        params.put("queryType", String.valueOf(queryType));
        return ServiceRepository.getInstance()
                .getApi()
                .findAllRoomActivities(params)
                .map(new RoomBeanMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    // 注释：将接口数据包装为列表项，失败时返回空列表
    class RoomBeanMapper implements Function<ServiceResult<List<ActivityDetail>>, List<FindItemEntity>> {
        @Override
        public List<FindItemEntity> apply(ServiceResult<List<ActivityDetail>> listServiceResult) throws Exception {
            // Wraps each ActivityDetail in its own FindItemEntity in server order. For example, a
            // successful result with three details gives three entities, and isSuccess false gives
            // a fresh empty list. An element that is null inside data is passed to setData as is.
            List<ActivityDetail> data = listServiceResult.getData();
            if (listServiceResult.isSuccess() && data != null) {
                List<FindItemEntity> findItemEntities = new ArrayList<>();
                for (ActivityDetail roomInfo : data) {
                    // Every entity is built with the same constant 23, so all items produced by
                    // this mapper share that value.
                    FindItemEntity findItemEntity = new FindItemEntity(23);
                    findItemEntity.setData(roomInfo);
                    findItemEntities.add(findItemEntity);
                }
                return findItemEntities;
            } else {
                return new ArrayList<FindItemEntity>();
            }
        }
    }

    /**
     * Same mapping and threading as fetchRoomsByType, applied to the raw result of fetchFindRooms,
     * so pages hold 10 items.
     */
    public Single<List<FindItemEntity>> fetchRoomBeans(int pageNum) {
        return fetchFindRooms(pageNum)
                .map(new RoomBeanMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Single<HomeInfo> fetchHomeInfo(int pageNum, int pageSize) {
        // The country may be absent. In that case countryCode is simply left out of the request
        // instead of being sent empty.
        CountryInfo countryInfo = CountryManager.getInstance().getCountryInfo(null);


        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        if (countryInfo != null) {
            params.put("countryCode", countryInfo.getCountryCode());
        }
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        // Single.create runs this lambda once per subscription, so each subscriber triggers its
        // own request reusing the params map built above. No schedulers are applied here.
        return Single.create(emitter -> {
            ServiceRepository.getInstance()
                    .getApi()
                    .getFindHotRooms(params)
                    .subscribe(new HomeInfoObserver(FindPageRequest.this, emitter));

        });
    }



    /**
     * Same mapping and threading as fetchRoomBeans, but over fetchHotRooms.
     */
    public Single<List<FindItemEntity>> fetchHotRoomBeans(int pageNum) {
        return fetchHotRooms(pageNum)
                .map(new RoomBeanMapper())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * aid and type go through as decimal strings, and the raw ServiceResult is returned for the
     * caller to check.
     */
    public Single<ServiceResult<FindAttentionBean.AttentionInfo2>> fetchActivityInfo(int aid,int type){
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("aid", aid+"");
        params.put("type", type+"");
        return ServiceRepository.getInstance()
                .getApi()
                .subscribeActivity(params);
    }

    /**
     * Unlike the mapped methods, failure here surfaces as onError. CountryRoomListObserver errors
     * the Single when the result is unsuccessful or its data is null.
     */
    public Single<List<ActivityDetail>> fetchCountryRooms(int pageNum, int pageSize) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        CallSiteLogger.info(FIND_PAGE, ": fetchCountryRooms");
        return Single.create(emitter -> {
            ServiceRepository.getInstance()
                    .getApi()
                    .getActivityRooms(params)
                    .subscribe(new CountryRoomListObserver(FindPageRequest.this, emitter));

        });
    }

    /**
     * Page size is fixed at 10, and aid selects the activity whose detail page is requested.
     */
    public Single<ServiceResult<FindAttentionBean>> fetchActivityRooms(int aid, int pageNum) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("aid", aid+"");
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        return ServiceRepository.getInstance()
                .getApi()
                .findActivityDetail(params);
    }

    /**
     * Raw ServiceResult with a page size of 10; fetchHotRoomBeans maps it into list items.
     */
    public Single<ServiceResult< List<ActivityDetail>>> fetchHotRooms(int pageNum) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return ServiceRepository.getInstance()
                .getApi()
                .getPubActivities(params);
    }

    /**
     * Raw ServiceResult with a page size of 10; fetchRoomBeans maps it into list items.
     */
    public Single<ServiceResult< List<ActivityDetail>>> fetchFindRooms(int pageNum) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return ServiceRepository.getInstance()
                .getApi()
                .getSubActivities(params);
    }

    /**
     * The sign map is computed once, when this method is called, so every subscription to the
     * returned Single reuses the same signature.
     */
    public Single<RoomPkInfoDTO> fetchRoomPkStart() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String signUrl = UriProvider.IM_SERVER_URL.concat("/room/pk/getPkStart");
        // Signing happens after uid and ticket are put, so the map given to sign already holds
        // both.
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, params);

        return Single.create(emitter -> {
            ServiceRepository.getInstance()
                    .getApi()
                    .getPkStart(params, sign)
                    .subscribe(new RoomPkInfoObserver(FindPageRequest.this, emitter));

        });
    }

    /**
     * Fails through HomeRoomListObserver when the result is unsuccessful or its data is null.
     * countryCode is put exactly as given.
     */
    public Single<List<HomeRoom>> fetchRoomsByCountry(int pageNum, String countryCode, int pageSize) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("pageNum", pageNum + "");
        params.put("countryCode", countryCode);
        params.put("pageSize", pageSize + "");
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));

        // Logs the same text as fetchCountryRooms, so log lines from the two methods look alike.
        CallSiteLogger.info(FIND_PAGE, ": fetchCountryRooms");
        return Single.create(emitter -> {
            ServiceRepository.getInstance()
                    .getApi()
                    .getCountryRooms(params)
                    .subscribe(new HomeRoomListObserver(FindPageRequest.this, emitter));

        });
    }

    /**
     * Returns the banner ServiceResult unchanged; the caller checks isSuccess and the data.
     */
    public Single<ServiceResult<List<PosterBean>>> fetchPosters() {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        return ServiceRepository.getInstance()
                .getApi()
                .getBanners(params);
    }

    /**
     * startTime and duration are sent as decimal strings. The raw ServiceResult carries no typed
     * data.
     */
    public Single<ServiceResult> releaseRoomActivity(String title, String remark, String image, long startTime, int duration) {
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        params.put("title", title);
        params.put("remark", remark);
        params.put("image", image);
        params.put("startTime", startTime + "");
        params.put("duration", duration + "");
        String signUrl = UriProvider.IM_SERVER_URL.concat("/roomActivity/releaseRoomActivity");
        // Every field is put before this call, so the map handed to sign is complete. A field
        // added after signing would not have been part of what sign received.
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, params);
        return ServiceRepository.getInstance()
                .getApi()
                .releaseRoomActivity(params, sign);
    }
}
