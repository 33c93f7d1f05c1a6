package com.countrypick

import com.lannolio.live.data.bean.CountryBean

/**
 * The country configuration the server sent, keyed by country code, in server order.
 */
object RoomBgViewModel {
    val countryMap: MutableMap<String, CountryBean> = LinkedHashMap()
}
