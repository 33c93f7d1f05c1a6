package com.lannolio.live.ui.page.roomEdit.roomBg

import android.text.TextUtils
import androidx.lifecycle.w
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.ui.base.PageResultHandler
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.net.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.ToastHelper
import com.zalbevia.UriProvider
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RoomBgRepository : PageResultHandler() {
    class GoldNumObserver(private val liveData: w<ServiceResult<String>>) :
        SingleObserver<ServiceResult<String>> {
        override fun onSuccess(t: ServiceResult<String>) {
            liveData.b(t)
        }

        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {

        }

    }

    fun loadRoomBgs(roomId: String?, roomBgsResult: w<ServiceResult<MutableList<ChatSelectBgBean>>>) {
        val params = CommonParams.getParams()
        if (!TextUtils.isEmpty(roomId)) {
            params["roomId"] = roomId
        }
        val service = RetrofitManager.getService(ApiService::class.java)
        service.getRoomBgList(params)
            .b(io.reactivex.j0.b.b())
            .a(io.reactivex.android.b.a_2.a())
            .a(object : SingleObserver<ServiceResult<MutableList<ChatSelectBgBean>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ServiceResult<MutableList<ChatSelectBgBean>>) {
                    roomBgsResult.b(t)
                }

                override fun onError(e: Throwable) {
                    roomBgsResult.b(toServiceResult(e))
                }

            })
    }

    fun updateRoom(
        avatar: String? = null,
        title: String? = null,
        roomNotice: String? = null,
        playInfo: String? = null,
        backPic: String? = null,
        tagId: String? = null,
        roomTag: String? = null,
        roomId: String?,
        result: w<ServiceResult<RoomInfo>>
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
        val sign = HttpClient.getInstance()
            .signString(UriProvider.IM_SERVER_URL + "/room/update", null, params)
        val service = RetrofitManager.getService(ApiService::class.java)
        service.updateRoom(params, sign)
            .b(io.reactivex.j0.b.b())
            .a(io.reactivex.android.b.a_2.a())
            .a(object : SingleObserver<ServiceResult<RoomInfo>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(t: ServiceResult<RoomInfo>) {
                    result.b(t)
                    if (!t.isSuccess()) {
                        ToastUtils.show(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    result.b(toServiceResult(e))
                }

            })
    }

    fun loadMyRoomBgs(roomMyBgsResult: w<ServiceResult<MutableList<ChatSelectBgBean>>>) {
        val params = CommonParams.getParams()
        val service = RetrofitManager.getService(ApiService::class.java)
        service.getRoomBgApplyList(params)
            .b(io.reactivex.j0.b.b())
            .a(io.reactivex.android.b.a_2.a())
            .a(object : SingleObserver<ServiceResult<MutableList<ChatSelectBgBean>>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ServiceResult<MutableList<ChatSelectBgBean>>) {
                    roomMyBgsResult.b(t)
                }

                override fun onError(e: Throwable) {
                    roomMyBgsResult.b(toServiceResult(e))
                }

            })
    }

    fun fetchApplyGoldNum(result: w<ServiceResult<String>>) {
        val params = CommonParams.getParams()
        val sign = HttpClient.getInstance()
            .signString(UriProvider.IM_SERVER_URL + "room/bg/applyGoldNum", null, params)
        val service = RetrofitManager.getService(ApiService::class.java)
        service.applyRoomBgGoldNum(params, sign)
            .b(io.reactivex.j0.b.b())
            .a(io.reactivex.android.b.a_2.a())
            .a(GoldNumObserver(result))
    }

    fun applyRoomBg(url: String, result: w<ServiceResult<Any>>) {
        val params = CommonParams.getParams()
        params["picUrl"] = url
        val sginHeader = HttpClient.getInstance()
            .signString(UriProvider.IM_SERVER_URL + "/room/bg/apply", null, params)
        val service = RetrofitManager.getService(ApiService::class.java)
        service.applyRoomBg(params, sginHeader)
            .b(io.reactivex.j0.b.b())
            .a(io.reactivex.android.b.a_2.a())
            .a(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onSuccess(t: ServiceResult<Any>) {
                    result.b(t)
                    if (t.isSuccess) {
                        ToastHelper.show(HawaApplication.getContext().getString(R.string.room_bg_apply_success))
                    } else if (t.code != 2103) {
                        if (TextUtils.isEmpty(t.message)) {
                            ToastHelper.show(HawaApplication.getContext().getString(R.string.room_bg_apply_fail))
                        } else {
                            ToastHelper.show(t.message ?: "")
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    ToastHelper.show(apiException(e).errorMessage)
                    result.b(null)
                }
            })
    }
}
