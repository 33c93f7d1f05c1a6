/*
 * Shows a side dialog that lists hot rooms under a banner header, with pull-to-refresh and paged
 * load-more. RoomHotViewModel is fetched in initViews, and onViewCreated builds the list adapter
 * and the HotBannerView header. It then observes four LiveData streams: rooms feed the adapter,
 * banners feed the header, status codes end the refresh animations and set the no-more-data or
 * empty state, and errors either offer a retry or roll back the page counter. Each request carries
 * a type tag, 1000 by default, 2000 for refresh and 3000 for load-more, and the repository echoes
 * that tag back on errors. Tapping a room dismisses the dialog and opens that room.
 */
package com.lannolio.live.ui.page.room.hot

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseBindingDialogFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.utils.RoomRouter
import com.lannolio.live.utils.ScreenUtils
import com.lannolio.live.utils.ScreenshotHelper
import com.lannolio.live.utils.UiUtils
import com.lannolio.live.utils.ImageLoader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.pelridor.erban.binding.AbstractRefreshListBinding
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.pelridor.xchat_framework.util.util.LanguageUtils
import com.zalbevia.home.HomeRoom
import com.zalbevia.manager.AvRoomDataManager

class RoomHotFragment : BaseBindingDialogFragment() {
    companion object {
        fun newInstance(): RoomHotFragment {
            return RoomHotFragment()
        }
    }

    private var viewModel: RoomHotViewModel? = null
    var hotBinding: AbstractRefreshListBinding? = null
        private set
    private var adapter: RoomHotWithHeaderAdapter? = null
    private var bannerView: HotBannerView? = null
    val logTag = "RoomHotFragment"
    /**
     * This is the last page requested. Load-more increments it before the request, refresh resets
     * it to 1, and a failed load-more decrements it.
     */
    private var page = 1

    override fun getBindingConfig(): BindingConfig {
        return BindingConfig(R.layout.fragment_room_hot, viewModel)
    }

    override fun loadData() {
    }

    override fun initViews() {
        viewModel = getFragmentViewModel(RoomHotViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // requestFeature must run before super.onActivityCreated, because that call gives the
        // dialog its content view and window features can't be requested after content is set.
        val window = dialog?.window
        window?.requestFeature(Window.FEATURE_NO_TITLE)
        super.onActivityCreated(savedInstanceState)
        val params = window?.attributes
        window?.attributes = params
        // The dialog is pinned to the start edge for Arabic and to the end edge otherwise.
        if (LanguageUtils.getLanguage().equals("ar")) {
            window?.setGravity(Gravity.START)
        } else {
            window?.setGravity(Gravity.END)
        }
        if (!isAdded) return
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The width is the screen width minus 90dp. For example, on a 1080px screen with a density
        // of 3, that is 1080 - 270 = 810px. The height fills the screen.
        window?.setLayout(ScreenUtils.getScreenWidth() - UiUtils.dp2px(90f).toInt(), WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentRoomInfo = AvRoomDataManager.get().mCurrentRoomInfo
        if (currentRoomInfo != null) {
            // The first load, type 1000, is only requested while a room is current. If viewModel
            // is still null at this point, the ?. call skips the request.
            viewModel?.requestPage(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view references are dropped here. The observers were registered with
        // viewLifecycleOwner, so they stop along with the view.
        hotBinding = null
        bannerView = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hotBinding = binding as AbstractRefreshListBinding
        showLoading()
        val adapter = RoomHotWithHeaderAdapter()
        hotBinding?.recyclerList?.adapter = adapter
        this.adapter = adapter
        // A tapped room closes this dialog first and then opens the room, using its uid and
        // avatar.
        this.adapter?.clickListener = object : RoomHotWithHeaderAdapter.OnRoomClickListener {
            override fun onRoomClick(item: HomeRoom) {
                dismiss()
                context?.let { RoomRouter.openRoom(it, item.uid,item.avatar) }
            }
        }
        bannerView = HotBannerView(context)
        // With this set, the banner header stays visible even when the list is empty.
        this.adapter?.setHeaderAndEmpty(true)
        this.adapter?.addHeaderView(bannerView)
        // This must run after the adapter and bannerView exist, because the observers write into
        // both.
        observeData()
        hotBinding?.refreshLayout?.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                viewModel?.requestPage(1, 2000)
            }
        })
        hotBinding?.refreshLayout?.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                // The pre-increment requests the next page, so after page 1 this asks for page 2
                // with type 3000.
                viewModel?.requestPage(++page, 3000)
            }
        })
        initBanner()
    }

    private fun initBanner() {
        // The activity is captured as a bitmap and shown in imageEmpty. The !! throws if the
        // binding is already null.
        val screenshotBitmap = ScreenshotHelper.captureActivity(context as Activity?)
        if (screenshotBitmap != null) {
            ImageLoader.loadBitmap(context, screenshotBitmap, hotBinding?.imageEmpty!!)
        }
    }

    /**
     * Both animations are ended because the callers don't track whether a refresh or a load-more
     * was running.
     */
    fun finishRefreshLayout() {
        hotBinding?.refreshLayout?.finishRefresh()
        hotBinding?.refreshLayout?.finishLoadMore()
    }

    fun observeData() {

        viewModel?.hotRoomsLiveData?.observe(viewLifecycleOwner, { list ->
            CallSiteLogger.debug(logTag, ": hotList");
            adapter?.setNewData(list)
        })
        viewModel?.bannerLiveData?.observe(viewLifecycleOwner, {
            CallSiteLogger.debug("TAG", "resultLiveData it: ")
            bannerView?.setTopBannerData(it)
        })
        viewModel?.statusLiveData?.observe(viewLifecycleOwner, {
            finishRefreshLayout()
            hideLoading()
            // Status 300 and any value not listed here mark load-more as finished with no more
            // data, 200 re-enables load-more, and 100 shows the empty state only when no banners
            // have been received either.
            when (it) {
                200 -> {
                    hotBinding?.refreshLayout?.resetNoMoreData()
                }

                300 -> {
                    hotBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                }

                100 -> {
                    if (viewModel?.bannerLiveData?.value == null) {
                        showEmptyState()
                    }
                }

                else -> {
                    hotBinding?.refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            }
        })
        viewModel?.errorLiveData?.observe(viewLifecycleOwner, {
            finishRefreshLayout()
            when (it.requestType) {
                // A failed initial load shows an error view whose retry calls the spinner again
                // and requests page 1 once more.
                1000 -> showErrorState(View.OnClickListener {
                    showLoading()
                    viewModel?.requestPage(1)
                })

                // A failed load-more rolls the counter back, so the next attempt asks for the same
                // page again. For example, if page 3 fails, page returns to 2 and the next ++page
                // requests 3.
                3000 -> page--
                else -> {}
            }
        })
    }

    class RoomHotWithHeaderAdapter : BaseQuickAdapter<HomeRoom, BaseViewHolder>(R.layout.layout_room_hot_item) {

        var clickListener: OnRoomClickListener? = null

        override fun convert(helper: BaseViewHolder, item: HomeRoom) {
            helper.getView<ImageView>(R.id.iv_avatar).also {
                ImageLoader.loadRounded(it.context, item.avatar, it, UiUtils.dp2px(8f).toInt())
            }
            val ivUserType = helper.getView<ImageView>(R.id.iv_user_type)
            // The user-type icon is looked up by name from defUser, so a defUser of 2 looks for
            // "ic_user_type_2".
            UiUtils.setMipmapImageOrHide(ivUserType, "ic_user_type_" + item.defUser, item.defUser)
            helper.setText(R.id.tv_nick, item.title)

            helper.getView<TextView>(R.id.tv_room_type).also {
                UiUtils.setPinkTagBackground(it, item.roomTag)
            }
            helper.setText(R.id.tv_room_count, item.onlineNum.toString())

            val ivUserTop = helper.getView<ImageView>(R.id.iv_user_top)
            UiUtils.setRoomTypeBackground(ivUserTop, item.rankTag, item.ranking)

            helper.getView<ImageView>(R.id.iv_turntable).apply {
                // The turntable icon shows only when turnplateStatus is exactly 1.
                visibility = if (item.turnplateStatus == 1) View.VISIBLE else View.GONE
            }

            helper.getView<View>(R.id.cl_container).setOnClickListener {
                clickListener?.onRoomClick(item)
            }
            helper.getView<ImageView>(R.id.iv_online_anim).also {
                ImageLoader.loadResource(it.context, R.drawable.ic_new_online, it)
            }
            val tv = helper.getView<TextView>(R.id.tv_nick)
            // The nickname is white at memberLevelNew 0, and the highlight color at any other
            // level.
            if (item.memberLevelNew == 0) {
                tv.setTextColor(mContext.resources.getColor(R.color.white))
            } else {
                tv.setTextColor(mContext.resources.getColor(R.color.color_FFC059))
            }
        }

        interface OnRoomClickListener {
            fun onRoomClick(item: HomeRoom)
        }
    }
}
