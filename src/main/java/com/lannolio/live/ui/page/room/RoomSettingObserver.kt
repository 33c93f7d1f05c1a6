/*
 * Shows each observed string as a toast, for the room settings screen's live data.
 */
package com.lannolio.live.ui.page.room

import androidx.lifecycle.Observer
import com.vellador.xxm.utils.ToastUtils

internal object RoomSettingObserver: Observer<String> {
    override fun onChanged(value: String) {
        ToastUtils.showToast(value)
    }

}
