/*
 * Flat, Serializable copy of a user's profile; the companion's fromUserInfoList builds one bean
 * per UserInfo, in input order.
 */
package com.lannolio.live.data.bean

import com.vellador.xxm.utils.NumberFormatUtils
import com.zalbevia.user.bean.UserInfo
import java.io.Serializable

class UserInfoBean : Serializable {
    var uid: Long? = null
    var nick: String? = null
    var avatar: String? = null

    var countryCode: String? = null
    var defUser: Byte = 0
    var memberLevelNew: Byte = 0
    var monkeyLevel: Int = 0
    var charmLevel:Int = 0
    var gender: Byte = 0
    var goldNum: String? = null
    var roomId: Long? = null
    var onlineStatus: Byte = 0

    companion object {

        /**
         * Maps each UserInfo to a new bean, and an empty input gives an empty list. Flags and
         * levels are narrowed with toByte, so a value outside -128..127 wraps, for example 200
         * becomes -56.
         */
        fun fromUserInfoList(userInfoList: List<UserInfo>): List<UserInfoBean> {
            val userInfoBeans = arrayListOf<UserInfoBean>()
            userInfoList.forEach {
                val userInfo = it
                var info = UserInfoBean()
                info.uid = userInfo.uid
                info.nick = userInfo.nick
                info.avatar = userInfo.avatar
                info.countryCode = userInfo.countryCode
                info.defUser = userInfo.defUser.toByte()
                info.memberLevelNew = userInfo.memberLevelNew.toByte()
                // monkeyLevel takes its value from the source's experLevel.
                info.monkeyLevel = userInfo.experLevel
                info.charmLevel = userInfo.charmLevel
                info.gender = userInfo.gender.toByte()
                // Stores the formatted string from NumberFormatUtils, not the raw number.
                info.goldNum = NumberFormatUtils.formatCommaPointOne(userInfo.goldNum)
                info.onlineStatus = userInfo.onlineStatus.toByte()
                userInfoBeans.add(info)
            }
            // Returns a read-only List instead of the mutable builder.
            return userInfoBeans.toList()
        }
    }
}
