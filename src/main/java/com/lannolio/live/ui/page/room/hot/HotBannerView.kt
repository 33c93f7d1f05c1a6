/*
 * Builds a header view that shows a carousel of banner images for the hot-rooms list. It inflates
 * its layout into itself and looks up the Banner once at construction. Each call to
 * setTopBannerData then either fills the carousel with a fresh adapter, circle indicator and
 * shared click listener, or hides it when there is nothing to show.
 */
package com.lannolio.live.ui.page.room.hot

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.lannolio.live.R
import com.vellador.xxm.ui.home.adpater.BannerImageAdapter
import com.pelridor.erban.libcommon.utils.CollectionUtils
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.zalbevia.home.BannerInfo
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator

class HotBannerView(mContext: Context?) : LinearLayout(mContext) {
    private val context: Context?
    var topBanner: Banner<*, *>? = null
    val TAG = "BannerView_111"

    init {
        context = mContext
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout, so findViewById can find the banner on the next line.
        View.inflate(context, R.layout.item_home_banner, this)
        topBanner = findViewById(R.id.b_recommend_banner)
    }

    @Suppress("UNCHECKED_CAST")
    fun setTopBannerData(response: List<BannerInfo>?) {
        // A null or empty list hides the banner instead of showing an empty carousel.
        if (!CollectionUtils.isEmpty(response) && topBanner != null) {
            CallSiteLogger.debug(TAG, ":topBanner ");
            topBanner!!.visibility = VISIBLE
            // A new adapter is built on every call, so each banner update replaces the old data
            // entirely.
            val bannerImageAdapter = BannerImageAdapter(response, getContext())
            (topBanner as Banner<Any?, BannerAdapter<*, *>>?)?.setAdapter(bannerImageAdapter)
            topBanner!!.setIndicator(CircleIndicator(getContext()))
            topBanner!!.setIndicatorGravity(1)
            // All taps go to the AutoJumpListener singleton, which passes them on to home-core
            // clients.
            bannerImageAdapter.setOnBannerClickListener(AutoJumpListener)
        } else topBanner!!.visibility = GONE
    }
}
