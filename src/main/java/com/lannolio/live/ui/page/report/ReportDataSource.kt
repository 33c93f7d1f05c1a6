package com.lannolio.live.ui.page.report

import androidx.lifecycle.MutableLiveData
import com.lannolio.live.R
import com.vellador.xxm.XChatApplication
import com.vellador.xxm.api.HawaNetwork
import com.pelridor.erban.libcommon.net.http.HttpClient
import com.zalbevia.UriProvider
import io.reactivex.android.schedulers.AndroidSchedulers

class ReportDataSource {

    fun loadReportOptions(liveData: MutableLiveData<List<ReportInfoBean>>) {
        // The ids are sent as reportType, so they skip 5–7 and do not follow the resource numbers.
        // For example, id 1 uses report_tips_04. Every option starts unselected.
        val reportData = listOf(
            ReportInfoBean(1, XChatApplication.getContext().getString(R.string.report_tips_04), false),
            ReportInfoBean(2, XChatApplication.getContext().getString(R.string.report_tips_02), false),
            ReportInfoBean(3, XChatApplication.getContext().getString(R.string.report_tips_03), false),
            ReportInfoBean(4, XChatApplication.getContext().getString(R.string.report_tips_05), false),
            ReportInfoBean(8, XChatApplication.getContext().getString(R.string.report_tips_06), false),
            ReportInfoBean(9, XChatApplication.getContext().getString(R.string.report_tips_07), false),
        )
        liveData.setValue(reportData)
    }

    fun requestInviteReward(param: Map<String, String>, liveData: MutableLiveData<Int>) {
        // Headers are built for this exact path and the same param map that getReward receives.
        val headers = HttpClient.getInstance().buildHeaders(UriProvider.IM_SERVER_URL + "/user/invite/getReward/v2", null, param)
        HawaNetwork.getInstance().api.getReward(param, headers)
            .b(io.reactivex.j0.b.b())
            .a(AndroidSchedulers.mainThread())
            .a(RewardObserver(liveData))
    }
}
