/*
 * Hosts the event tabs. createTabs and createFragments produce parallel lists, with one tab title
 * per EventListFragment at the same index, and onBindingReady wires them into a tab indicator and
 * a ViewPager that stay in sync both ways. The ClickHandler is passed to the layout binding under
 * key 29. Subclasses change the tabs, fragments and handler by overriding these open methods, and
 * must keep the two lists the same length and order.
 */
package com.lannolio.live.ui.page.home.allevent

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BindingConfig
import com.vellador.xxm.ui.home.adpater.FragmentListAdapter
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter
import com.vellador.xxm.ui.web.CommonWebViewActivity
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator
import com.pelridor.erban.binding.AllEventActivityBinding
import com.zalbevia.WebUrl
import com.zalbevia.home.TabInfo

open class RoomAllEventActivity : BaseActivity() {

    companion object {
        fun start(activity: Context) {
            val starter = Intent(activity, RoomAllEventActivity::class.java)
            activity.startActivity(starter)
        }
    }

    open fun createTabs(): ArrayList<TabInfo> {
        val tabs = ArrayList<TabInfo>()
        tabs.add(TabInfo(-1, getString(R.string.activitying)))
        tabs.add(TabInfo(-2, getString(R.string.about_to_start)))
        tabs.add(TabInfo(-3, getString(R.string.activity_over)))
        return tabs
    }

    /**
     * Each fragment's listType is set before the pager adds it, because the fragment reads it when
     * it loads and when it picks a click listener.
     */
    open fun createFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        val activityingFragment = EventListFragment()
        activityingFragment.listType = 1
        fragments.add(activityingFragment)
        val aboutToStart = EventListFragment()
        aboutToStart.listType = 2
        fragments.add(aboutToStart)
        val activityOverFragment = EventListFragment()
        activityOverFragment.listType = 3
        fragments.add(activityOverFragment)
        return fragments
    }

    open inner class ClickHandler {
        fun onBack() {
            finish()
        }

        open fun onMyActivityClick() {
            // Opens MyActivityActivity, which subclasses this screen.
            startActivity(Intent(this@RoomAllEventActivity, MyActivityActivity::class.java))
        }

        fun onHelpClick() {
            CommonWebViewActivity.start(this@RoomAllEventActivity, WebUrl.HAWA_ROOM_ACTIVITY)
        }

        open fun isEnabled(): Boolean {
            return true
        }

    }

    override fun createBindingConfig(): BindingConfig {
        return BindingConfig(
            R.layout.activity_all_event_layout,
            null
        )
            .apply { addBindingParam(29, ClickHandler()) }
    }

    override fun onBindingReady() {
        val tabs = createTabs()

        val viewBinding = getBinding2<AllEventActivityBinding>()

        val magicIndicator = viewBinding.magicIndicator
        val adapter =
            TabNavigatorAdapter(this, tabs, 0).apply {
                // Tapping a tab moves the pager; ViewPagerHelper.bind below carries swipes back to
                // the indicator.
                setOnTabClickListener {
                    viewBinding.viewPager.currentItem = it
                }
                setTextSize(15)
                setNormalColorRes(R.color.color_2D2D2D)
                setSelectedColorRes(R.color.color_FF2E2E2E)
                setLineColor(R.color.color_FF2BDED1)
            }

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the tabs across the indicator width.
        commonNavigator.isAdjustMode = true
        commonNavigator.adapter = adapter
        magicIndicator.navigator = commonNavigator

        val viewPager = viewBinding.viewPager
        viewPager.adapter = FragmentListAdapter(supportFragmentManager, createFragments())
        // ViewPager keeps pages within two positions of the current one, so with three or fewer
        // tabs every fragment stays alive once created.
        viewPager.offscreenPageLimit = 2
        ViewPagerHelper.bind(magicIndicator, viewPager)
    }


}
