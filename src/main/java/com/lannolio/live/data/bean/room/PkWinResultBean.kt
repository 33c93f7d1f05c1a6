package com.lannolio.live.data.bean.room

import java.io.Serializable

/**
 * The result of a finished PK as PkWinDialog shows it: both sides' avatars, nicks and scores (the
 * winner's side left), and the coins the PK was worth.
 */
data class PkWinResultBean(
    var leftAvatarUrl: String? = null,
    var rightAvatarUrl: String? = null,
    var leftNick: String? = null,
    var rightNick: String? = null,
    var leftNum: Long = 0,
    var rightNum: Long = 0,
    var pkCoins: Long = 0
) : Serializable
