/*
 * Fetches one page of hot rooms and routes the outcome into LiveData owned by the view model. Each
 * request sends pageNum and a fixed pageSize of 25, and runs on the IO scheduler. The result is
 * delivered on the main thread, where setValue is allowed. On success, listRoom is appended after
 * hotRooms, and the request type picks the PageResultHandler method that merges the page into
 * hotLst and reports status. Failures go to errorLiveData tagged with the same type.
 */
package com.lannolio.live.ui.page.room.hot

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.http.ApiException
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.ui.base.PageResultHandler
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.HomeInfo
import com.zalbevia.home.HomeRoom
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RoomHotRepository(val errorLiveData: MutableLiveData<ApiException>, private val resultLiveData: MutableLiveData<Int>) : PageResultHandler() {

    fun requestHotRooms(page: Int, type: Int, hotLst: MutableLiveData<List<HomeRoom>>, banners: MutableLiveData<MutableList<BannerInfo>?>) {
        val params = CommonParams.getParams()
        params["pageNum"] = "$page"
        params["pageSize"] = "25"
        RetrofitManager.instance.getService(ApiService::class.java)
                .getHotRecommend(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<ServiceResult<HomeInfo>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(result: ServiceResult<HomeInfo>) {
                        if (result.isSuccess) {
                            val hotRooms = result.data?.hotRooms
                            // If hotRooms is null, nothing is merged and null goes on to the
                            // handler.
                            result.data?.listRoom?.let {
                                hotRooms?.addAll(it)
                            }
                            when (type) {
                                // Only the default type 1000 publishes banners, and it does so
                                // before the list, so the fragment's status observer can check the
                                // banner value.
                                1000 -> {
                                    banners.setValue(result.data?.banners)
                                    hotLst.setValue(handleNormal(hotRooms, hotLst, resultLiveData))
                                }
                                2000 -> hotLst.setValue(handleRefresh(hotRooms, hotLst, resultLiveData))
                                else -> hotLst.setValue(handleLoadMore(hotRooms, hotLst, resultLiveData))
                            }

                        } else {
                            // Server-side failures carry the request type so the fragment can
                            // decide between showing a retry and rolling back the page.
                            errorLiveData.setValue(getExceptionWithCode(result.code, result.message, type))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Transport errors keep the request type as well.
                        errorLiveData.setValue(getApiException(e, type))
                    }
                })
    }
}
