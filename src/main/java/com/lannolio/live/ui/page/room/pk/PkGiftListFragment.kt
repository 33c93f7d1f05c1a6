/*
 * Lets the user pick one gift for a PK. onCreate asks the fragment-scoped PkSelectViewModel to
 * load gifts, and the layout binds them through GiftAdapter. Tapping a gift publishes it to the
 * activity-scoped PkShareViewModel, sets the shared tab index to 0 and navigates up. The previous
 * screen then reads the choice from that shared model.
 */
package com.lannolio.live.ui.page.room.pk

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.pelridor.erban.BR
import com.pelridor.erban.binding.GiftItemBinding
import com.zalbevia.gift.GiftInfo

/**
 * PK 礼物选择列表
 */
class PkGiftListFragment : BaseFragment() {
    /**
     * getLayoutConfig and onCreate read these lateinit fields, so initData must run before both or
     * they throw UninitializedPropertyAccessException.
     */
    lateinit var pkGiftVm: PkSelectViewModel
    lateinit var sharedVm: PkShareViewModel

    override fun initData() {
        pkGiftVm = getFragmentViewModel(PkSelectViewModel::class.java)
        sharedVm = getActivityViewModel(PkShareViewModel::class.java)
    }

    override fun getLayoutConfig(): BindingConfig {
        // With no attached context the adapter is null, no click listener is set, and null is
        // bound as BR.adapter.
        val adapter = context?.let { GiftAdapter(it) }
        adapter?.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<GiftInfo> {
            override fun onItemClick(info: GiftInfo, position: Int) {
                // 选中的礼物交给共享 VM，然后返回上一页
                info.picUrl = info.giftUrl
                sharedVm.firstGift.setValue(info)
                sharedVm.selectedTab.setValue(0)
                findNavController().navigateUp()
            }
        })

        // 数据绑定变量：点击代理与适配器
        return BindingConfig(R.layout.fragment_pk_gift_list, pkGiftVm)
            .addBindingParam(BR.click, NavClickHandler())
            .addBindingParam(BR.adapter, adapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pkGiftVm.loadGiftList()
    }

    /**
     * Declared inner so it can call the fragment's findNavController; the layout receives it as
     * BR.click.
     */
    inner class NavClickHandler {
        fun navigateUp() {
            findNavController().navigateUp()
        }
    }

    class GiftAdapter(context: Context) : SingleLayoutBindingAdapter<GiftInfo, GiftItemBinding>(
        context,
        R.layout.adapter_room_pk_gift_item,
        object : DiffUtil.ItemCallback<GiftInfo>() {
            override fun areItemsTheSame(oldItem: GiftInfo, newItem: GiftInfo) =
                oldItem.giftId == newItem.giftId

            /**
             * Always true, so an item whose giftId is unchanged is never rebound, even if its
             * other fields change.
             */
            override fun areContentsTheSame(oldItem: GiftInfo, newItem: GiftInfo): Boolean = true
        }) {
        override fun bindItem(binding: GiftItemBinding, item: GiftInfo, holder: RecyclerView.ViewHolder) {
            binding.setGiftInfo(item)
        }
    }
}
