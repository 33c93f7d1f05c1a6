/*
 * Holds one row's text and its ShowCaseTypes code.
 */
package com.lannolio.live.ui.page.me.userinfo.model

class ShowCaseItem(val content: String, val type: Int)
