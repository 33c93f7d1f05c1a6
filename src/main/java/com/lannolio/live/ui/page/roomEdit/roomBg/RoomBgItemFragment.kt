/*
 * Hosts one tab of the room background picker: tab 0 lists the room's backgrounds and tab 1 the
 * user's custom ones, as chosen by the "tab" argument. onCreate starts the load, getLayoutConfig
 * builds the RoomBgAdapter and its click handler, and onViewCreated subscribes to the view model
 * results and caches the current room. Loaded lists get their selected entry marked and, on tab 1,
 * a trailing "addBg" entry. A successful apply then moves the adapter's selection to selectedPos,
 * the position last clicked, while new custom backgrounds arrive through the activity-scoped
 * RoomBgViewModel and are merged into this tab's list.
 */
package com.lannolio.live.ui.page.roomEdit.roomBg

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.pelridor.erban.BR
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.manager.AvRoomDataManager
import com.zalbevia.room.bean.ChatSelectBgBean
import com.zalbevia.room.bean.RoomInfo

class RoomBgItemFragment : BaseFragment() {
    private lateinit var roomBgShareVm: RoomBgViewModel
    private lateinit var roomBgVm: RoomSettingViewModel
    private var tabType: Int = 0
    /**
     * Position of the last clicked item, also set by findSelectedIndex; read when roomResult
     * reports success.
     */
    private var selectedPos: Int = 0
    private var roomInfo: RoomInfo? = null

    private lateinit var bgAdapter: RoomBgAdapter

    val logTag = "RoomBgItemFragment"

    companion object Factory {
        fun newInstance(tab: Int) = RoomBgItemFragment().apply {
            arguments = Bundle().apply {
                putInt("tab", tab)
            }
        }
    }

    override fun initData() {
        roomBgVm = getFragmentViewModel(RoomSettingViewModel::class.java)
        roomBgShareVm = getActivityViewModel(RoomBgViewModel::class.java)
    }

    private fun getFragmentProvider() {
        roomBgVm.bgListResult.observe(viewLifecycleOwner, {
            roomBgVm.busy.value = true
            if (it?.isSuccess == true && it.data != null) {
                // Marks the current background so the adapter shows it as selected on first bind.
                val selPos = it.data.findSelectedIndex()
                if (selPos > -1) it.data[selPos].isSelect = true
                CallSiteLogger.debug(logTag, ": selPos=$selPos")
                // The custom tab gets an "add" entry while it holds fewer than 6 backgrounds
                if (tabType == 1 && it.data.size < 6) {
                    it.data.add(ChatSelectBgBean("addBg", -1, null))
                }
                roomBgVm.bgList.value = it.data
            }
        })
        roomBgVm.roomResult.observe(viewLifecycleOwner, {
            // A null value is the reset set before navigating away, so it must not show a toast
            // again.
            if (it == null) return@observe
            if (it.isSuccess) {
                bgAdapter.selectItem(selectedPos)
                ToastUtils.showToast(getString(R.string.use_bg_success))
            } else {
                if (TextUtils.isEmpty(it.message)){
                    ToastUtils.showToast(getString(R.string.operate_fail))
                    return@observe
                }
                ToastUtils.showToast(it.message)
            }
        })

        roomBgShareVm.bgList.observeInFragment(this, { newItem ->
            if (tabType == 0) {
                return@observeInFragment
            }
            if (newItem == null) {
                return@observeInFragment
            }
            val oldList = roomBgVm.bgList.value

            // A full list drops its last entry for the new background
            if (oldList?.size ?: 0 == 6) {
                // Example: five backgrounds plus the "addBg" entry make six, so the entry at index
                // 5 is dropped and the new background appended; with three backgrounds plus the
                // entry, the new one is inserted at index 3, just before the entry.
                oldList?.removeAt(5)
                oldList?.add(newItem)
            } else {
                oldList?.add(oldList.size - 1, newItem)
            }
            roomBgVm.bgList.value = oldList
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // tabType is read before super.onCreate so any base-class setup run from it already sees
        // the right tab.
        arguments?.run {
            tabType = getInt("tab")
        }
        super.onCreate(savedInstanceState)
        val roomInfo2 = AvRoomDataManager.get().mCurrentRoomInfo
        if (tabType == 0) {
            roomBgVm.loadRoomBgs(roomInfo2?.roomId?.toString())
        } else {
            roomBgVm.loadMyRoomBgs()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getFragmentProvider()
        AvRoomDataManager.get().mCurrentRoomInfo?.run {
            roomInfo = this
        }
    }

    override fun getLayoutConfig(): BindingConfig {
        // The adapter's pageType is the tab type, and it comes back in onItemChildClick to choose
        // which id is sent.
        bgAdapter = RoomBgAdapter(requireContext(), tabType)
        bgAdapter.setOnItemChildClickListener(object : BaseBindingAdapter.OnItemChildClickListener<ChatSelectBgBean> {
            override fun onItemChildClick(item: ChatSelectBgBean, position: Int, view: View?, pageType: Int) {
                selectedPos = position
                when {
                    "addBg" == item.getBgId() -> {
                        findNavController().navigate(R.id.action_roomBgFragment_to_roomBgCustomFragment)
                        // Clearing both results keeps LiveData from replaying the last list or
                        // apply result to the observers that subscribe again when this view is
                        // recreated; neither observer updates the list or shows a toast for null.
                        roomBgVm.bgListResult.value = null
                        roomBgVm.roomResult.value = null
                        return
                    }
                    pageType == 0 -> {
                        // Tab 0 applies by the bean's id and tab 1 by its bgId, the same fields
                        // findSelectedIndex compares with backPic.
                        roomBgVm.updateRoomBg(item.id, roomInfo?.roomId?.toString())
                    }
                    pageType == 1 -> {
                        roomBgVm.updateRoomBg(item.getBgId(), roomInfo?.roomId?.toString())
                    }
                }
            }
        })
        return BindingConfig(R.layout.fragment_room_bg_item, roomBgVm).apply {
            addBindingParam(2, bgAdapter)
            addBindingParam(BR.click, ClickProxy())
        }
    }

    private fun List<ChatSelectBgBean>.findSelectedIndex(): Int {
        forEachIndexed { index: Int, bean: ChatSelectBgBean ->
            if (if (tabType == 0) bean.id == roomInfo?.backPic else bean.bgId == roomInfo?.backPic) {
                selectedPos = index
                return index
            }
        }
        // With no match, tab 0 treats the first entry as selected when the room has no backPicUrl;
        // otherwise nothing is selected.
        if (TextUtils.isEmpty(roomInfo?.backPicUrl) && tabType == 0) {
            return 0
        } else {
            return -1
        }
    }

    inner class ClickProxy {
        /**
         * Reloads the list the same way onCreate does for the current tab.
         */
        fun refresh() {
            val roomInfo = AvRoomDataManager.get().mCurrentRoomInfo
            if (tabType == 0) {
                roomBgVm.loadRoomBgs(roomInfo?.roomId?.toString())
            } else {
                roomBgVm.loadMyRoomBgs()
            }
        }
    }

}
