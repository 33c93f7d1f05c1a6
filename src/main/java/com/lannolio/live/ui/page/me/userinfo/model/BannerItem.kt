/*
 * Holds one url string that defaults to "0", compared by value.
 */
package com.lannolio.live.ui.page.me.userinfo.model

data class BannerItem(val url: String = "0")
