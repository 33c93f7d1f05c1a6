/*
 * Issues the room PK network calls and writes their outcomes into LiveData holders that the caller
 * passes in. Each request method builds parameters from CommonParams and gets the ApiService from
 * RetrofitManager. It subscribes on the IO scheduler and delivers the Single result on the main
 * thread, where setting LiveData.value is allowed. The only state it keeps is the constructor's
 * errorLiveData, which loadPkList writes. Cancel, surrender, accept and room lookup report
 * transport errors with a toast, while createPk and sendGift fold failures into their result
 * holder. loadGiftList is the one synchronous method.
 */
package com.lannolio.live.ui.page.room.pk

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.data.bean.room.RoomPkInfoBean
import com.lannolio.live.data.bean.room.RoomPkListBean
import com.lannolio.live.data.bean.room.RoomPkWinBean
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.PageResultHandler
import com.lannolio.live.ui.base.event.NonObservableLiveData
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.zalbevia.gift.GiftCoreImpl
import com.zalbevia.gift.GiftInfo
import com.zalbevia.gift.IGiftCore
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.RoomInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PkActionViewModel(val errorLiveData: MutableLiveData<ApiException>) : PageResultHandler() {

    /**
     * Writes the list only when the result is successful and carries data, so a failed or empty
     * response leaves winList holding its previous value.
     */
    class WinListCallback(private val winList: MutableLiveData<List<RoomPkWinBean>>) :
        SingleObserver<ServiceResult<List<RoomPkWinBean>>> {
        override fun onSubscribe(d: Disposable) {

        }

        override fun onError(e: Throwable) {


        }

        override fun onSuccess(result: ServiceResult<List<RoomPkWinBean>>) {
            if (result.isSuccess && result.data != null) {
                winList.value = result.data

            }
        }
    }

    /**
     * Returns at once; the list reaches winList later, on the main thread, through
     * WinListCallback.
     */
    fun loadWinList(winList: MutableLiveData<List<RoomPkWinBean>>) {
        val map = CommonParams.getParams()
        val service: ApiService = RetrofitManager.getService(ApiService::class.java)
        service.getRoomPkWinList(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(WinListCallback(winList))
    }

    /**
     * Cancels PK record item.pkRecordId for the logged-in user. cancelResult receives every server
     * reply, successful or not, so observers must check isSuccess. A transport failure only shows
     * a toast and leaves cancelResult untouched.
     */
    fun cancelPk(cancelResult: MutableLiveData<ServiceResult<Any>>, item: RoomPkInfoBean) {

        var map = CommonParams.getParams()
        map.put("uid", "${CoreManager.getCore(IAuthCore::class.java).currentUid}")
        map.put("pkRecordId", "${item.pkRecordId}")


        var url = UriProvider.IM_SERVER_URL + "/room/pk/cancel"
        // signHeader is given the request path and the finished map, so every parameter is put
        // before this call. The signature is passed to the service as a separate argument.
        var sign = HttpClient.getInstance().signHeader(url, null, map)

        var service: ApiService = RetrofitManager.getService(ApiService::class.java)

        service.cancelPk(map, sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    val apiException = getApiException(e)
                    ToastUtils.showError(apiException.errorMessage)

                }

                override fun onSuccess(result: ServiceResult<Any>) {
                    cancelResult.value = result
                    if (result.isSuccess) {
                        ToastUtils.showToast(HawaApplication.getInstance().getString(R.string.cance_pk_success))
                    } else {
                        ToastUtils.showError(result.message)
                    }

                }

            })

    }


    /**
     * Loads the PK hall in one request and splits the reply into winList, allWait and onGon. Both
     * kinds of error end up in errorLiveData rather than a toast. Transport failures go through
     * getApiException. A reply that fails or has no data goes through getExceptionWithCode, with
     * code 100 and the server message.
     */
    fun loadPkList(
        winList: MutableLiveData<List<RoomPkWinBean>>,
        showWait: MutableLiveData<MutableList<RoomPkInfoBean>>,
        allWait: MutableLiveData<MutableList<RoomPkInfoBean>>,
        onGon: MutableLiveData<MutableList<RoomPkInfoBean>>,
        showMoreWait: MutableLiveData<Boolean>,
    ) {
        val map = CommonParams.getParams()
        val service: ApiService = RetrofitManager.getService(ApiService::class.java)
        service.getPkHall(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomPkListBean>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    errorLiveData.value = getApiException(e)
                }

                override fun onSuccess(result: ServiceResult<RoomPkListBean>) {

                    if (result.isSuccess && result.data != null) {

                        var roomList = result.data
                        winList.value = roomList.winList
                        allWait.value = roomList.waitingList
                        onGon.value = roomList.ongoingList
                    } else {

                        errorLiveData.value = getExceptionWithCode(100, result.message)
                    }
                }
            })
    }

    /**
     * Follows the same flow as cancelPk but uses the surrender path. advanceClosureResult gets
     * every server reply, while transport errors are only toasted.
     */
    fun advanceClosePk(advanceClosureResult: MutableLiveData<ServiceResult<Any>>, item: RoomPkInfoBean) {

        var map = CommonParams.getParams()
        map.put("uid", "${CoreManager.getCore(IAuthCore::class.java).currentUid}")
        map.put("pkRecordId", "${item.pkRecordId}")
        val url = UriProvider.IM_SERVER_URL + "/room/pk/surrender"
        var sign = HttpClient.getInstance().signHeader(url, null, map)

        var service: ApiService = RetrofitManager.getService(ApiService::class.java)

        service.surrenderPk(map, sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    val apiException = getApiException(e)
                    ToastUtils.showError(apiException.errorMessage)
                }

                override fun onSuccess(result: ServiceResult<Any>) {
                    advanceClosureResult.value = result

                    if (result.isSuccess) {
                        ToastUtils.showToast(HawaApplication.getInstance().getString(R.string.advance_close_pk_successe))
                    } else {
                        ToastUtils.showError(result.message)
                    }

                }

            })

    }

    /**
     * Accepts the PK created by item.creatorRoomUid into the room currently held by
     * AvRoomDataManager. When no room is current, reciveRoomUid is left out of the request. Unlike
     * cancel and surrender, this request carries no signature header.
     */
    fun acceptPk(acceptResult: MutableLiveData<ServiceResult<Any>>, item: RoomPkInfoBean) {

        val map = CommonParams.getParams()
        map.put("createRoomUid", "${item.creatorRoomUid}")

        val room = AvRoomDataManager.get().mCurrentRoomInfo

        if (room != null) {
            map.put("reciveRoomUid", "${room.uid}")
        }

        val service: ApiService = RetrofitManager.getService(ApiService::class.java)

        service.receivePk(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    val apiException = getApiException(e)
                    ToastUtils.showError(apiException.errorMessage)
                }

                override fun onSuccess(result: ServiceResult<Any>) {
                    acceptResult.value = result

                    if (result.isSuccess) {
                        ToastUtils.showToast(
                            HawaApplication.getInstance()
                                .getString(R.string.accept_pk_01) + item.creatorNick + HawaApplication.getInstance()
                                .getString(R.string.accept_pk_02)
                        )
                    } else {
                        ToastUtils.showError(result.message)
                    }

                }

            })

    }

    /**
     * Asks the server to start a PK of pkDuration for the current room, leaving out createRoomUid
     * when no room is current. Both outcomes go through createResult. A transport failure becomes
     * a ServiceResult carrying the exception's error code and the message "error", so the observer
     * can branch on the code alone.
     */
    fun createPk(createResult: NonObservableLiveData<ServiceResult<Any>>, pkDuration: String) {
        val map = CommonParams.getParams()

        map.put("pkDuration", pkDuration)
        AvRoomDataManager.get().mCurrentRoomInfo?.let {
            map.put("createRoomUid", "${it.uid}")
        }
        val service: ApiService = RetrofitManager.getService(ApiService::class.java)
        service.createPk(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    val error = getApiException(e)
                    val result = ServiceResult<Any>(error.errorCode, "error")
                    createResult.setValue(result)

                }

                override fun onSuccess(result: ServiceResult<Any>) {
                    createResult.setValue(result)


                }
            })


    }

    /**
     * Sends giftId, plus the current room uid when there is one, through the same createPk service
     * call and result handling as createPk. createResult observers therefore see one stream for
     * success, server failure and transport failure.
     */
    fun sendGift(createResult: NonObservableLiveData<ServiceResult<Any>>, giftId: String) {
        var map = CommonParams.getParams()

        map.put("giftId", giftId)
        //创建pk房间
        AvRoomDataManager.get().mCurrentRoomInfo?.let {
            map.put("createRoomUid", "${it.uid}")
        }
        val service: ApiService = RetrofitManager.getService(ApiService::class.java)
        service.createPk(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {
                    val error = getApiException(e)
                    val result = ServiceResult<Any>(error.errorCode, "error")
                    createResult.setValue(result)

                }

                override fun onSuccess(result: ServiceResult<Any>) {
                    createResult.setValue(result)


                }
            })


    }

    /**
     * Runs synchronously: it copies the gift list already held by the gift core into gifts without
     * a network request. The cast throws ClassCastException if the registered IGiftCore is any
     * other implementation.
     */
    fun loadGiftList(gifts: MutableLiveData<List<GiftInfo>>) {
        val mIGiftCore =
            CoreManager.getCore(IGiftCore::class.java) as GiftCoreImpl
        gifts.value = mIGiftCore.giftListInfo
    }

    /**
     * Resolves which uid to open for user uid. If the server returns a room with a positive uid,
     * that uid is posted; otherwise the input uid is posted. For example, viewUid "123" with room
     * uid 456 posts "456", and with room uid 0 posts "123". A failed reply posts nothing and
     * toasts the message only when it is non-empty.
     */
    fun fetchUserRoom(uid: String, findTaResult: MutableLiveData<String>) {
        var params = CommonParams.getParams()
        params.put("viewUid", uid)
        val url = UriProvider.IM_SERVER_URL + "/userroom/v2/get"
        val sign = HttpClient.getInstance().signHeader(url, null, params)

        var service: ApiService = RetrofitManager.getService(ApiService::class.java)
        service.getUserRoom(params, sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<RoomInfo>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onError(e: Throwable) {

                    val error = getApiException(e)

                    ToastUtils.showToast(error.errorMessage)
                }

                override fun onSuccess(result: ServiceResult<RoomInfo>) {
                    if (result.isSuccess && result.data != null) {

                        val roomInfo = result.data

                        if (roomInfo.uid > 0) {


                            findTaResult.value = roomInfo.uid.toString()
                        } else {

                            findTaResult.value = uid
                        }
                    } else {

                        if (!TextUtils.isEmpty(result.message)) {
                            ToastUtils.showToast(result.message)
                        }

                    }
                }
            })

    }
}
