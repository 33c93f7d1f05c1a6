/*
 * Groups PK records into waiting, ongoing and win lists, and only the waiting and ongoing lists
 * can be changed in place.
 */
package com.lannolio.live.data.bean.room

import java.io.Serializable

data class RoomPkListBean(
    var waitingList: MutableList<RoomPkInfoBean>,
    var winList: List<RoomPkWinBean>,
    var ongoingList: MutableList<RoomPkInfoBean>
) : Serializable
