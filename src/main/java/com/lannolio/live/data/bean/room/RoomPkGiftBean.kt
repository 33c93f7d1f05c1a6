/*
 * Serializable data class that pairs a gold amount with a non-null list of gifts.
 */
package com.lannolio.live.data.bean.room

import com.zalbevia.gift.GiftInfo
import java.io.Serializable

data class RoomPkGiftBean(var goldNum: Int ,var gifts: List<GiftInfo>):Serializable
