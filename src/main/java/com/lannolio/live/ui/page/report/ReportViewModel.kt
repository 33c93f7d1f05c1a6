/*
 * Holds the report form's state and turns it into a submission. The image list starts with a
 * single "add" entry and the counter starts at "0/200". submitReport drops that entry, joins the
 * remaining URLs and sends them together with both user ids, the reason id and the content. The
 * result code arrives in submitResult.
 */
package com.lannolio.live.ui.page.report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.pelridor.xchat_framework.http.params.CommonParams
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore

class ReportViewModel : ViewModel() {

    val contentCount = MutableLiveData<String>()
    val selectedReason = MutableLiveData<ReportInfoBean>()
    val reportOptions = MutableLiveData<List<ReportInfoBean>>()
    val imageUrls = MutableLiveData<MutableList<String>>()   // 添加占位符
    val submitResult = MutableLiveData<Int>()
    val contentText = MutableLiveData<String>()

    init {
        imageUrls.setValue(mutableListOf("add"))
        contentCount.setValue("0/200")
    }
    private val dataSource = ReportDataSource()

    fun loadReportOptions() {
        dataSource.loadReportOptions(reportOptions)
    }

    fun submitReport(otherUid: String, content: String) {
        val params = CommonParams.getDefaultParams()
        val uid = CoreManager.getCore(IAuthCore::class.java).currentUid.toString()
        // reportUid is the signed-in user and uid is the user being reported.
        params["reportUid"] = uid
        params["uid"] = otherUid
        // With no reason selected, this sends the literal string "null".
        params["reportType"] = selectedReason.getValue()?.id.toString()
        params["content"] = content
        val urlsWithoutPlaceholder = imageUrls.getValue()?.filterNot { it == "add" }
        var imgArray: String? = null
        urlsWithoutPlaceholder?.forEach {
            // For example, ["add", "a.jpg", "b.jpg"] gives "a.jpg;b.jpg". If there are no real
            // URLs, imgArray stays null and the key is omitted.
            imgArray = if (imgArray == null) it else "$imgArray;$it"
        }
        if (imgArray != null) {
            params["imgArray"] = imgArray
        }
        dataSource.requestInviteReward(params, submitResult)
    }
}
