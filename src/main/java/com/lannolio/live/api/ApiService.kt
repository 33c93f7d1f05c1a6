/*
 * Declares the HTTP endpoints for rooms, PK battles, couples, approach items, room backgrounds and
 * user data as a Retrofit interface, which RetrofitManager turns into a working implementation on
 * the shared client. Every method sends its arguments as URL query parameters, some also with
 * extra request headers. Each returns an RxJava Single that emits the decoded result envelope once
 * or fails with an error. Nothing is sent until the Single is subscribed.
 */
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

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * Paths starting with a slash replace the whole path of the base URL. The few without one
 * (user/saveOnLineStatus, room/hotRecommend, userroom/in, activity/queryRoomAll, user/supporter,
 * room/bg/applyGoldNum) are resolved relative to the base URL's path, so only those follow a
 * change to it.
 */
interface ApiService {

    @POST("user/saveOnLineStatus")
    fun saveOnlineStatus(@QueryMap params: Map<String, String>?): Single<ServiceResult<Any>>

    /**
     * The header map adds headers to this one request only; the decoded RoomInfo arrives inside
     * the ServiceResult envelope.
     */
    @GET("/userroom/v2/get")
    fun getUserRoom(@QueryMap params: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<RoomInfo>>

    @GET("/room/bg/applyList")
    fun getRoomBgApplyList(@QueryMap params: Map<String, String>?): Single<ServiceResult<MutableList<ChatSelectBgBean>>>

    @GET("/room/get")
    fun getRoom(@QueryMap params: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<RoomInfo>>

    /**
     * As with every POST here, the parameters travel in the query string and the request has no
     * form or JSON body.
     */
    @POST("room/hotRecommend")
    fun getHotRecommend(@QueryMap params: Map<String, String>?): Single<ServiceResult<HomeInfo>>

    @POST("/approach/purse")
    fun getApproachPurse(@QueryMap params: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<ValidityInfoBen>>

    @POST("/couple/restoreCouple")
    fun restoreCouple(@QueryMap params: Map<String, String>?): Single<ServiceResult<Any>>

    @POST("/approach/use")
    fun useApproach(@QueryMap params: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any?>?>

    @POST("/room/pk/recive")
    fun receivePk(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<Any>>

    @POST("/room/pk/cancel")
    fun cancelPk(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any>>

    @POST("/couple/setCoupleRemark")
    fun setCoupleRemark(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<Any>>

    /**
     * Unlike the other calls, this one decodes into IMReportResult rather than ServiceResult, so
     * callers read the manager list through that envelope.
     */
    @POST("/imroom/v1/fetchRoomManagers")
    fun fetchRoomManagers(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<IMReportResult<List<IMChatRoomMember>>>

    @POST("/room/pk/roomPkWinList")
    fun getRoomPkWinList(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<List<RoomPkWinBean>>>

    @POST("/approach/give")
    fun giveApproach(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any>>

    @POST("user/supporter")
    fun getSupporters(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<List<UserInfo>>>

    /**
     * This is a GET, so its response can be stored in the client's 40 MB disk cache and served
     * from it when the server's caching headers allow.
     */
    @GET("/footprintRoom/save")
    fun saveFootprintRoom(@QueryMap params: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any>>

    /**
     * The returned Single itself is declared nullable, so callers must null-check it before use.
     */
    @POST("userroom/in")
    fun joinUserRoom(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<Any?>?>?

    @POST("activity/queryRoomAll")
    fun queryRoomAll(@QueryMap params: Map<String?, String?>?, @HeaderMap headers: Map<String, String>?): Single<ServiceResult<RoomAllDoingsBean>>

    @GET("/user/propertyAll")
    fun getPropertyAll(@QueryMap params: Map<String, String>?): Single<ServiceResult<PropertyAllBean>>

    /**
     * Both the returned Single and its ServiceResult are declared nullable.
     */
    @POST("/room/update")
    fun updateRoom(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<RoomInfo>>

    @POST("/couple/findAllCouple")
    fun findAllCouple(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<List<CPInfoBeanReq>>>

    @POST("/room/mic/lockmic")
    fun lockMic(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any?>>

    @POST("/couple/liftCouple")
    fun liftCouple(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<Any>>

    @POST("/approach/list")
    fun listApproach(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<List<ApproachBean>>>

    @GET("/room/bg/list")
    fun getRoomBgList(@QueryMap params: Map<String, String>?): Single<ServiceResult<MutableList<ChatSelectBgBean>>>

    @POST("/room/bg/apply")
    fun applyRoomBg(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any>>

    @POST("/headwear/use")
    fun useHeadwear(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<Any?>?>

    @POST("/room/pk/surrender")
    fun surrenderPk(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any>>

    @POST("/room/pk/create")
    fun createPk(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<Any>>

    /**
     * The payload is decoded as a String, so the amount arrives as text and callers must parse it
     * before treating it as a number.
     */
    @POST("room/bg/applyGoldNum")
    fun applyRoomBgGoldNum(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<String>>


    @POST("/room/pk/pkHall")
    fun getPkHall(@QueryMap params: Map<String?, String?>?): Single<ServiceResult<RoomPkListBean>>

    @GET("/country/list")
    fun listCountries(@QueryMap param: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<List<CountryBean>>>

    @POST("/room/mic/lockpos")
    fun lockPos(@QueryMap params: Map<String?, String?>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<Any?>>

    @GET("/roomctrb/queryByType")
    fun queryRoomConsumeByType(@QueryMap params: Map<String, String>?, @HeaderMap header: Map<String, String>?): Single<ServiceResult<List<RoomConsumeInfo>>>
}
