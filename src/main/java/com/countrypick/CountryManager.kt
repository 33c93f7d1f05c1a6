/*
 * Fetches the country list through a signed Retrofit request on an IO thread and merges it into
 * the shared map on the main thread. Callers that arrive during a load queue their callbacks and
 * share that one request. After a failed load the map stays empty, so the next init call tries
 * again.
 */
package com.countrypick

import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.data.bean.CountryBean
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.UriProvider
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Loads the country list from the server into RoomBgViewModel.countryMap. A load runs only while
 * the map is empty and no other load is running; listeners hear when a load ends.
 */
object CountryManager {
    private var loading = false
    private val listeners = ArrayList<() -> Unit>()

    @JvmOverloads
    fun init(onLoaded: (() -> Unit)? = null) {
        // Already loaded: the callback runs at once, synchronously, and no request is made.
        if (RoomBgViewModel.countryMap.isNotEmpty()) {
            onLoaded?.invoke()
            return
        }
        // The callback is queued before the loading check, so a caller that joins a running load
        // is still told when it ends.
        onLoaded?.let { listeners.add(it) }
        if (loading) return
        loading = true
        val map = CommonParams.getParams()
        val url = UriProvider.IM_SERVER_URL + "/country/list"
        // The sign header is computed from this URL and the same parameter map that is sent with
        // the request.
        val sign = HttpClient.getInstance().signHeader(url, null, map)
        RetrofitManager.createService(ApiService::class.java).listCountries(map, sign)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<List<CountryBean>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    finish()
                }

                override fun onSuccess(result: ServiceResult<List<CountryBean>>) {
                    if (result.isSuccess) {
                        // Entries are keyed by country code; a repeated code keeps the later bean
                        // but the earlier position in the linked map.
                        result.data?.forEach { RoomBgViewModel.countryMap[it.countryCode] = it }
                    }
                    finish()
                }
            })
    }

    private fun finish() {
        loading = false
        // Listeners are copied and cleared before any of them runs, so one that calls init again
        // is queued for a new load and does not change the list being walked.
        val toCall = ArrayList(listeners)
        listeners.clear()
        toCall.forEach { it() }
    }
}
