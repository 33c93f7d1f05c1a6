/*
 * Sends a login or registration event to BranelinToolLogger with the user id, device puid and a
 * type label. It only does so when the remote config value jodoReportSignSwitch equals 1.
 */
package com.lannolio.live.util

import com.base.util.Puid
import com.lannolio.live.HawaApplication
import com.branelin.core.BranelinToolLogger
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.user.VersionsCore

import java.util.HashMap

object AnalyticsReporter {
    /**
     * Positions 3 to 5 hold the named labels. The type is used directly as an index, so a type
     * above 5 throws IndexOutOfBoundsException, since only negative types are filtered out.
     */
    private val registerTypes = listOf("", "", "", "registerByPhone", "registerByGP", "registerByFB")
    private val loginTypes = listOf("", "", "", "loginByPhone", "loginByGP", "loginByFB")

    fun reportUserEvent(uid: String, type: Int, isLogin: Boolean) {
        if (type < 0) {
            return
        }
        val configCore: VersionsCore = CoreManager.getCore(VersionsCore::class.java)
        if (configCore.configData.getInt("jodoReportSignSwitch") != 1) {
            return
        }
        val params = HashMap<String, String>()
        params["userid"] = uid
        params["puid"] = Puid.getPuid(HawaApplication.getContext())
        if (isLogin) {
            params["type_id"] = loginTypes[type]
        } else {
            params["type_id"] = registerTypes[type]
        }
        BranelinToolLogger.logCustomEvent(if (isLogin) "user_login" else "user_register", params)
    }
}
