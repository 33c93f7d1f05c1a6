/*
 * Holds the fragment-scoped state behind PkSelectGiftDialog: the button label and flag, the gift
 * list and the create result. Network work is handed to a PkActionViewModel instance.
 */
package com.lannolio.live.ui.page.room.pk

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.ui.base.ResultViewModel
import com.lannolio.live.ui.base.event.NonObservableLiveData
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.gift.GiftInfo

class PkSelectViewModel : ResultViewModel() {


    val buttonEnabled = MutableLiveData<Boolean>()
    val buttonText = MutableLiveData<String>()
    val giftList = MutableLiveData<List<GiftInfo>>()
    val createResult = NonObservableLiveData<ServiceResult<Any>>()

    /**
     * Receives this model's errorLiveData, so errors the helper reports that way land here.
     */
    private val pkRepository = PkActionViewModel(errorLiveData)


    fun loadGiftList() {
        pkRepository.loadGiftList(giftList)

    }


    fun sendGift(giftId: String) {
        pkRepository.sendGift(createResult, giftId)
    }

}
