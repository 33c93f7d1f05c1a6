/*
 * Shows a paged, selectable list of ApproachItem entries from ApproachViewModel and handles
 * buying, renewing, giving and switching the active item. Data moves one way: observeLiveData
 * turns the view model's LiveData into changes to the buy bar, status views, dialogs and rows.
 * Clicks in MallAdapter change items of pagedListLiveData in place and then call notifyItemChanged
 * on the rows they touched. Tab changes from the hosting ShopActivity rebuild pagedListLiveData
 * and clear the selection. mallVm must be set by initData before onCreate's body runs, and
 * mBinding is only assigned in onActivityCreated.
 */
package com.lannolio.live.approach

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.BR
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.shop.LiveRoomViewModel
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.member.MemberActivity
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.vellador.xxm.ui.me.shopping.activity.GiveGoodsActivity
import com.vellador.xxm.ui.me.shopping.activity.ShopActivity
import com.vellador.xxm.ui.widget.dialog.ChargeEnterRoom
import com.vellador.xxm.utils.UserRouter
import com.pelridor.erban.binding.ShopBuyBinding
import com.pelridor.erban.binding.ItemRoomMicBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.vellador.xxm.utils.ToastUtils
import com.zalbevia.room.IRoomCoreClient

class MallFragment : BaseFragment() {

    /**
     * Assigned in initData. It is lateinit, so observeLiveData, the first load and every click
     * handler throw if they run before initData.
     */
    lateinit var mallVm: ApproachViewModel
    /**
     * Set by any child icon click in a row and never cleared here. While it is true, every onStop
     * calls giveCurrentApproach(2).
     */
    private var needRefresh = false
    lateinit var mBinding: ShopBuyBinding
    private lateinit var adapter: MallAdapter
    /**
     * Row last tapped, or -1 for none. The purchase result observer updates this row, so a
     * purchase always lands on the last tapped row.
     */
    private var clickedPos: Int = -1
    /**
     * Row currently highlighted through isPurse, or -1 for none. It is reset to -1 on tab change,
     * so the next tap never clears a row from the old list.
     */
    private var lastPos = -1
    /**
     * Starts at 1 and is only changed here by stepping back one on a requestType 3000 error.
     */
    var page: Int = 1

    companion object {
        @JvmStatic
        fun newInstance(): MallFragment {
            return MallFragment()
        }
    }


    override fun initData() {
        // The LiveRoomViewModel comes from the application's provider keyed on the host activity
        // and is used only to pass the chosen item through roomDetail. It stays null when the
        // fragment has no context.
        mallInfoLiveData = context?.let {
            (it.applicationContext as HawaApplication)
                .createViewModelProvider(activity!!)
                .get(LiveRoomViewModel::class.java)
        }
        mallVm = getFragmentViewModel(ApproachViewModel::class.java)
    }

    /**
     * Registers every observer with this fragment as owner. Called once from onCreate, so the
     * observers last for the fragment's whole lifetime, not only the view's.
     */
    fun observeLiveData() {

        // Every status hides the progress bar. Only 100, which the tab handler posts for an empty
        // filtered list, also shows the empty view. The -1 posted otherwise takes the else branch.
        mallVm.statusLiveData.observe(this, Observer {
            when (it) {
                200 -> {
                    hideProgressBar()
                }
                // 100: the list is empty
                100 -> {
                    hideProgressBar()
                    showNoDataContent()
                }
                else -> {
                    hideProgressBar()
                }
            }
        })

        // Errors are routed by requestType. 1000 replaces the content with a network error view
        // whose retry reloads page 1. 3000 only moves page back. Other types are logged and
        // ignored.
        mallVm.errorLiveData.observe(this, Observer { error ->
            CallSiteLogger.debug("TAG", " errorLiveData it: ${error.toString()}")
            when (error.requestType) {
                1000 -> {
                    showNetworkErrorContent(View.OnClickListener {
                        showLoading()
                        mallVm.loadPagedApproaches(1)
                    })
                }
                3000 -> {
                    page--
                }
            }
        })
        // Tips are hidden first, so a null selection, posted on tab change, leaves both tips and
        // buy bar as they were, apart from the tips being gone.
        mallVm.selectedApproachLiveData.observe(this, Observer { bean ->
            mBinding.shopTips?.visibility = View.GONE
            if (bean == null) return@Observer
            // Purchasable items show the buy bar. Any non-zero saleType labels the button as renew
            // instead of buy.
            if (bean.isAllowPurse) {
                if (bean.saleType != 0) {
                    mBinding.buyButton.text = getString(R.string.shop_renew)
                } else {
                    mBinding.buyButton.text = getString(R.string.shop_buy)
                }
                mBinding.buyGroup.visibility = View.VISIBLE
            } else {
                // Items that are not purchasable hide the buy bar and show one of two tips, chosen
                // by whether type is 2.
                if (bean.type == 2) {
                    mBinding.shopTips.visibility = View.VISIBLE
                    mBinding.buyGroup.visibility = View.GONE
                    mBinding.shopTips.text = getString(R.string.mall_into_tips_01)
                } else {
                    mBinding.shopTips.visibility = View.VISIBLE
                    mBinding.buyGroup.visibility = View.GONE
                    mBinding.shopTips.text = getString(R.string.mall_into_tips_02)
                }
            }
            // The summary line is price, a slash, then duration with the day suffix; for example
            // priceString "100" and effectiveTime 30 give "100 / 30" followed by the day string.
            mBinding.text.setText(bean.priceString + " / " + bean.effectiveTime + getString(R.string.day))
        })


        // Closes the progress dialog opened in confirmBuy. The row at clickedPos is then patched
        // in place rather than reloaded, marked with saleType 1, highlighted and given the
        // returned date as its remaining days.
        mallVm.purchaseResultLiveData.observe(this, Observer { approach ->
            dialogManager.dismissDialog()
            BuyNumberSuccessDialog().show(childFragmentManager, "numberBuy")
            val list = mallVm.pagedListLiveData.value
            val approachDate = approach?.approachDate
            // The bounds check skips the row update when nothing was tapped or the list has shrunk
            // since.
            if (list != null && clickedPos > -1 && clickedPos < list.size) {
                list[clickedPos].saleType = 1
                list[clickedPos].daysRemaining = approachDate.toString()
                list[clickedPos].isPurse = true
                adapter.notifyItemChanged(clickedPos)
            }
        })
        // Also closes the confirmBuy progress dialog, then branches on errorCode.
        mallVm.purchaseErrorLiveData.observe(this, Observer { error ->
            dialogManager.dismissDialog()
            when (error.errorCode) {
                // 2103 opens a recharge dialog on the activity's fragment manager whose confirm
                // button routes to the recharge screen.
                2103 -> {
                    ChargeEnterRoom.newInstance().apply {
                        show(this@MallFragment.activity!!.supportFragmentManager, "chargeEnterRoom")
                        setTexts(
                            this@MallFragment.getString(R.string.charm_gold_tips),
                            this@MallFragment.getString(R.string.recharge)
                        )
                        setConfirmListener(object : ChargeEnterRoom.ConfirmListener {
                            override fun onConfirm() {
                                UserRouter.openRecharge(this@MallFragment.context)
                            }
                        })
                    }
                }
                // 1333 shows the server message in a confirm dialog that opens MemberActivity on
                // confirm.
                1333 -> {
                    dialogManager.showOkCancelDialog(
                        error.errorMessage,
                        true,
                        1,
                        object : ConfirmDialog.ConfirmListener {
                            override fun onConfirm() {
                                val intent = Intent(activity, MemberActivity::class.java)
                                startActivity(intent)
                            }
                        })
                }
                else -> ToastUtils.show(error.errorMessage)
            }
        })


    }


    private var mallInfoLiveData: LiveRoomViewModel? = null
    /**
     * Index of the tab whose list is shown; starts at 0, so a first callback for tab 0 is ignored.
     */
    private var selectedPos = 0

    /**
     * Registered in onResume and removed in onStop, so tab changes are handled only while the
     * fragment is at least started.
     */
    private var shopCallback: ShopActivity.TabSelectListener =
        object : ShopActivity.TabSelectListener {
            override fun onTabSelected(index: Int) {
                // Reselecting the same tab keeps the current list and selection untouched.
                if (index == selectedPos) {
                    return
                }
                // Clears the buy bar selection and highlight before swapping lists, since old
                // positions no longer match.
                if (activity != null && isAdded) {
                    selectedPos = index
                    mallVm.loadingLiveData.value = (false)
                    mallVm.selectedApproachLiveData.value = (null)
                    lastPos = -1
                    val list = ArrayList<ApproachItem>()
                    // Tab 4 first saves the full current list into approachListLiveData. It then
                    // shows a copy holding only rows with saleType other than 0.
                    if (selectedPos == 4) {
                        // this tab lists only items with a non-zero sale type
                        mallVm.approachListLiveData.value = (mallVm.pagedListLiveData.value)
                        mallVm.approachListLiveData.value?.map {
                            if (it.saleType != 0) {
                                it.isPurse = false
                                list.add(it)
                            }
                        }
                        // The filtered rows are the same objects as in the saved list, so later
                        // changes to them also show after switching back.
                        mallVm.pagedListLiveData.value = list
                        // 100 triggers the empty view in the status observer; any other value only
                        // hides the progress bar.
                        mallVm.statusLiveData.value =
                            if (mallVm.pagedListLiveData.value != null && (mallVm.pagedListLiveData.value as List<*>).size == 0) 100 else -1

                    } else {

                        // Other tabs restore the list saved in approachListLiveData as a fresh
                        // ArrayList with every highlight cleared. If nothing was saved, the new
                        // list is empty.
                        mallVm.pagedListLiveData.value =
                            mallVm.approachListLiveData.value
                        mallVm.approachListLiveData.value?.map {
                            it.isPurse = false
                            list.add(it)
                        }
                        mallVm.pagedListLiveData.value = list
                        hideStatusViews()
                    }
                }
            }

        }

    /**
     * The layout binding from BaseFragment is cast here, so observers that touch mBinding require
     * this to have run first.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mBinding = binding as ShopBuyBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observers are registered before the first load, so the load's results are never missed.
        observeLiveData()
        mallVm.loadPagedApproaches(1)
        showLoading()
    }

    override fun onResume() {
        super.onResume()
        if (activity != null && isAdded)
            (activity as ShopActivity).addTabListener(shopCallback)
    }

    /**
     * The tab listener is removed when the fragment stops, matching the add in onResume.
     */
    override fun onStop() {
        super.onStop()
        if (needRefresh)
            mallVm.giveCurrentApproach(2)
        if (activity != null && isAdded)
            (activity as ShopActivity).removeTabListener(shopCallback)
    }



    /**
     * Builds the adapter and its click handlers, then binds the layout to mallVm with
     * PurchaseActions and the adapter as extra variables.
     */
    override fun getLayoutConfig(): BindingConfig {
        adapter = MallAdapter(context)
        adapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<ApproachItem> {
            override fun onItemClick(data: ApproachItem, pos: Int) {
                // clickedPos is stored before the same-row check, so tapping the highlighted row
                // again still targets it for purchase.
                clickedPos = pos
                if (pos == lastPos) return
                val list = mallVm.pagedListLiveData?.value
                if (list != null) {
                    list[pos].isPurse = true
                    // Only the previous highlight and the new row are rebound. The lastPos bounds
                    // check guards against a list that has shrunk.
                    if (lastPos != -1 && lastPos < list.size) {
                        list[lastPos].isPurse = false
                        adapter.notifyItemChanged(lastPos)
                    }
                    adapter.notifyItemChanged(pos)
                    lastPos = pos
                    // Publishing the item fills the buy bar through the selectedApproachLiveData
                    // observer.
                    mallVm.selectedApproachLiveData.value =(data)
                    mallVm.loadingLiveData.value = true
                }
            }
        })

        adapter.setOnItemChildClickListener(object :
            BaseBindingAdapter.OnItemChildClickListener<ApproachItem> {
            // viewId 0 comes from statusIconFive, shown for saleType 1. Any other value comes from
            // statusIconFour, shown for saleType 2, which reverts the row to 1 and clears the
            // current item.
            override fun onItemChildClick(data: ApproachItem, pos: Int, view: View, viewId: Int) {
                needRefresh = true
                if (viewId != 0) {
                    val list = mallVm.pagedListLiveData.value
                    if (list != null) {
                        list[pos].saleType = 1
                        adapter.notifyItemChanged(pos)
                        mallVm.currentApproachLiveData.value =(null)
                    }
                } else {
                    // Makes this row current with saleType 2 and demotes every other row with
                    // saleType 2 to 1. At most one row is left at 2.
                    val list = mallVm.pagedListLiveData.value
                    if (list != null) {
                        mallVm.currentApproachLiveData.value = data
                        list[pos].saleType = 2
                        val lastShowItemPos = adapter.lastShownPos
                        CallSiteLogger.debug(
                            TAG,
                            ": lastShowItemPos=$lastShowItemPos,pos=$pos"
                        )
                        for (i in list.indices) {
                            if (i != pos && list[i].saleType == 2) {
                                list[i].saleType = 1
                                adapter.notifyItemChanged(i)
                            }
                        }
                        adapter.notifyItemChanged(pos)

                    }
                }

            }
        })
        // The layout and binding variables must match R.layout.fragment_mallk, which receives the
        // view model, actions and adapter.
        return BindingConfig(R.layout.fragment_mallk, mallVm)
            .addBindingParam(BR.action, PurchaseActions())
            .addBindingParam(BR.adapter, adapter)
    }


    /**
     * Click handlers bound into the layout as BR.action. Both copy the selected item into
     * roomDetail of the LiveRoomViewModel before acting.
     */
    inner class PurchaseActions {



        fun giveGoods() {
            mallInfoLiveData?.roomDetail?.value=mallVm.selectedApproachLiveData?.value
            // discount 2 marks the giving case; confirmBuy uses 1 for renewal and 0 for a first
            // purchase.
            mallInfoLiveData?.roomDetail?.value?.discount = 2
            val intent = Intent(context, GiveGoodsActivity::class.java)
            context?.startActivity(intent)
        }


        /**
         * Does nothing without a selection. Otherwise it asks for confirmation, and only the
         * confirm starts purchaseSelected behind a progress dialog.
         */
        fun confirmBuy() {
            mallInfoLiveData?.roomDetail?.value=mallVm.selectedApproachLiveData.value
            val selectedGift = mallVm.selectedApproachLiveData.value


            if (selectedGift != null) {
                // saleType 1 or 2 counts as a renewal: discount 1 and the renew label. Any other
                // value is a purchase: discount 0 and the buy label.
                val msg =
                    if (selectedGift.saleType == 1 ||
                        selectedGift.saleType == 2
                    ) {
                        mallInfoLiveData?.roomDetail?.value?.discount = 1
                        getString(R.string.shop_renew)
                    } else {
                        mallInfoLiveData?.roomDetail?.value?.discount = 0
                        getString(R.string.shop_buy)
                    }

                CallSiteLogger.debug(TAG, ": mallInfo=${mallInfoLiveData?.roomDetail?.value?.toString()}")
                // The prompt joins the buy_vips_01 string, the action label, the item name and a
                // question mark.
                dialogManager.showOkCancelDialog(
                    getString(R.string.buy_vips_01) + msg + selectedGift.approachName + "?", true,
                    1,
                    object : ConfirmDialog.ConfirmListener {
                        override fun onConfirm() {
                            dialogManager.showProgressDialog(context, getString(R.string.loading_toast_02))
                            mallVm.purchaseSelected()

                        }

                        // Cancelling only shows a toast naming the cancelled action; no request is
                        // made.
                        override fun onCancel() {
                            ToastUtils.show(getString(R.string.cancel) + msg)
                        }

                    })


            }
        }

    }


    /**
     * Binds each ApproachItem row: highlight from isPurse, status icons from saleType, and an
     * animation preview icon when vggUrl is set. Icon clicks are reported through
     * childClickListener.
     */
    class MallAdapter(context: Context?) :
        SingleLayoutBindingAdapter<ApproachItem, ItemRoomMicBinding>(
            context, R.layout.layout_mall_item,
            object : DiffUtil.ItemCallback<ApproachItem>() {
                /**
                 * Always false, so DiffUtil treats every new list as all new rows and rebinds them
                 * all. areContentsTheSame is then never consulted.
                 */
                override fun areItemsTheSame(
                    oldItem: ApproachItem,
                    newItem: ApproachItem
                ): Boolean {
                    return false
                }

                override fun areContentsTheSame(
                    oldItem: ApproachItem,
                    newItem: ApproachItem
                ): Boolean {
                    return true
                }
            }) {
        // Position of the most recently bound row with saleType 2, also updated by statusIconFive
        // clicks; depends on bind order, not on list contents.
        var selectedPos = -1
        // Holds selectedPos from just before the last statusIconFive click; the fragment only logs
        // it.
        var lastShownPos: Int = -1
        override fun bindItem(
            binding: ItemRoomMicBinding,
            item: ApproachItem,
            holder: RecyclerView.ViewHolder
        ) {
            binding.setViewModel(item)
            // Strike-through is added to the existing paint flags.
            binding.valueText.paint.flags = binding.valueText.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            // Rebinding after notifyItemChanged is what moves the highlight between rows.
            if (item.isPurse) {
                binding.itemRoot.setBackgroundResource(R.drawable.bg_white_coner_blue)
            } else
                binding.itemRoot.setBackgroundResource(R.drawable.bg_white)
            // saleType 0 hides both status icons, 1 shows statusIconFive, and 2 shows
            // statusIconFour.
            if (item.saleType == 0) {
                binding.statusIconFive.visibility = View.GONE
                binding.statusIconFour.visibility = View.GONE

            } else if (item.saleType == 1) {
                binding.statusIconFour.visibility = View.GONE
                binding.statusIconFive.visibility = View.VISIBLE

            } else if (item.saleType == 2) {
                binding.statusIconFour.visibility = View.VISIBLE
                binding.statusIconFive.visibility = View.GONE
                selectedPos = holder.bindingAdapterPosition

            }
            // The position is read from the holder at click time, not captured at bind time, so it
            // stays right after rows move.
            binding.statusIconFive.setOnClickListener {
                lastShownPos = selectedPos
                selectedPos = holder.bindingAdapterPosition
                childClickListener?.onItemChildClick(item, selectedPos, it, 0)
            }
            if (!TextUtils.isEmpty(item.vggUrl)) {
                binding.statusIconThree.visibility = View.VISIBLE
            } else {
                binding.statusIconThree.visibility = View.GONE
            }
            // Plays the item's animation through IRoomCoreClient with the URL and 2, only when
            // vggUrl is non-empty.
            binding.statusIconThree.setOnClickListener {
                if (!TextUtils.isEmpty(item.vggUrl))
                    CoreManager.call(
                        IRoomCoreClient::class.java,
                        "showCarAnim",
                        item.vggUrl,
                        2
                    )
            }
            // Sends viewId 1, which the fragment reads as switching this row back to saleType 1.
            binding.statusIconFour.setOnClickListener {
                childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, it, 1)

            }
        }
    }

    /**
     * Log tag used by the debug calls in this fragment.
     */
    val TAG = "MallFragment"
}
