/*
 * Holds one avatar string; as a data class, equal avatars compare equal.
 */
package com.lannolio.live.ui.page.me.userinfo.model

data class SupporterItem(val avatar: String)
