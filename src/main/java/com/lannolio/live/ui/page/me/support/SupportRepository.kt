/*
 * Requests a user list for a query uid from the API and merges the reply into a LiveData list that
 * the caller owns. fetchUsers runs the call on the IO scheduler and handles the reply on the main
 * thread. A successful reply goes through handleSuccess, which picks a merge helper by load type.
 * An unsuccessful reply or a thrown error is posted to errorLiveData. Both LiveData objects passed
 * to the constructor belong to the view model.
 */
package com.lannolio.live.ui.page.me.support

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.api.ApiService
import com.lannolio.live.api.RetrofitManager
import com.lannolio.live.data.bean.UserInfoBean
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.PageResultHandler
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.zalbevia.user.bean.UserInfo
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SupportRepository(errorLiveData: MutableLiveData<ApiException>, resultLiveData: MutableLiveData<Int>) : PageResultHandler() {

    /**
     * Status LiveData from the view model, passed on to the PageResultHandler merge helpers.
     */
    private val resultLiveData = resultLiveData
    private val errorLiveData = errorLiveData

    fun fetchUsers(userId: Long, type: Int, currentList: MutableLiveData<List<UserInfoBean>>) {
        val params = CommonParams.getParams()
        params["queryUid"] = userId.toString()
        // Only the queried uid is added to the common params. The load type is not sent and only
        // decides how the reply is merged.
        RetrofitManager.instance.getService(ApiService::class.java)
            .getSupporters(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ServiceResult<List<UserInfo>>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(result: ServiceResult<List<UserInfo>>) {
                    // A reply can arrive without an error yet still be marked unsuccessful; its
                    // code and message then go to errorLiveData.
                    if (result.isSuccess) {
                        handleSuccess(result, type, currentList)
                    } else {
                        // errors are reported with the request's load type
                        errorLiveData.setValue(getExceptionWithCode(result.getCode(), result.getMessage(), type))
                    }
                }

                override fun onError(e: Throwable) {
                    errorLiveData.setValue(getApiException(e, type))
                }
            })


    }

    private fun handleSuccess(result: ServiceResult<List<UserInfo>>, type: Int, currentList: MutableLiveData<List<UserInfoBean>>) {
        // When the reply has no data, the list stays null and is passed to the merge helpers as
        // null.
        val mutableList = result.data?.let { UserInfoBean.fromUserInfoList(it) }

        // For example, loadUsers(id) with its default type 1000 takes handleNormal, 2000 takes
        // handleLoadMore, and any other type takes handleRefresh. Each result replaces
        // currentList's value.
        when (type) {
            1000 -> {
                currentList.setValue(handleNormal(mutableList, currentList, resultLiveData))
            }

            2000 -> {
                currentList.setValue(handleLoadMore(mutableList, currentList, resultLiveData))
            }

            else -> {
                currentList.setValue(handleRefresh(mutableList, currentList, resultLiveData))
            }
        }
    }
}
