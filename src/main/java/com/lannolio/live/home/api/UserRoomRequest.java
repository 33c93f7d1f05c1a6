/*
 * Groups user and room calls. Most methods build default parameters, sign them against a path
 * under IM_SERVER_URL and return the API's Single for the caller to subscribe. recordVisitor and
 * refreshRoomInfo subscribe themselves instead. recordVisitor ignores the outcome. refreshRoomInfo
 * pushes its result into roomInfoLiveData on the main thread and turns any error into a
 * ServiceResult with code 1105 and null data. Observers of that LiveData therefore see both server
 * results and these built ones, and must check the code.
 */
package com.lannolio.live.home.api;

import androidx.lifecycle.MutableLiveData;

import com.lannolio.live.data.bean.mall.NumberGiveRecordBean;
import com.vellador.xxm.api.ServiceRepository;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.bean.RoomInfo;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class UserRoomRequest {

    /**
     * Receives each refreshRoomInfo outcome. It holds null until the first one arrives, and is
     * public so screens can observe it directly.
     */
    public MutableLiveData<ServiceResult<RoomInfo> > roomInfoLiveData;

    public UserRoomRequest() {
        roomInfoLiveData = new MutableLiveData<>();
    }

    /**
     * Sends only the default parameters, with no uid or ticket added here, and returns the raw
     * result.
     */
    public Single<ServiceResult<NumberGiveRecordBean> > fetchNumberGiveRecords() {
        Map<String, String> params = CommonParams.getDefaultParams();
        return ServiceRepository.getInstance()
                .getApi()
                .findErbanNoReceiveRecord(params);
    }

    /**
     * id and type are sent as decimal strings to the give-record update endpoint; the result has
     * no typed data.
     */
    public Single<ServiceResult>  fetchRecordById(long id, int type){
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("id", id + "");
        params.put("type", type + "");
        return ServiceRepository.getInstance()
                .getApi()
                .updateErbanNoGiveRecord(params);
    }

    // 验证 是否对方粉丝
    public Single<ServiceResult<Boolean>> fetchIsLiked(long targetUid) {
        // isLikeUid is the other user and uid is the current one. The map is signed against
        // /fans/islike only after both are put.
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("isLikeUid", String.valueOf(targetUid));
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        String signUrl = UriProvider.IM_SERVER_URL.concat("/fans/islike");
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, map);
        return ServiceRepository.getInstance()
                .getApi()
                .isLiked(map, sign);
    }

    // 记录访客
    public void recordVisitor(long targetUid) {
        // Subscribes on the io scheduler with empty callbacks, so success and failure are both
        // dropped and the caller gets nothing back to wait on or cancel.
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("beVisitorUid", targetUid + "");
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String signUrl = UriProvider.IM_SERVER_URL.concat("visitor/save");
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, map);

        // Because this method subscribes here, each call sends one request at once, and repeated
        // calls record repeated visits.
        ServiceRepository.getInstance()
                .getApi()
                .saveVisitor(map, sign)
                .subscribeOn(Schedulers.io())
                .subscribe(new SingleObserver<ServiceResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ServiceResult result) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * api接口-关注、喜欢用户
     **/
    public Single<ServiceResult> likeUser(long targetUid, int type) {
        // type is sent as its decimal value. likedUid is the target, while uid and ticket identify
        // the current user. All four are put before signing against /fans/like.
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("type", String.valueOf(type));
        map.put("likedUid", targetUid + "");
        map.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        map.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        String signUrl = UriProvider.IM_SERVER_URL.concat("/fans/like");
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, map);
        return ServiceRepository.getInstance()
                .getApi()
                .like(map, sign);
    }


    /**
     * api接口-获取用户所在房间信息
     **/
    public Single<ServiceResult<RoomInfo>> fetchUserRoom(long targetUid) {
        // The uid sent is targetUid, not the current user's, and no ticket is added before signing
        // against /userroom/get.
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("uid", String.valueOf(targetUid));
        String signUrl = UriProvider.IM_SERVER_URL.concat("/userroom/get");
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, map);
        return ServiceRepository.getInstance()
                .getApi()
                .getUserRoom(map, sign);
    }


    /**
     * api接口-获取房间详细信息
     **/
    public void refreshRoomInfo(long roomUid) {
        // A roomUid of 0 returns before any request is built, so roomInfoLiveData keeps its
        // current value and observers are not notified.
        if(roomUid == 0) {
            return;
        }
        Map<String, String> map = CommonParams.getDefaultParams();
        map.put("uid", String.valueOf(roomUid));
        // uid names the room, and visitorUid is the current user reading it.
        map.put("visitorUid", CoreManager.getCore(IAuthCore.class).getCurrentUid() + "");
        String signUrl = UriProvider.IM_SERVER_URL.concat("/room/get");
        Map<String, String> sign = HttpClient.getInstance().sign(signUrl, null, map);
        ServiceRepository.getInstance()
                .getApi()
                .getRoom(map, sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<RoomInfo> >() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(ServiceResult<RoomInfo> roomInfoServiceResult) {
                        // setValue is allowed here only because observeOn(mainThread) delivers
                        // this callback on the Android main thread. The value is set even when
                        // isSuccess is false, so observers must check it.
                        roomInfoLiveData.setValue(roomInfoServiceResult);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are not passed on. They become a ServiceResult with code 1105 and
                        // null data, so observers learn of failures through the same LiveData.
                        ServiceResult<RoomInfo> serviceResult = new ServiceResult<>(1105, null);
                        roomInfoLiveData.setValue(serviceResult);
                    }
                });
    }
}
