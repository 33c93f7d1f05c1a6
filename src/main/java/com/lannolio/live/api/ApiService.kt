package com.lannolio.live.api

import com.lannolio.live.data.bean.ApproachBean
import com.lannolio.live.data.bean.CPInfoBeanReq
import com.lannolio.live.data.bean.CountryBean
import com.lannolio.live.data.bean.me.PropertyAllBean
import com.lannolio.live.data.bean.member.ValidityInfoBen
import com.lannolio.live.data.bean.room.RoomAllDoingsBean
import com.lannolio.live.data.bean.room.RoomPkListBean
import com.lannolio.live.data.bean.room.RoomPkWinBean
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.im.IMReportResult
import com.zalbevia.bean.IMChatRoomMember
import com.zalbevia.home.HomeInfo
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo
import com.zalbevia.room.queue.bean.RoomConsumeInfo
import com.zalbevia.user.bean.UserInfo

import io.reactivex.y

import retrofit2.y.e_2
import retrofit2.y.i
import retrofit2.y.m
import retrofit2.y.s

/**
 * Path strings mix leading-slash and relative forms. With Retrofit, a leading slash resolves from
 * the host root and drops any path in the base URL.
 */
interface ApiService {

    @m("user/saveOnLineStatus")
    fun saveOnlineStatus(@s params: Map<String, String>?): y<ServiceResult<Any>>

    /**
     * The header map is passed apart from params, and both are declared nullable.
     */
    @e_2("/userroom/v2/get")
    fun getUserRoom(@s params: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<RoomInfo>>

    @e_2("/room/bg/applyList")
    fun getRoomBgApplyList(@s params: Map<String, String>?): y<ServiceResult<List<ChatSelectBgBean>>>

    @e_2("/room/get")
    fun getRoom(@s params: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<RoomInfo>>

    @m("room/hotRecommend")
    fun getHotRecommend(@s params: Map<String, String>?): y<ServiceResult<HomeInfo>>

    @m("/approach/purse")
    fun getApproachPurse(@s params: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<ValidityInfoBen>>

    @m("/couple/restoreCouple")
    fun restoreCouple(@s params: Map<String, String>?): y<ServiceResult<Any>>

    /**
     * Both the ServiceResult and its payload are declared nullable, so callers must allow for
     * either being null.
     */
    @m("/approach/use")
    fun useApproach(@s params: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<Any?>?>

    /**
     * Keys and values are declared nullable in this call and in the other Map<String?, String?>
     * calls.
     */
    @m("/room/pk/recive")
    fun receivePk(@s params: Map<String?, String?>?): y<ServiceResult<Any>>

    @m("/room/pk/cancel")
    fun cancelPk(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<Any>>

    @m("/couple/setCoupleRemark")
    fun setCoupleRemark(@s params: Map<String?, String?>?): y<ServiceResult<Any>>

    /**
     * The body has the IMReportResult shape, not ServiceResult like the other calls.
     */
    @m("/imroom/v1/fetchRoomManagers")
    fun fetchRoomManagers(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<IMReportResult<List<IMChatRoomMember>>>

    @m("/room/pk/roomPkWinList")
    fun getRoomPkWinList(@s params: Map<String?, String?>?): y<ServiceResult<List<RoomPkWinBean>>>

    @m("/approach/give")
    fun giveApproach(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<Any>>

    @m("user/supporter")
    fun getSupporters(@s params: Map<String?, String?>?): y<ServiceResult<List<UserInfo>>>

    @e_2("/footprintRoom/save")
    fun saveFootprintRoom(@s params: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<Any>>

    /**
     * The returned y itself is declared nullable, so callers must null-check it before use.
     */
    @m("userroom/in")
    fun joinUserRoom(@s params: Map<String?, String?>?): y<ServiceResult<Any?>?>?

    @m("activity/queryRoomAll")
    fun queryRoomAll(@s params: Map<String?, String?>?, @i headers: Map<String, String>?): y<ServiceResult<RoomAllDoingsBean>>

    @e_2("/user/propertyAll")
    fun getPropertyAll(@s params: Map<String, String>?): y<ServiceResult<PropertyAllBean>>

    /**
     * Both the returned y and its ServiceResult are declared nullable.
     */
    @m("/room/update")
    fun updateRoom(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<RoomInfo>?>?

    @m("/couple/findAllCouple")
    fun findAllCouple(@s params: Map<String?, String?>?): y<ServiceResult<List<CPInfoBeanReq>>>

    @m("/room/mic/lockmic")
    fun lockMic(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<Any>>

    @m("/couple/liftCouple")
    fun liftCouple(@s params: Map<String?, String?>?): y<ServiceResult<Any>>

    @m("/approach/list")
    fun listApproach(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<List<ApproachBean>>>

    @e_2("/room/bg/list")
    fun getRoomBgList(@s params: Map<String, String>?): y<ServiceResult<List<ChatSelectBgBean>>>

    @m("/room/bg/apply")
    fun applyRoomBg(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<Any?>?>

    @m("/headwear/use")
    fun useHeadwear(@s params: Map<String?, String?>?): y<ServiceResult<Any?>?>

    @m("/room/pk/surrender")
    fun surrenderPk(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<Any>>

    @m("/room/pk/create")
    fun createPk(@s params: Map<String?, String?>?): y<ServiceResult<Any?>?>

    /**
     * The payload is a plain String rather than a bean.
     */
    @m("room/bg/applyGoldNum")
    fun applyRoomBgGoldNum(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<String>>


    @m("/room/pk/pkHall")
    fun getPkHall(@s params: Map<String?, String?>?): y<ServiceResult<RoomPkListBean>>

    @e_2("/country/list")
    fun listCountries(@s param: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<List<CountryBean>>>

    @m("/room/mic/lockpos")
    fun lockPos(@s params: Map<String?, String?>?, @i header: Map<String, String>?): y<ServiceResult<Any>>

    @e_2("/roomctrb/queryByType")
    fun queryRoomConsumeByType(@s params: Map<String, String>?, @i header: Map<String, String>?): y<ServiceResult<List<RoomConsumeInfo>>>
}
