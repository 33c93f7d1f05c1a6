/*
 * Base view model that exposes a status code and the last request error as LiveData.
 */
package com.lannolio.live.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lannolio.live.http.ApiException

open class ResultViewModel : ViewModel() {

    /**
     * 业务执行结果。
     */
    val statusLiveData = MutableLiveData<Int>()

    /**
     * 请求异常。
     */
    val errorLiveData = MutableLiveData<ApiException>()
}
