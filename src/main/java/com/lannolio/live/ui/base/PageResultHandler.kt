/*
 * Turns one page of list results into the list to display and posts a status code, with different
 * rules for first load, refresh and load-more; it also maps request failures to ApiException or
 * ServiceResult. The handlers set LiveData.value directly, so they must run on the main thread.
 * They never write displayObserver; the caller publishes the returned list.
 */
package com.lannolio.live.ui.base

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.lannolio.live.http.ApiException
import com.lannolio.live.utils.UiUtils
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 根据列表最后一次的请求结果转转成封装的观察者T(如displayList)
以及对应的请求结果的观察者result。
 *
 */
open class PageResultHandler {

    // 结果码: 100 空数据, 200 成功, 300 没有更多数据
    protected fun <T> handleLoadMore(
        toLoadMoreList: List<T>?,
        displayObserver: MutableLiveData<List<T>>,
        resultObserver: MutableLiveData<Int>,
        pageSize: Int = 25,
    ): List<T> {
        // Appends in place when the current value is a MutableList, otherwise starts from an empty
        // list; for example, 25 shown plus 10 new with pageSize 25 gives 35 items and code 300.
        val currentList = displayObserver.value as? MutableList<T> ?: mutableListOf()
        var code = 200
        if (toLoadMoreList != null) {
            currentList.addAll(toLoadMoreList)
            if (toLoadMoreList.size < pageSize) {
                code = 300
            }
        }

        // A null or empty page also reports 300.
        resultObserver.value = if (toLoadMoreList.isNullOrEmpty()) {
            300
        } else {
            code
        }
        return currentList
    }

    /**
     * Ignores the current list: 0 items gives 100, 1 to pageSize-1 gives 300 and a full page gives
     * 200, so 10 items with pageSize 25 gives 300.
     */
    protected fun <T> handleNormal(
        toRefreshList: List<T>?,
        displayObserver: MutableLiveData<List<T>>,
        resultObserver: MutableLiveData<Int>,
        pageSize: Int = 25,
    ): List<T> {
        val currentList = displayObserver.value
        val toShowList = mutableListOf<T>()
        if (toRefreshList != null) {
            toShowList.addAll(toRefreshList)
        }
        var code = if (UiUtils.isListEmpty(toShowList)) 100 else 200
        val size = toShowList.size
        if (size in 1 until pageSize) {
            code = 300
        }
        resultObserver.value = code

        return toShowList

    }

    protected fun <T> handleRefresh(
        toRefreshList: List<T>?,
        displayObserver: MutableLiveData<List<T>>,
        resultObserver: MutableLiveData<Int>,
        pageSize: Int = 25,
    ): List<T> {
        val currentList = displayObserver.value
        val toShowList = mutableListOf<T>()
        if (toRefreshList != null) {
            toShowList.addAll(toRefreshList)
        }


        // Unlike handleNormal, an empty refresh gives 300, not 100.
        resultObserver.value = if (toShowList.size < pageSize) {
            300
        } else {
            200
        }

        return toShowList

    }

    /**
     * Code -1 always gets an empty message; other codes turn a null or empty msg into "error".
     */
    fun getExceptionWithCode(
        code: Int,
        msg: String?,
        moduleCode: Int = 1000,
    ): ApiException {
        return when (code) {
            1364 -> ApiException(msg!!, 1364, moduleCode)
            -1 -> ApiException("", -1, moduleCode)
            else -> ApiException(if (TextUtils.isEmpty(msg)) "error" else msg!!, code, moduleCode)
        }
    }

    /**
     * Branches are checked in order; network and HTTP cases get fixed codes without moduleCode,
     * other non-ApiException errors get -100, and an existing ApiException is returned unchanged.
     */
    fun getApiException(
        t: Throwable,
        moduleCode: Int = 1000,
    ): ApiException {
        return when (t) {
            is UnknownHostException -> ApiException("UnknownHost error", -101)
            is JSONException -> ApiException("JSON error", -102)
            is SocketTimeoutException -> ApiException("SocketTimeout error", -103)
            is ConnectException -> ApiException("Connect error", -104)
            is HttpException -> ApiException("http code ${t.code()}", t.code())
            !is ApiException -> ApiException(
                "$t",
                -100,
                moduleCode
            )
            else -> t
        }
    }

    /**
     * Uses the default moduleCode and carries only the code and message, with no data.
     */
    fun <T> toServiceResult(t: Throwable): ServiceResult<T> {
        val exception = getApiException(t)
        return ServiceResult(exception.errorCode, exception.errorMessage)
    }

}
