/*
 * Serializable country entry whose four constructor values are all required and non-null.
 */
package com.lannolio.live.data.bean

import java.io.Serializable

class CountryBean(
    var countryEnName: String,
    var areaCode: Int,
    var countryCode: String,var icon : String) : Serializable
