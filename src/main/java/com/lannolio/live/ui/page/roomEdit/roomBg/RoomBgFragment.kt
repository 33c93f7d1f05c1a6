/*
 * Shows the room background screen as two tabs over a ViewPager2: theme backgrounds first, then
 * the user's own. Each page is a RoomBgItemFragment built with its position. The tab labels and
 * the adapter's page count must stay in step, since the mediator asks for one label per page.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.pelridor.erban.BR
import com.pelridor.erban.binding.RoomBgBinding

class RoomBgFragment : BaseFragment() {

    private lateinit var roomBgVm: RoomBgViewModel
    private lateinit var mBinding: RoomBgBinding

    override fun initData() {
        roomBgVm = getActivityViewModel(RoomBgViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding = binding as RoomBgBinding
        val tabLayout = mBinding.tabLayout
        val viewPager = mBinding.viewPager
        // The third argument turns on auto refresh, so tabs are rebuilt when the adapter's data
        // changes.
        val mediator = TabLayoutMediator(tabLayout, viewPager, true, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            if (position == 0) {
                tab.setText(getString(R.string.room_bg_theme))
            } else {
                tab.setText(getString(R.string.me_title))
            }
        })
        // The adapter is tied to this fragment, so its pages live in the child fragment manager
        // and follow this fragment's lifecycle.
        viewPager.setAdapter(object : FragmentStateAdapter(this@RoomBgFragment) {
            override fun getItemCount(): Int {
                return 2
            }

            override fun createFragment(position: Int): Fragment {
                return RoomBgItemFragment.Factory.newInstance(position)
            }
        })
        // attach must come after setAdapter; the mediator throws if the ViewPager2 has no adapter
        // yet.
        mediator.attach()
    }

    override fun getLayoutConfig(): BindingConfig {
        return BindingConfig(R.layout.fragment_room_bg, roomBgVm)
            .addBindingParam(BR.click, ClickProxy())
    }

    inner class ClickProxy {
        /**
         * Finishes the whole activity rather than popping this fragment.
         */
        fun onBackClick() {
            if (activity != null) {
                (activity as RoomBgActivity).finish()
            }
        }
    }
}
