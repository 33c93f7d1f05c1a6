/*
 * Forwards banner taps from the hot-rooms banner to home-core clients.
 */
package com.lannolio.live.ui.page.room.hot

import com.vellador.xxm.ui.home.adpater.BannerImageAdapter
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.zalbevia.home.BannerInfo
import com.zalbevia.home.IHomeCoreClient

/**
 * Every tapped banner, possibly null, goes to CoreManager.notifyClient for IHomeCoreClient under
 * the name onAutoJump.
 */
internal object AutoJumpListener : BannerImageAdapter.OnBannerClickListener {
    override fun onBannerClick(bannerInfo: BannerInfo?) {
        CoreManager.notifyClient(IHomeCoreClient::class.java, "onAutoJump", bannerInfo)
    }
}
