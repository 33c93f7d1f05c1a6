/*
 * Supplies the report screen's data: a fixed list of reasons and the submit call. The options are
 * built at once from string resources and written straight into the given LiveData, none of them
 * selected. The submit call builds headers, runs the save request on the IO scheduler and hands
 * its outcome to RewardObserver on the main thread, which writes a status code into the caller's
 * LiveData.
 */
package com.lannolio.live.ui.page.report

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.R
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.api.ServiceRepository
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.zalbevia.UriProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class ReportDataSource {

    fun loadReportOptions(liveData: MutableLiveData<List<ReportInfoBean>>) {
        // The ids skip from 4 to 8, and ReportViewModel sends the id, not the position in this
        // list, as reportType.
        val reportData = listOf(
            ReportInfoBean(1, XChatApplication.getAppContext().getString(R.string.report_tips_04), false),
            ReportInfoBean(2, XChatApplication.getAppContext().getString(R.string.report_tips_02), false),
            ReportInfoBean(3, XChatApplication.getAppContext().getString(R.string.report_tips_03), false),
            ReportInfoBean(4, XChatApplication.getAppContext().getString(R.string.report_tips_05), false),
            ReportInfoBean(8, XChatApplication.getAppContext().getString(R.string.report_tips_06), false),
            ReportInfoBean(9, XChatApplication.getAppContext().getString(R.string.report_tips_07), false),
        )
        // LiveData.setValue must run on the main thread, so callers must invoke this from it.
        liveData.setValue(reportData)
    }

    fun requestInviteReward(param: Map<String, String>, liveData: MutableLiveData<Int>) {
        // Headers are built for this exact path and the same param map that saveUserReport receives.
        val headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL + "/user/report/v2/save", null, param)
        ServiceRepository.getInstance().api.saveUserReport(param, headers)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RewardObserver(liveData))
    }
}
