/*
 * Fetches profile data over RxJava network calls and delivers results through LiveData supplied by
 * the caller. Each request runs on the IO scheduler and its callback on the main thread. Successes
 * fill the passed-in LiveData, and failures become ApiException values in errorLiveData. The two
 * constructor LiveData are shared by every call, while the per-call LiveData let one instance feed
 * several views. Calls made through HawaNetwork need a signature built from the finished params
 * map before the request is sent.
 */
package com.lannolio.live.ui.page.me

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.R
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.data.bean.CPInfoBeanReq
import com.lannolio.live.data.bean.me.PropertyAllBean
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.PageResultHandler
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.api.HawaNetwork
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.UriProvider
import com.zalbevia.user.bean.GiftWallInfo
import com.zalbevia.user.bean.UserInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Extends PageResultHandler to use its getExceptionWithCode, getApiException and handleLoadMore
 * helpers. resultLiveData carries numeric status values such as 300.
 */
class ProfileRepository(
    private val errorLiveData: MutableLiveData<ApiException>,
    private val resultLiveData: MutableLiveData<Int>
) : PageResultHandler() {

    /**
     * Requests the user by queryUid. UserInfoCallback then sets the LiveData to the user or to
     * null, so observers see null, not an ApiException, when this load fails.
     */
    fun loadUserInfo(uid: Long, userInfoLiveData: MutableLiveData<UserInfo>) {
        if (uid <= 0L) {
            userInfoLiveData.setValue(null)
        }
        val params = CommonParams.create()
        params["queryUid"] = uid.toString() + ""
        // The signature is built from the endpoint path and this same params map, so every
        // parameter must be set before this line.
        val signature = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL + "/user/v3/get", null, params)
        HawaNetwork.getInstance().api.getUser(params, signature)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoCallback(userInfoLiveData))
    }

    /**
     * Loads all profile properties and fans them out. Built items go to itemsLiveData, the couple
     * record goes to cpInfoLiveData, and a short gift list sets a status in resultLiveData.
     */
    fun loadProperties(
        uid: Long,
        isMyself: Boolean,
        itemsLiveData: MutableLiveData<List<ProfileItem>>,
        userInfoLiveData: MutableLiveData<UserInfo>,
        cpInfoLiveData: MutableLiveData<CPInfoBeanReq>,
    ) {
        val params = CommonParams.create()
        params["queryUid"] = uid.toString() + ""
        RetrofitManager.instance.getService(ApiService::class.java).getPropertyAll(params)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<PropertyAllBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(result: ServiceResult<PropertyAllBean>) {
                    // An unsuccessful or empty result posts no items and no status; like a thrown
                    // error, it goes to errorLiveData.
                    if (!result.isSuccess || result.data == null) {
                        errorLiveData.setValue(getExceptionWithCode(result.code, result.message))
                        return
                    }
                    itemsLiveData.postValue(
                        ProfileItem.ProfileItemFactory.buildProfileItems(
                            result.data,
                            isMyself,
                            uid,
                            userInfoLiveData,
                        )
                    )
                    // Fewer gifts than one page: report status 300
                    if (result.data?.gift != null && result.data?.gift!!.size < 20) {
                        // Example: 12 gifts gives 12 < 20, so 300 is set; exactly 20 gifts, or a
                        // null gift list, sets nothing.
                        resultLiveData.setValue(300)
                    }
                    // The couple record is pushed only when present; a response without one leaves
                    // the previous cpInfoLiveData value in place.
                    if (result.data?.couple != null) {
                        cpInfoLiveData.setValue(result.data?.couple)
                    }
                }

                override fun onError(e: Throwable) {
                    errorLiveData.setValue(getApiException(e))
                }
            })
    }

    /**
     * Fetches one page of the gift wall with orderType 2. The built page, the current
     * itemsLiveData, resultLiveData and the page size go to handleLoadMore, and its return value
     * is posted.
     */
    fun loadGiftWall(pageNum: Int, uid: String, itemsLiveData: MutableLiveData<List<ProfileItem>>) {
        val params = CommonParams.create()
        // The same 20 goes into the request and into handleLoadMore, so both use one page size.
        val pageSize = 20
        params["pageNum"] = pageNum.toString() + ""
        params["pageSize"] = pageSize.toString() + ""
        params["orderType"] = 2.toString() + ""
        params["queryUid"] = uid

        val signature = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL + "/giftwall/get", null, params)
        HawaNetwork.getInstance().api.getGiftWall(params, signature)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<List<GiftWallInfo>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(result: ServiceResult<List<GiftWallInfo>>) {
                    if (result.isSuccess && result.data != null) {
                        val items = ProfileItem.ProfileItemFactory.buildGiftItems(result.data!!)
                        itemsLiveData.postValue(handleLoadMore(items, itemsLiveData, resultLiveData, pageSize))
                    } else {
                        // Failures here pass the extra argument 3000 to the exception builders,
                        // both for an unsuccessful result and for a thrown error.
                        errorLiveData.setValue(getExceptionWithCode(result.code, result.message, 3000))
                    }
                }

                override fun onError(e: Throwable) {
                    errorLiveData.setValue(getApiException(e, 3000))
                }
            })
    }

    /**
     * A blank remark sends only emptyFlag "1"; otherwise cpRemark is sent with emptyFlag "0".
     */
    fun saveCpRemark(remark: String, cpId: Int?, userCpInfo: MutableLiveData<CPInfoBeanReq>) {
        val params = CommonParams.create()
        params["cpId"] = cpId.toString()
        if (!TextUtils.isEmpty(remark)) {
            params["cpRemark"] = remark
        }
        params["emptyFlag"] = if (TextUtils.isEmpty(remark)) "1" else "0"
        // Unchanged text skips the request. Example: saving "hi" when the stored remark is already
        // "hi" returns here, after the params are built.
        if (remark == userCpInfo.getValue()?.remark) {
            return
        }
        // The cast adapts the params map to the nullable Map type that setCoupleRemark takes.
        RetrofitManager.instance.getService(ApiService::class.java).setCoupleRemark(params as Map<String?, String?>)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CpRemarkCallback(userCpInfo, remark))
    }

    /**
     * Treats only code 200 with non-null data as success. Any other code, missing data or thrown
     * error sets null.
     */
    class UserInfoCallback(private val userInfoLiveData: MutableLiveData<UserInfo>) : SingleObserver<ServiceResult<UserInfo>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(serviceResult: ServiceResult<UserInfo>) {
            if (serviceResult.code == 200 && serviceResult.data != null) {
                userInfoLiveData.setValue(serviceResult.data)
            } else {
                userInfoLiveData.setValue(null)
            }
        }

        override fun onError(e: Throwable) {
            userInfoLiveData.setValue(null)
        }
    }

    /**
     * Keeps the text that was sent, so a successful save can write it into the current couple
     * record.
     */
    class CpRemarkCallback(
        private val userCpInfo: MutableLiveData<CPInfoBeanReq>,
        private val remark: String,
    ) : SingleObserver<ServiceResult<Any>> {
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<Any>) {
            if (t.isSuccess) {
                // Mutates the stored object in place without setValue, so observers are not
                // notified. The next saveCpRemark still sees the new text and skips an identical
                // save.
                userCpInfo.getValue()?.remark = remark
                // Success shows the under_review string; an unsuccessful result and a thrown error
                // both show sava_fail_tips.
                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.under_review))
            } else {
                ToastUtils.show(XChatApplication.getAppContext().getString(R.string.sava_fail_tips))
            }
        }

        override fun onError(e: Throwable) {
            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.sava_fail_tips))
        }
    }
}
