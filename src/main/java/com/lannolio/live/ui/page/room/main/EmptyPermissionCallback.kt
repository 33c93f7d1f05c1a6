/*
 * Permission callback that takes no action when the requested permissions are granted.
 */
package com.lannolio.live.ui.page.room.main

import com.vellador.xxm.ui.common.permission.PermissionActivity

object EmptyPermissionCallback : PermissionActivity.PermissionCallback {

    override fun onGranted() {}
}
