/*
 * Turns the reply to a room collect or uncollect request into UI state. It sets the room's collect
 * status LiveData, shows a toast and posts a ClickEvent. Subscription and error callbacks are left
 * empty, so a failed request changes nothing.
 */
package com.lannolio.live.ui.page.room.main

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.event.ClickEvent
import com.vellador.xxm.utils.ToastUtils
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus

class CollectRoomCallback(
    val collectType: Int,
    val roomCollectStatus: MutableLiveData<Boolean>
) : SingleObserver<ServiceResult<Any>> {
    override fun onSuccess(response: ServiceResult<Any>) {
        // A collectType of 0 stores false with the collect-success text, and 1 stores true with
        // the cancel text; any other type updates neither.
        when (collectType) {
            0 -> {
                roomCollectStatus.setValue(false)
                ToastUtils.show(HawaApplication.getContext().getString(R.string.collect_success))
            }
            1 -> {
                roomCollectStatus.setValue(true)
                ToastUtils.show(HawaApplication.getContext().getString(R.string.cancel_collect_success))
            }
        }
        // Posted after every successful reply, whatever the collectType.
        EventBus.getDefault().post(ClickEvent())
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
    }
}
