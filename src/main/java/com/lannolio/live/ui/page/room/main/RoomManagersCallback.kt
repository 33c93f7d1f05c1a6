/*
 * Receives the room manager list reply. It caches the list in AvRoomDataManager only when the
 * reply succeeds and is non-empty. It then always passes response.data to the LiveData, even on
 * failure, when that data may be null. Errors are ignored.
 */
package com.lannolio.live.ui.page.room.main

import androidx.lifecycle.MutableLiveData
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_framework.im.IMReportResult
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.manager.AvRoomDataManager
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class RoomManagersCallback(
    val roomManagerMember: MutableLiveData<List<IMChatRoomMember>>
        ) : SingleObserver<IMReportResult<List<IMChatRoomMember>>> {
    override fun onSuccess(response: IMReportResult<List<IMChatRoomMember>>) {
        //保存房管
        if (response.isSuccess && response.data != null && !CollectionUtils.isEmpty(
                response.data
            )
        ) {
            // An empty or failed reply leaves the previously cached manager list in place.
            AvRoomDataManager.get().mRoomManagerList = response.data
        }
        // Runs outside the success check, so observers must handle a null or empty list.
        roomManagerMember.setValue(response.data)
    }

    override fun onSubscribe(d: Disposable) {

    }

    override fun onError(e: Throwable) {

    }

}
