/*
 * Holds one content string; as a data class, equal contents compare equal.
 */
package com.lannolio.live.ui.page.me.userinfo.model

data class MedalItem(val content: String)
