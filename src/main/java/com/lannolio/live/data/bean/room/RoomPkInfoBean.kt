/*
 * Holds one PK pairing between two rooms. It has matching creator and receiver fields for user,
 * room, nickname, avatar, score and decoration URLs, plus status, gift and timestamps.
 */
package com.lannolio.live.data.bean.room

import com.alibaba.fastjson.annotation.JSONCreator
import java.io.Serializable

/**
 * Fastjson builds instances through this constructor. Missing numbers become 0 and missing URLs
 * become null, while the other strings have no default.
 */
data class RoomPkInfoBean @JSONCreator constructor(
    var createTime: Long = 0,
    var creatorAvatar: String?,
    var creatorErBanNo: String?,
    var creatorNick: String?,
    var creatorRoomUid: Long = 0,
    var creatorUid: Long = 0,
    var giftId: Int = 0,
    var pkRecordId: Int = 0,
    var pkStatus: Int = 0,
    var receiverAvatar: String?,
    var receiverErBanNo: String?,
    var receiverNick: String?,
    var receiverRoomUid: Long = 0,
    var receiverUid: Long = 0,
    var creatorScore: Float = 0f,
    var receiverScore: Float = 0f,
    var updateTime: Long = 0,
    var endTime: Long = 0,
    var receiverHeadwearUrl: String? = null,
    var receiverVggUrl: String? = null,
    var creatorHeadwearUrl: String? = null,
    var creatorVggUrl: String? = null
) : Serializable
