/*
 * Row type codes that ShowCaseAdapter returns as view types.
 */
package com.lannolio.live.ui.page.me.userinfo.model

object ShowCaseTypes {
    const val TYPE_TITLE = 1
    const val TYPE_ITEM = 2
}
