/*
 * Sends fire-and-forget network calls on the IO scheduler that report the user as online, report
 * entry into a room, and save the user's language. ensureOnline uses the shared disposable to skip
 * a new language request while one is still running. OnlineStatusObserver sets that field in
 * onSubscribe and disposes it once the request succeeds or fails.
 */
package com.lannolio.live.home.api

import android.util.Log
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.vellador.xxm.api.ServiceRepository
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.LanguageUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

object OnlineStatusReporter {

    private var disposable: Disposable? = null

    fun reportOnLineStatus() {
        Log.e("reportOnLineStatus===","reportOnLineStatus")
        val map = CommonParams.getParams()
        // Both success and error are ignored, and the returned Disposable is not kept, so the
        // request cannot be cancelled.
        RetrofitManager.getService<ApiService>(ApiService::class.java)
            .saveOnlineStatus(map).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe({ }, { })
    }


    fun reportEnterRoom(roomUid:String) {
        val map = CommonParams.getParams()
        map.put("roomUid",roomUid)
        RetrofitManager.getService<ApiService>(ApiService::class.java)
            .joinUserRoom(map)?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
            ?.subscribe({ }, { e -> Log.e("reportEnterRoom", "joinUserRoom failed", e) })
    }

    fun ensureOnline() {
        // On the first call disposable is null, so the request goes out; later calls return early
        // only while the previous request has not finished.
        if (disposable != null && !disposable!!.isDisposed) {
            return
        }
        val lang = LanguageUtils.getLanguage()
        ServiceRepository.getInstance().saveUserLanguage(lang)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(OnlineStatusObserver())
    }

    internal class OnlineStatusObserver : SingleObserver<ServiceResult<Any>> {

        override fun onSuccess(t: ServiceResult<Any>) {
            disposable!!.dispose()
        }

        override fun onError(e: Throwable) {
            disposable!!.dispose()
        }

        override fun onSubscribe(d: Disposable) {
            // RxJava calls onSubscribe before onSuccess or onError, so the !! in those methods
            // finds the value set here.
            disposable = d
        }
    }
}
