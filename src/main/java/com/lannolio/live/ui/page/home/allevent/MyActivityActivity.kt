/*
 * Reuses the event-list screen with two tabs backed by list types 4 and 5, a my_events title, and
 * a square icon in place of the action text. Its click handler opens ReleaseActivityActivity
 * instead of opening this screen again.
 */
package com.lannolio.live.ui.page.home.allevent

import androidx.fragment.app.Fragment
import com.lannolio.live.R
import com.lannolio.live.ui.base.BindingConfig
import com.pelridor.erban.binding.AllEventActivityBinding
import com.zalbevia.home.TabInfo

class MyActivityActivity : RoomAllEventActivity() {

    override fun createTabs(): ArrayList<TabInfo> {
        val tabs = ArrayList<TabInfo>()
        tabs.add(TabInfo(-1, getString(R.string.my_subscription)))
        tabs.add(TabInfo(-2, getString(R.string.my_posted)))
        return tabs
    }

    override fun createFragments(): ArrayList<Fragment> {
        val fragments = ArrayList<Fragment>()
        val activityingFragment = EventListFragment()
        activityingFragment.listType = 4
        fragments.add(activityingFragment)
        val aboutToStart = EventListFragment()
        aboutToStart.listType = 5
        fragments.add(aboutToStart)
        return fragments
    }

    override fun createBindingConfig(): BindingConfig {
        return super.createBindingConfig().apply {
            // Puts a MyActivityClickHandler under the same key 29 that the parent config filled
            // with its ClickHandler.
            bindingParams.put(29, MyActivityClickHandler())
        }
    }

    override fun onBindingReady() {
        // The parent runs first and builds the tabs and pages from the overridden create methods;
        // the title and icon changes are then applied on top.
        super.onBindingReady()
        (getBinding2<AllEventActivityBinding>()).apply {
            tvTitle.text = getString(R.string.my_events)
            tvAction.text = ""
            val iconSize = tvAction.resources.getDimensionPixelOffset(R.dimen.dp_22)
            tvAction.layoutParams.width = iconSize
            tvAction.layoutParams.height = iconSize
            tvAction.setBackgroundResource(R.mipmap.ic_home_hot_follow_user)
        }
    }

    inner class MyActivityClickHandler : ClickHandler() {
        override fun onMyActivityClick() {
            ReleaseActivityActivity.start(this@MyActivityActivity)
        }

        override fun isEnabled(): Boolean {
            // Returns false where the base handler returns true.
            return false
        }

    }

}
