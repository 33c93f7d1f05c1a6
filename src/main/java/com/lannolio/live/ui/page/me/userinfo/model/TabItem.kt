/*
 * Pairs a content string with an integer type; both fields decide equality.
 */
package com.lannolio.live.ui.page.me.userinfo.model

data class TabItem(val content: String, val type: Int)
