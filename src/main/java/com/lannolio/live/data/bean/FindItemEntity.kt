/*
 * Wraps an optional ActivityDetail as a multi-type list item whose getters read data on each
 * access and fall back to 0, empty or false while data is null.
 */
package com.lannolio.live.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail

class FindItemEntity(private val itemType: Int) : MultiItemEntity {
    override fun getItemType(): Int = itemType

    var data: ActivityDetail? = null
    val startTime: Long
        get() = data?.startTime ?: 0

    val title: String
        get() = data?.title ?: ""
    val type: Int
        get() = data?.type ?: 0
    val isAttention: Boolean
        get() = data?.attention == 1
    val image: String
        get() = data?.image ?: ""

    companion object
}
