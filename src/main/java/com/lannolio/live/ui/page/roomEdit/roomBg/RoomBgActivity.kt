/*
 * Hosts the room background screens in a plain layout with data binding turned off; its fragments
 * share one RoomBgViewModel through it.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig

class RoomBgActivity: BaseActivity() {

    override fun beforeBinding() {}

    override fun useDataBinding(): Boolean = false

    override fun createBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.activity_room_bg, null)
    }
}
