/*
 * Hosts the PK screens inside activity_room_pk, whose navigation host has the id
 * main_fragment_host, and binds that layout to an activity-scoped PkMainViewModel.
 */
package com.lannolio.live.ui.page.room.pk

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.navigation.Navigation
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig

/**
 * 房间PK宿主
 */
class RoomPKActivity : BaseActivity() {
    /**
     * Because the companion is named, Java callers reach this as
     * RoomPKActivity.Launcher.start(context).
     */
    companion object Launcher {
        fun start(context: Context) {
            context.startActivity(Intent(context, RoomPKActivity::class.java))
        }
    }

    lateinit var pkVM: PkMainViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Navigation.findNavController(this, R.id.main_fragment_host)
    }

    override fun createBindingConfig(): BindingConfig = BindingConfig(R.layout.activity_room_pk, pkVM)

    /**
     * Must run before createBindingConfig, which reads the lateinit pkVM and throws if it has not
     * been set.
     */
    override fun beforeBinding() {
        pkVM = getViewModel(PkMainViewModel::class.java) as PkMainViewModel
    }
}
