/*
 * Compares a user id with the uid IAuthCore reports for the signed-in account, so callers can tell
 * whether an id belongs to the current user.
 */
package com.lannolio.live.util

import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.auth.IAuthCore

object CurrentUserChecker {
    fun isCurrentUser(userId: Long): Boolean {
        val currentUserId: Long = CoreManager.getCore<IAuthCore>(IAuthCore::class.java).currentUid
        return userId == currentUserId
    }
}
