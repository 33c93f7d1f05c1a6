/*
 * Turns the report save response into a status code in the given LiveData. Success gives 200. A
 * failure with a message is toasted and gives -200. A failure without a message, or any error,
 * gives -100.
 */
package com.lannolio.live.ui.page.report

import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.vellador.xxm.utils.ToastUtils
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RewardObserver(private val result: MutableLiveData<Int>) : SingleObserver<ServiceResult<Any>> {

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: ServiceResult<Any>) {
        if (t.isSuccess) {
            result.setValue(200)
        } else {
            var status = -100
            if (t.message != null) {
               ToastUtils.showToast(t.message)
               status = -200
            }
            result.setValue(status)
        }
    }

    override fun onError(e: Throwable) {
        result.setValue(-100)
    }
}
