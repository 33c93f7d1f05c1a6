/*
 * Fills up to three ranking avatar fields from the room consumption reply. Index 0 goes to top1,
 * index 1 to top2 and index 2 to top3. Each field is set only when the list is long enough, so
 * with two entries top3Header keeps its old value. Failed replies and errors leave all three
 * untouched.
 */
package com.lannolio.live.ui.page.room.main

import androidx.databinding.ObservableField
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.room.queue.bean.RoomConsumeInfo
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class Top3HeadersCallback(
    val top1Header: ObservableField<String>,
    val top2Header: ObservableField<String>,
    val top3Header: ObservableField<String>
) : SingleObserver<ServiceResult<List<RoomConsumeInfo>>> {
    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onSuccess(t: ServiceResult<List<RoomConsumeInfo>>) {
        if (t.isSuccess) {
            val consumeInfos = t.data
            // Each size check guards its own index, so a shorter list never reads past its end.
            if (consumeInfos != null && consumeInfos.size > 0) {
                top1Header.set(consumeInfos[0].avatar)
            }
            if (consumeInfos != null && consumeInfos.size > 1) {
                top2Header.set(consumeInfos[1].avatar)
            }
            if (consumeInfos != null && consumeInfos.size > 2) {
                top3Header.set(consumeInfos[2].avatar)
            }

        }
    }

}
