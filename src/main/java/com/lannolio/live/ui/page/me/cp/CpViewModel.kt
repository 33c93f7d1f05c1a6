/*
 * Holds the CP list, the selected CP and the action result, and sends loads and actions to a
 * single CpRepository that writes into them. The inherited errorLiveData and statusLiveData are
 * passed to the repository, so list errors and paging status appear there.
 */
package com.lannolio.live.ui.page.me.cp

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.ui.base.ResultViewModel

class CpViewModel : ResultViewModel() {
    val cpListLiveData:MutableLiveData<List<CpInfoBean>> = MutableLiveData()
    val cpInfoLiveData:MutableLiveData<CpInfoBean> = MutableLiveData()
    val cpRemoveResult = MutableLiveData<Int>()
    private val repository = CpRepository(errorLiveData, statusLiveData)

    /**
     * 获取CP列表
     */
    fun loadFootprintList(pageNum: Int,type:Int = 1000) {
        repository.loadFootprintList(pageNum,type, cpListLiveData)
    }

    /**
     * Remove CP
     */
    fun removeCp(cpInfo : CpInfoBean){
        // An empty removeCpTime sends the lift request. A set time sends the restore request,
        // which cancels the pending removal.
        if (TextUtils.isEmpty(cpInfo.removeCpTime)){
            repository.breakCp(cpInfo,cpRemoveResult)
        }else{
            repository.removeCp(cpInfo,cpRemoveResult)
        }

    }

}
