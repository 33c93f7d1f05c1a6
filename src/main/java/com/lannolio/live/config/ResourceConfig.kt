package com.lannolio.live.config

import com.lannolio.live.api.H5UrlConfig

/**
 * Where the app's downloadable resources (SVGA frames and effects) are served from.
 */
object ResourceConfig {

    @JvmStatic
    fun svgaBaseUrl(): String = H5UrlConfig.svgaUrl
}
