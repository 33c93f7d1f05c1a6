/*
 * Holds the H5 page addresses for the PK, fruits and rule pages, each built from
 * UriProvider.H5_URL when the object is first used, plus a fixed CDN base for SVGA files.
 */
package com.lannolio.live.api

import com.zalbevia.UriProvider

object H5UrlConfig {
    private var pkPageUrl = UriProvider.H5_URL + "/hawaAct2/pkAres/index.html"
    private val svgaBaseUrl = "https://cdn.example/svga/"
    private val fruitsPageUrl = UriProvider.H5_URL + "/hawaAct2/fruitsPlay/index.html"
    private val rulePageUrl = UriProvider.H5_URL + "/hawaAct2/1.6rule/index.html"

    /* H5游戏页 */
    fun getPkUrl(): String {
        return pkPageUrl
    }

    val svgaUrl: String
        get() = svgaBaseUrl

    fun getFruitsUrl(): String {
        return fruitsPageUrl
    }

    fun getRuleUrl(): String {
        return rulePageUrl
    }
}
