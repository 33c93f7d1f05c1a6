package com.lannolio.live.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail

class FindItemEntity(override val itemType: Int) : MultiItemEntity {
    var data: ActivityDetail? = null
    /**
     * While data is null, these getters return 0, an empty string or false.
     */
    fun getStartTime(): Long {
        return data?.startTime ?: 0
    }

    fun getTitle(): String {
        return data?.title ?: ""
    }
    fun getType(): Int {
        return data?.type ?: 0
    }
    /**
     * Only attention == 1 counts; any other value, or null data, gives false.
     */
    fun isAttention(): Boolean {
        return data?.attention == 1
    }
    fun getImage(): String {
        return data?.image ?: ""
    }

    companion object
}
