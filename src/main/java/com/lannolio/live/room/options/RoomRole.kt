package com.lannolio.live.room.options

/**
 * Role codes compared against roleType. Guest is -1, so 0 means a normal member.
 */
object RoomRole {
    //游客
    val guest = -1
    //普通成员
    val normal = 0
    //房主
    val owner = 1
}
