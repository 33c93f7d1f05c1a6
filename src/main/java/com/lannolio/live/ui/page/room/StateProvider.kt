/*
 * Declares a single query that answers whether charm is enabled.
 */
package com.lannolio.live.ui.page.room

interface StateProvider {
    fun isCharmEnabled(): Boolean
}
