package com.lannolio.live.ui.page.report

import androidx.lifecycle.w
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.ToastHelper
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RewardObserver(private val result: w<Int>) : SingleObserver<ServiceResult<Any>> {

    override fun onSubscribe(d: Disposable) {
    }

    /**
     * Result codes are 200 for success, -200 for a failure with a server message (also toasted),
     * and -100 for any other failure.
     */
    override fun onSuccess(t: ServiceResult<Any>) {
        if (t.isSuccess) {
            result.b(200)
        } else {
            var status = -100
            if (t.message != null) {
               ToastHelper.showToast(t.message)
               status = -200
            }
            result.b(status)
        }
    }

    /**
     * Any error maps to -100, the same as a failure with no message.
     */
    override fun onError(e: Throwable) {
        result.b(-100)
    }
}
