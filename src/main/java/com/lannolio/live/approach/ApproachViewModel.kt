/*
 * Holds the approach screen's LiveData and forwards list, purchase and use requests to one
 * ApproachRepository, which writes the replies back into these holders.
 */
package com.lannolio.live.approach

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.data.bean.BuyApproachBean
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.ResultViewModel

class ApproachViewModel : ResultViewModel() {

    var approachListLiveData: MutableLiveData<List<ApproachItem>> = MutableLiveData()
    var pagedListLiveData: MutableLiveData<List<ApproachItem>> = MutableLiveData()
    val loadingLiveData: MutableLiveData<Boolean> = MutableLiveData()

    var selectedApproachLiveData: MutableLiveData<ApproachItem> = MutableLiveData()
    var currentApproachLiveData: MutableLiveData<ApproachItem> = MutableLiveData()

    var purchaseResultLiveData: MutableLiveData<BuyApproachBean?> = MutableLiveData()
    var purchaseErrorLiveData: MutableLiveData<ApiException> = MutableLiveData()

    /**
     * List errors and page status go to the base class holders. Purchase errors go to
     * purchaseErrorLiveData instead.
     */
    private val repository = ApproachRepository(errorLiveData, statusLiveData)

    /**
     * Buys whichever approach is selected; with no selection the id sent becomes the string
     * "null". The reply lands in purchaseResultLiveData or purchaseErrorLiveData.
     */
    fun purchaseSelected() {
        repository.purchaseApproach(
            selectedApproachLiveData.getValue()?.approachId.toString(),
            purchaseResultLiveData,
            purchaseErrorLiveData
        )
    }

    /**
     * The defaults give a normal load (mode 1000) with type 2, and results land only in
     * pagedListLiveData.
     */
    fun loadPagedApproaches(
        pageNum: Int,
        mode: Int = 1000,
        type: Int = 2
    ) {
        repository.loadApproachList(pageNum, type, mode, pagedListLiveData)
    }

    /**
     * Without a current approach, the id sent is -1.
     */
    fun giveCurrentApproach(type: Int) {
        repository.giveApproach(
            type,
            currentApproachLiveData.getValue()?.approachId
                ?: -1
        )
    }
}
