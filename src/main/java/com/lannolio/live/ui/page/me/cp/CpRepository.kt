/*
 * Sends the CP list, restore and lift requests and reports their outcomes through LiveData. Each
 * request copies the common parameters and adds the auth ticket. It runs on the io scheduler and
 * delivers on the main thread, so LiveData values are set directly. List results go through the
 * PageResultHandler helpers, with type choosing refresh, load-more or normal handling, and errors
 * land in errorLiveData. Both CP actions write an integer into a result LiveData supplied per
 * call: 0 for failure, 1 or 2 after a lift depending on cpLevel, and 3 after a restore.
 */
package com.lannolio.live.ui.page.me.cp

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.data.bean.CPInfoBeanReq
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.PageResultHandler
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Both LiveData objects belong to the caller. resultLiveData is only handed to the list paging
 * helpers, while the CP action observers get their own LiveData on each call.
 */
class CpRepository(
    private val errorLiveData: MutableLiveData<ApiException>,
    private val resultLiveData: MutableLiveData<Int>
) : PageResultHandler() {
    /**
     * 脚印列表
     */
    fun loadFootprintList(pageNum: Int, type: Int, currentList: MutableLiveData<List<CpInfoBean>>) {
        val map = CommonParams.getParams()
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        map["footprintType"] = "2"
        map["pageNum"] = "$pageNum"
        // Each request uses a fixed page size of 25 items.
        map["pageSize"] = 25.toString()
        HttpClient.getInstance().postRequest(UriProvider.IM_SERVER_URL + "/footprintRoom/getList", null, map)
        RetrofitManager.getService(ApiService::class.java).findAllCouple(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<List<CPInfoBeanReq>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: ServiceResult<List<CPInfoBeanReq>>) {
                    if (t.isSuccess) {
                        // A null data field gives a null list, and that null is passed to the
                        // handler as it is.
                        val footprintList = t.data?.run { CpInfoBean.fromRequests(this) }
                        // 1000 is a refresh, which is also the CpViewModel default, 2000 appends a
                        // page, and any other value goes through handleNormal.
                        when (type) {
                            1000 -> {
                                currentList.value = handleRefresh(footprintList, currentList, resultLiveData)
                            }
                            2000 -> {
                                currentList.value = handleLoadMore(footprintList, currentList, resultLiveData)
                            }
                            else -> {
                                currentList.value = handleNormal(footprintList, currentList, resultLiveData)
                            }
                        }
                    } else {
                        // A failed response passes its code and message, together with the load
                        // type, to build the error.
                        errorLiveData.value = getExceptionWithCode(t.code, t.message, type)
                    }
                }

                override fun onError(e: Throwable) {
                    CallSiteLogger.debug("TAG onError", ": $e")
                    // A stream error is logged and then converted with the same load type.
                    errorLiveData.value = getApiException(e, type)
                }
            })
    }



    /**
     * Cancels a pending CP removal
     */
    fun removeCp(cpInfo : CpInfoBean, cpRemoveResult: MutableLiveData<Int>) {
        val map = CommonParams.getParams()
        // The action requests add only cpId, as a string, and the ticket to the common parameters.
        map["cpId"] = cpInfo.cpId.toString()
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        RetrofitManager.getService(ApiService::class.java).restoreCouple(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RemoveCpObserver(cpRemoveResult))
    }
    /**
     * Requests to lift the CP
     */
    fun breakCp(cpInfo : CpInfoBean, cpRemoveResult: MutableLiveData<Int>) {
        val map = CommonParams.getParams()
        map["cpId"] = cpInfo.cpId.toString()
        map["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
        RetrofitManager.getService(ApiService::class.java).liftCouple(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BreakCpObserver(cpRemoveResult,cpInfo))

    }

    class RemoveCpObserver(private val resultLiveData: MutableLiveData<Int>) : SingleObserver<ServiceResult<Any>>{
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<Any>) {
            if (t.isSuccess) {
                // 3 marks a successful restore, which keeps it apart from the lift results 1 and
                // 2.
                resultLiveData.value = 3
                ToastUtils.showToast(HawaApplication.getInstance()
                    .getString(R.string.operate_success))
            } else if (!TextUtils.isEmpty(t.message)) {
                ToastUtils.showError(t.message)
            } else {
                // A failure without a message reports 0.
                resultLiveData.value = 0
            }
        }

        override fun onError(e: Throwable) {
            resultLiveData.value = 0
        }

    }
    class BreakCpObserver(private val resultLiveData: MutableLiveData<Int>,private val cpInfo : CpInfoBean) : SingleObserver<ServiceResult<Any>>{
        override fun onSubscribe(d: Disposable) {
        }

        override fun onSuccess(t: ServiceResult<Any>) {
            if (t.isSuccess) {

                // Levels up to 2 give 1 with the remove_success toast, and higher levels give 2
                // with operate_success. For example, cpLevel 2 yields 1 and cpLevel 3 yields 2.
                if (cpInfo.cpLevel<=2){
                    ToastUtils.showToast(HawaApplication.getInstance()
                        .getString(R.string.remove_success))
                    resultLiveData.value = 1
                }else{
                    ToastUtils.showToast(HawaApplication.getInstance()
                        .getString(R.string.operate_success))
                    resultLiveData.value = 2
                }
            } else if (!TextUtils.isEmpty(t.message)) {
                // Code 1364 with a message maps to the same 1 or 2 as a success, but no toast is
                // shown. Any other failure with a message gives 0, and that message is not
                // displayed.
                if(1364 == t.code){
                    resultLiveData.value = if (cpInfo.cpLevel<=2){
                        1
                    }else{
                        2
                    }

                }else{
                    resultLiveData.value = 0
                }
            } else {
                resultLiveData.value = 0

            }
        }

        override fun onError(e: Throwable) {
            // Any stream error reports 0 with no toast, the same as in RemoveCpObserver.
            resultLiveData.value = 0
        }

    }
}
