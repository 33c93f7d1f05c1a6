/*
 * Turns server ApproachBean records into ApproachItem rows for display: createItems maps each bean
 * to exactly one item, in input order, and derives the charged price and discount flag from the
 * bean's gold prices. The position argument does not change which bean fields are copied.
 */
package com.lannolio.live.approach

import com.lannolio.live.data.bean.ApproachBean

data class ApproachItem(
    var approachId: Int = 0,
    var approachName: String? = null,
    var picUrl: String? = null,
    var vggUrl: String? = null,
    var saleType: Int = 0,
    var type: Int = 0,
    var effectiveTime: String? = null, // 有效期
    var daysRemaining: String? = null, // 剩余天数
    var price: Int = 0,
    var goldPrice: Int = 0, //金币数
    var isDiscounted: Boolean = false, //是否折扣中
    var isPurse: Boolean = false,
    var discount: Int = 0,
    var isAllowPurse: Boolean = false
) {

    /** The price shown on the buy line. */
    val priceString: String
        get() = price.toString()

    fun setTabHint(position: Int) {

    }

    fun setCategory(position: Int) {
    }

    companion object {
        fun createItems(
            approachBeans: List<ApproachBean>,
            position: Int
        ): List<ApproachItem> {
            // Sized to the input, so an empty bean list returns an empty list.
            val approachList: MutableList<ApproachItem> = ArrayList(approachBeans.size)
            for (approach in approachBeans) {
                val approachItem = ApproachItem()
                approachItem.approachId = when (position) {
                    0 -> approach.approachId
                    2 -> approach.approachId
                    else -> approach.approachId
                }
                approachItem.setTabHint(position)
                approachItem.approachName = when (position) {
                    0 -> approach.approachName
                    2 -> approach.approachName
                    else -> approach.approachName
                }
                approachItem.picUrl = approach.picUrl
                approachItem.vggUrl = approach.vggUrl
                approachItem.saleType = approach.isPurse
                approachItem.type = approach.type
                approachItem.effectiveTime = approach.effectiveTime.toString() + ""
                approachItem.daysRemaining = approach.daysRemaining.toString() + ""
                // The charged price is the discount price when one is set, else the regular price.
                // For example, goldPrice 500 with discountGold 400 gives price 400, goldPrice 500
                // and isDiscounted true, while discountGold 0 gives price 500 and isDiscounted
                // false.
                approachItem.price =
                    if (approach.discountGold == 0) approach.goldPrice else approach.discountGold
                approachItem.goldPrice = approach.goldPrice
                approachItem.isDiscounted = approach.discountGold != 0
                approachItem.setCategory(position)
                approachItem.isAllowPurse = approach.allowPurse
                approachList.add(approachItem)
            }
            return approachList
        }
    }
}
