/*
 * Wraps the room background and room update endpoints. Each public method builds a CommonParams
 * map, adds its fields and sometimes a signature, then runs the ApiService call on the io
 * scheduler. The ServiceResult is delivered on the main thread to a MutableLiveData that the
 * caller supplies and reads. The methods return nothing and keep no state between calls. Network
 * failures become a ServiceResult through toServiceResult from PageResultHandler, except in
 * applyRoomBg, which posts null; some methods also toast failed or successful results.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.ui.base.PageResultHandler
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RoomBgRepository : PageResultHandler() {
    /**
     * Forwards a successful gold-number response to the LiveData. Its onError is empty because
     * fetchApplyGoldNum posts the error result through doOnError before the error reaches this
     * observer.
     */
    class GoldNumObserver(private val liveData: MutableLiveData<ServiceResult<String>>) :
        SingleObserver<ServiceResult<String>> {
        override fun onSuccess(t: ServiceResult<String>) {
            liveData.setValue(t)
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {

        }

    }

    /**
     * Adds roomId only when it is non-empty, so null or "" sends no roomId key; success and
     * failure both end in roomBgsResult.
     */
    fun loadRoomBgs(roomId: String?, roomBgsResult: MutableLiveData<ServiceResult<MutableList<ChatSelectBgBean>>>) {
        val params = CommonParams.getParams()
        if (!TextUtils.isEmpty(roomId)) {
            params["roomId"] = roomId
        }
        val service = RetrofitManager.getService(ApiService::class.java)
        // Subscribed on io and observed on the main thread, so the setValue calls below run on the
        // main thread as LiveData.setValue requires.
        service.getRoomBgList(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<MutableList<ChatSelectBgBean>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ServiceResult<MutableList<ChatSelectBgBean>>) {
                    roomBgsResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    // Failures are turned into a ServiceResult so observers handle one type for
                    // both outcomes.
                    roomBgsResult.setValue(toServiceResult(e))
                }

            })
    }

    /**
     * Sends only the non-empty fields: updateRoom(backPic = "a.png", roomId = "7", result = r)
     * sends backPic and roomId plus the common params. roomId is only null-checked, so an empty
     * roomId is still sent.
     */
    fun updateRoom(
        avatar: String? = null,
        title: String? = null,
        roomNotice: String? = null,
        playInfo: String? = null,
        backPic: String? = null,
        tagId: String? = null,
        roomTag: String? = null,
        roomId: String?,
        result: MutableLiveData<ServiceResult<RoomInfo>>
    ) {
        val params = CommonParams.getParams()
        if (!TextUtils.isEmpty(avatar)) {
            params["avatar"] = avatar
        }
        if (!TextUtils.isEmpty(title)) {
            params["title"] = title
        }
        if (!TextUtils.isEmpty(roomNotice)) {
            params["roomNotice"] = roomNotice
        }
        if (!TextUtils.isEmpty(playInfo)) {
            params["playInfo"] = playInfo
        }
        if (!TextUtils.isEmpty(backPic)) {
            params["backPic"] = backPic
        }
        if (!TextUtils.isEmpty(tagId)) {
            params["tagId"] = tagId
        }
        if (!TextUtils.isEmpty(roomTag)){
            params["roomTag"] = roomTag
        }
        if (roomId != null) {
            params["roomId"] = roomId
        }
        // The signature is built from the finished params map, so every field must be put before
        // this call.
        val sign = HttpClient.getInstance()
            .signHeader(UriProvider.IM_SERVER_URL + "/room/update", null, params)
        val service = RetrofitManager.getService(ApiService::class.java)
        service.updateRoom(params, sign)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: ServiceResult<RoomInfo>) {
                    result.setValue(t)
                    // The result is posted first, then a failed result's server message is
                    // toasted.
                    if (!t.isSuccess()) {
                        ToastUtils.show(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    result.setValue(toServiceResult(e))
                }

            })
    }

    /**
     * Same flow as loadRoomBgs but against the apply list, with only the common params and no
     * roomId.
     */
    fun loadMyRoomBgs(roomMyBgsResult: MutableLiveData<ServiceResult<MutableList<ChatSelectBgBean>>>) {
        val params = CommonParams.getParams()
        val service = RetrofitManager.getService(ApiService::class.java)
        service.getRoomBgApplyList(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<MutableList<ChatSelectBgBean>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ServiceResult<MutableList<ChatSelectBgBean>>) {
                    roomMyBgsResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    roomMyBgsResult.setValue(toServiceResult(e))
                }

            })
    }

    /**
     * Signs the common params and posts the gold number string; errors reach result through
     * doOnError, since GoldNumObserver ignores them.
     */
    fun fetchApplyGoldNum(result: MutableLiveData<ServiceResult<String>>) {
        val params = CommonParams.getParams()
        val sign = HttpClient.getInstance()
            .signHeader(UriProvider.IM_SERVER_URL + "room/bg/applyGoldNum", null, params)
        val service = RetrofitManager.getService(ApiService::class.java)
        service.applyRoomBgGoldNum(params, sign)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnError { result.setValue(toServiceResult(it)) }
            .subscribe(GoldNumObserver(result))
    }

    /**
     * Submits picUrl for approval and reports the outcome through toasts as well as through
     * result.
     */
    fun applyRoomBg(url: String, result: MutableLiveData<ServiceResult<Any>>) {
        val params = CommonParams.getParams()
        params["picUrl"] = url
        val sginHeader = HttpClient.getInstance()
            .signHeader(UriProvider.IM_SERVER_URL + "/room/bg/apply", null, params)
        val service = RetrofitManager.getService(ApiService::class.java)
        service.applyRoomBg(params, sginHeader)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ServiceResult<Any>) {
                    result.setValue(t)
                    // Toast choice: success shows the apply-success string; code 2103 shows
                    // nothing; any other failure shows the server message, or the generic fail
                    // string when the message is empty.
                    if (t.isSuccess) {
                        ToastUtils.show(HawaApplication.getContext().getString(R.string.room_bg_apply_success))
                    } else if (t.code != 2103) {
                        if (TextUtils.isEmpty(t.message)) {
                            ToastUtils.show(HawaApplication.getContext().getString(R.string.room_bg_apply_fail))
                        } else {
                            ToastUtils.show(t.message ?: "")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtils.show(getApiException(e).errorMessage)
                    // On a network failure result receives null rather than a ServiceResult, so
                    // observers of applyResult must accept null.
                    result.setValue(null)
                }
            })
    }
}
