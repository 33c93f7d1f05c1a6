/*
 * Holds one couple's display data as a Serializable bean and converts server CPInfoBeanReq records
 * into it, copying left and right partner fields one to one.
 */
package com.lannolio.live.ui.page.me.cp

import com.lannolio.live.data.bean.CPInfoBeanReq
import com.vellador.xxm.utils.NumberFormatUtils
import java.io.Serializable

class CpInfoBean : Serializable {
    var uidLeft: Long? = null
    var nickLeft: String? = null
    var avatarLeft: String? = null
    var uidRight: Long? = null
    var nickRight: String? = null
    var avatarRight: String? = null
    var cpId: Int = 0
    var cpLevel: Int = 0
    var loveDay: String? = null // 恋爱天数
    var loveValue: String? = null // 恋爱指数
    var removeCpTime //解除CP倒计时
            : String? = null
    var removeCpKeepTime //解除后保留时间
            : String? = null
    var loveDesc // 恋爱宣言
            : String? = null

    companion object {
        /**
         * Maps each request, in order, into a new bean. A null list returns null and an empty list
         * returns an empty list. loveDay is dateDiff as text, so 15 becomes "15", while loveValue
         * is cpExperience passed through NumberFormatUtils.format.
         */
        fun fromRequests(list: List<CPInfoBeanReq>?): List<CpInfoBean>? {
            return list?.map {
                CpInfoBean().apply {
                    cpId = it.id
                    uidLeft = it.leftUid.toLong()
                    uidRight = it.rightUid.toLong()
                    nickLeft = it.leftName
                    nickRight = it.rightName
                    avatarLeft = it.leftAvatar
                    avatarRight = it.rightAvatar
                    cpLevel = it.level
                    loveDay = it.dateDiff.toString()
                    loveDesc = it.remark
                    loveValue = NumberFormatUtils.format(it.cpExperience)
                    removeCpTime = it.countDownDesc
                    removeCpKeepTime = it.coupleLiftTime
                }
            }?.toList()
        }
    }
}
