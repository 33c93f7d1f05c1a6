/*
 * Sends room edit, room open and room tag requests and publishes each result through its own
 * LiveData. It is a plain class, not a lifecycle ViewModel. updateRoomInfo posts through an
 * HttpClient callback into updateResult, openRoom signs its parameters and calls the Rx API into
 * roomInfo, and loadTabs fills tabs. Each call starts from a new CommonParams map and adds only
 * arguments that are present. A blank field is left out of the request instead of being sent
 * empty. A null value in updateResult or roomInfo marks a failed request.
 */
package com.lannolio.live.home.api

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.vellador.xxm.api.ServiceRepository
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.home.TabInfo
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

open class RoomInfoViewModel {

    /**
     * The getter below returns this same object, so callers can also write to it; openRoom does so
     * through roomInfo.
     */
    private val roomInfoLiveData = MutableLiveData<ServiceResult<RoomInfo>?>()
    val roomInfo: MutableLiveData<ServiceResult<RoomInfo>?>
        get() = roomInfoLiveData

    private val tabsLiveData = MutableLiveData<List<TabInfo>>()
    val tabs: MutableLiveData<List<TabInfo>>
        get() = tabsLiveData

    /**
     * Receives the server response, which may report failure, or null when the request itself
     * errors.
     */
    val updateResult = MutableLiveData<ServiceResult<RoomInfo>?>()


    /**
     * 更新房间信息
     *
     * @param avatar    房间封面
     * @param title     房间标题
     * @param roomNotice     房间公告
     * @param backPic     房间背景
     * @param tagId     房间分类id
     * @param roomTag     房间分类
     * @param roomId    直播间 ID
     */
    fun updateRoomInfo(
            avatar: String?,
            title: String?,
            roomNotice: String?,
            playInfo: String?,
            backPic: String?,
            tagId: String?,
            roomTag: String?,
            roomId: Long?
    ) {
        // TextUtils.isEmpty treats null and "" alike. For example, title = "" and roomId = 5 send
        // no title and roomId "5".
        val params = CommonParams.getParams()
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar)
        }

        if (!TextUtils.isEmpty(title)) {
            params.put("title", title)
        }

        if (!TextUtils.isEmpty(roomNotice)) {
            params.put("roomNotice", roomNotice)
        }

        if (!TextUtils.isEmpty(playInfo)) {
            params.put("playInfo", playInfo)
        }

        if (!TextUtils.isEmpty(backPic)) {
            params.put("backPic", backPic)
        }

        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId)
        }

        if (!TextUtils.isEmpty(roomTag)) {
            params.put("roomTag", roomTag)
        }

        // roomId is checked only for null, so 0 or a negative id is still sent, as its decimal
        // string.
        if (roomId != null) {
            params.put("roomId", roomId.toString())
        }

        HttpClient.getInstance().post(
                UriProvider.updateRoomInfo(),
                params,
                object : HttpClient.ResultCallback<ServiceResult<RoomInfo>>() {

                    override fun onResponse(response: ServiceResult<RoomInfo>?) {
                        updateResult.value = response
                        // A null response shows no toast. A non-null failed result shows the
                        // server's message and is still published above.
                        if (response != null && !response.isSuccess) {
                            ToastUtils.show(response.message)
                        }
                    }

                    override fun onError(e: Exception) {
                        // Observers see null both here and when the server sends a null body.
                        updateResult.value = null
                    }
                }
        )
    }


    /**
     * 开启房间
     *
     * @param avatar    房间封面
     * @param title     房间标题
     * @param roomDesc     房间描述
     * @param backPic     房间背景
     * @param tagId     房间分类id
     * @param roomTag     房间分类
     */
    fun openRoom(
            avatar: String?,
            title: String?,
            roomDesc: String?,
            playInfo: String?,
            backPic: String?,
            tagId: String?,
            roomTag: String?
    ) {

        val params = CommonParams.getParams()
        if (!TextUtils.isEmpty(avatar)) {
            params.put("avatar", avatar)
        }

        if (!TextUtils.isEmpty(title)) {
            params.put("title", title)
        }

        if (!TextUtils.isEmpty(roomDesc)) {
            params.put("roomDesc", roomDesc)
        }

        if (!TextUtils.isEmpty(playInfo)) {
            params.put("playInfo", playInfo)
        }

        if (!TextUtils.isEmpty(backPic)) {
            params.put("backPic", backPic)
        }

        if (!TextUtils.isEmpty(tagId)) {
            params.put("tagId", tagId)
        }

        if (!TextUtils.isEmpty(roomTag)) {
            params.put("roomTag", roomTag)
        }

        // Computed after every put, so each optional field included in the request also goes into
        // the signature input.
        val signKey = HttpClient.getInstance().buildSignedParams(UriProvider.IM_SERVER_URL + "/room/open", null, params)
        val serviceRepository = ServiceRepository.getInstance()
        // observeOn(mainThread) delivers the result on the main thread, where setting
        // LiveData.value is allowed.
        serviceRepository.api.openRoom(params, signKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<com.pelridor.xchat_framework.http_image.result.ServiceResult<RoomInfo>> {
                    override fun onSuccess(t: com.pelridor.xchat_framework.http_image.result.ServiceResult<RoomInfo>) {
                        roomInfo.value = t
                    }

                    override fun onError(e: Throwable) {
                        // Null tells observers the open failed; the error itself is dropped.
                        roomInfo.value = null
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    fun loadTabs(
    ) {
        val params = CommonParams.getParams()
        ServiceRepository.getInstance().api.getRoomTags(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<com.pelridor.xchat_framework.http_image.result.ServiceResult<List<TabInfo>>> {
                    override fun onSuccess(t: com.pelridor.xchat_framework.http_image.result.ServiceResult<List<TabInfo>>) {
                        // Only a successful result is published. A failed result or an error
                        // leaves the previous tab list in place.
                        if (t.isSuccess) {
                            tabs.value = t.data
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

}
