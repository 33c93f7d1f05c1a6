/*
 * Holds one ride's display, pricing and validity fields as a mutable Serializable object whose
 * fields start at zero, false or null.
 */
package com.lannolio.live.data.bean

import java.io.Serializable

/**某个座驾*/
class ApproachBean : Serializable {
    var approachId: Int = 0

    var type: Int = 0

    var approachName: String? = null

    var picUrl: String? = null

    var vggUrl: String? = null

    var timeLimit: Boolean = false

    var hasVggPic: Boolean = false

    var effectiveTime = 0

    var goldPrice = 0

    var allowPurse:Boolean = false

    var daysRemaining = 0

    /**
     * An Int flag, unlike the Boolean allowPurse.
     */
    var isPurse = 0

    var discountGold = 0
}
