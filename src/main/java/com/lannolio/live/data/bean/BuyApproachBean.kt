/*
 * Mutable Serializable record of one bought ride, with every field zero until it is filled in.
 */
package com.lannolio.live.data.bean

import java.io.Serializable

/**
 *  商店的座驾类
 */
class BuyApproachBean : Serializable {

    var approachId: Int = 0

    var approachDate: Int = 0
    //时间戳
    var createTime:Long = 0
    //该条记录的唯一值
    var recordId = 0
    //金币
    var totalGoldNum = 0

    var isUse  = 0
    //用户id
    var uid = 0

}
