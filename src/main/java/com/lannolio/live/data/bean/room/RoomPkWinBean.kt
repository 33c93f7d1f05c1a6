/*
 * Serializable data class holding a PK win result: the winner's uid and avatar, the record id, the
 * gift count, the gif URL and two numbers.
 */
package com.lannolio.live.data.bean.room

import java.io.Serializable

data class RoomPkWinBean(
        var erBanNo: Int,
        var giftNum: Int,
        var gifUrl: String,
        var pkRecordId: Int,
        var receiverErBanNo: Int,
        var winAvatar: String,
        var winUid: Int
) : Serializable
