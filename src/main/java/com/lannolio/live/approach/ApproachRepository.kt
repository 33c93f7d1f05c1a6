/*
 * Sends the approach list, purchase and use requests to the server through ApiService. Each call
 * builds a CommonParams map carrying the signed-in user's ticket and computes signature headers
 * from the endpoint path and those same params; the headwear call sends no headers. List and
 * purchase replies run on the io scheduler and are delivered on the main thread into LiveData
 * holders. The list call feeds the constructor's error and status holders, while purchase errors
 * go to the holder passed in. Use requests are fire-and-forget, and their outcome is ignored.
 */
package com.lannolio.live.approach

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.data.bean.ApproachBean
import com.lannolio.live.data.bean.BuyApproachBean
import com.lannolio.live.data.bean.member.ValidityInfoBen
import com.lannolio.live.http.ApiException
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.ui.base.PageResultHandler
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import com.zalbevia.auth.IAuthCore
import com.pelridor.xchat_framework.coremanager.CoreManager
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ApproachRepository(
    private val errorLiveData: MutableLiveData<ApiException>,
    private val resultLiveData: MutableLiveData<Int>
) : PageResultHandler() {

    //做分页请求
    fun loadApproachList(pageNum: Int, type: Int, mode: Int, currentList: MutableLiveData<List<ApproachItem>>) {
        val params = CommonParams.getParams().also {
            it["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            // Page size is fixed at 100 per request, and pageNum is sent as given.
            it["pageNum"] = "$pageNum"
            it["pageSize"] = "100"
        }
        val sgHeaders =
            HttpClient.getInstance().getSgHeader(UriProvider.IM_SERVER_URL + "/approach/list", null, params)
        RetrofitManager.getService(ApiService::class.java)
            .listApproach(params, sgHeaders)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<List<ApproachBean>>> {
                override fun onSuccess(result: ServiceResult<List<ApproachBean>>) {
                    if (result.isSuccess) {
                        // type becomes the position argument of createItems; when the reply has no
                        // data, null is handed on to the page handlers.
                        val approachItems = result.data?.let { ApproachItem.createItems(it, type) }
                        // mode picks how the new page merges with currentList: 1000 goes to
                        // handleNormal, 2000 to handleRefresh, and any other value to
                        // handleLoadMore. Each result is posted back into currentList, with
                        // resultLiveData as the status holder.
                        when (mode) {
                            1000 ->
                                currentList.postValue(
                                    handleNormal(
                                        approachItems,
                                        currentList,
                                        resultLiveData,
                                        5
                                    )
                                )

                            2000 ->
                                currentList.postValue(
                                    handleRefresh(
                                        approachItems,
                                        currentList,
                                        resultLiveData,
                                        5
                                    )
                                )

                            else ->
                                currentList.postValue(
                                    handleLoadMore(
                                        approachItems,
                                        currentList,
                                        resultLiveData,
                                        5
                                    )
                                )
                        }
                    } else {
                        // A reply flagged unsuccessful is turned into an ApiException from its
                        // code and message, tagged with mode.
                        errorLiveData.setValue(getExceptionWithCode(result.code, result.message, mode))
                    }
                }

                override fun onError(error: Throwable) {
                    // Failures raised by the request itself also go to errorLiveData, with the
                    // same mode.
                    errorLiveData.setValue(getApiException(error, mode))
                }

                override fun onSubscribe(d: Disposable) = Unit
            })
    }

    //购买数据处理
    fun purchaseApproach(
        approachId: String,
        result: MutableLiveData<BuyApproachBean?>,
        errorResult: MutableLiveData<ApiException>
    ) {
        val params = CommonParams.getParams().also {
            it["approachId"] = approachId
            it["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket
            // type is always sent as 1 for a purchase.
            it["type"] = "1"
        }
        val sgHeaders = HttpClient.getInstance()
            .getSgHeader(UriProvider.IM_SERVER_URL + "/approach/purse", null, params)

        RetrofitManager.getService(ApiService::class.java)
            .getApproachPurse(params, sgHeaders)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<ValidityInfoBen>> {
                override fun onSuccess(result1: ServiceResult<ValidityInfoBen>) {
                    if (result1.isSuccess) {
                        // Only the nested approach of the reply reaches result; a success without
                        // data sets null.
                        result.setValue(result1.data?.approach)
                    } else {
                        // Purchase failures are posted without a mode, unlike the list errors.
                        errorResult.postValue(getExceptionWithCode(result1.code, result1.message))
                    }
                }

                override fun onError(error: Throwable) {
                    errorResult.postValue(getApiException(error))
                }

                override fun onSubscribe(d: Disposable) = Unit
            })
    }

    //type 为 2 时使用 approach，否则使用 headwear
    fun giveApproach(type: Int, headwearId: Int) {
        // Any type other than 2 calls the headwear endpoint with headwearId and no signature
        // headers. Type 2 sends the same number as approachId to the signed approach use endpoint.
        if (type != 2) {
            val params = CommonParams.getParams().also { it["headwearId"] = "$headwearId"; it["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket }
            RetrofitManager.getService(ApiService::class.java)
                .useHeadwear(params).subscribeOn(Schedulers.io()).subscribe({}, {})
        } else {
            val params = CommonParams.getParams().also { it["approachId"] = "$headwearId"; it["ticket"] = CoreManager.getCore(IAuthCore::class.java).ticket }
            val sgHeaders =
                HttpClient.getInstance().getSgHeader(UriProvider.IM_SERVER_URL + "/approach/use", null, params)
            RetrofitManager.getService(ApiService::class.java)
                .useApproach(params, sgHeaders).subscribeOn(Schedulers.io()).subscribe({}, {})
        }
    }

}
