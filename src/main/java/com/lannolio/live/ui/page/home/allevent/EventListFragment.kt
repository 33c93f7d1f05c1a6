/*
 * Shows one paged two-column event list whose data source and tap behaviour are chosen by
 * listType, so the host must set listType before the init methods run. initData creates the
 * request, initListener builds the adapter and grid, and initView loads page 1. loadData keeps a
 * single subscription at a time and advances page after each success. A sticky
 * RefreshActivityEvent reloads from page 1, but only when listType is 5.
 */
package com.lannolio.live.ui.page.home.allevent

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lannolio.live.R
import com.lannolio.live.data.bean.FindItemEntity
import com.lannolio.live.event2.RefreshActivityEvent
import com.lannolio.live.home.api.FindPageRequest
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity
import com.vellador.xxm.ui.web.CommonWebViewActivity
import com.vellador.xxm.utils.ToastUtils
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration
import com.pelridor.erban.binding.SimpleRecyclerBinding
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.Single
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EventListFragment : BaseFragment() {
    var listType: Int = 1
    private lateinit var adapter: AllEventListAdapter
    private lateinit var request: FindPageRequest
    var page = 1
    private var disposable: Disposable? = null

    override fun getLayoutConfig(): BindingConfig {
        return BindingConfig(R.layout.fragment_all_event_list, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing here drops any in-flight load whose callback would otherwise touch the adapter
        // after the view is gone; unregistering pairs with the register in onViewCreated.
        disposable?.dispose()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * Because the subscription is sticky, an event posted before this fragment registered is still
     * delivered when register runs. Any exception, including one from adapter not yet being
     * initialised, is swallowed and the refresh is skipped.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public fun refreshActivityEvent(event: RefreshActivityEvent) {
        if (listType == 5) {
            try {
                page = 1
                adapter.data.clear()
                adapter.notifyDataSetChanged()
                loadData(page, listType)
            } catch (e: Exception) {
                // ignored
            }
        }
    }

    override fun initListener() {
        val viewBinding = binding as SimpleRecyclerBinding
        adapter = AllEventListAdapter().apply {
            setEmptyView(
                LayoutInflater.from(this@EventListFragment.context).inflate(
                    R.layout.no_content_view_with_button,
                    null
                )
            )
            // Each load-more request asks for the current page, which the success handler has
            // already advanced.
            setOnLoadMoreListener(
                object : BaseQuickAdapter.RequestLoadMoreListener {
                    override fun onLoadMoreRequested() {
                        loadData(page, listType)
                    }
                },
                viewBinding.recyclerView
            )
        }

        viewBinding.recyclerView.apply {
            val padding = resources.getDimensionPixelOffset(R.dimen.dp_10)
            addItemDecoration(
                SpacingDecoration(
                    padding,
                    padding,
                    true
                )
            )
            layoutManager = GridLayoutManager(this@EventListFragment.context, 2, RecyclerView.VERTICAL, false)
            adapter = this@EventListFragment.adapter
        }

        updateItemClickListener()
    }

    override fun initData() {
        request = FindPageRequest()
    }

    override fun initView() {
        page = 1
        loadData(page, listType)
    }

    private fun loadData(page: Int, type: Int) {
        // Disposing the previous subscription means only the latest request's result reaches the
        // adapter, for example when a refresh starts while a load-more is pending.
        disposable?.dispose()
        // Types 1 to 3 and any unlisted type use fetchRoomsByType with the type passed through;
        // types 4 and 5 use calls that take only the page.
        val task: Single<List<FindItemEntity>> = when (type) {
            1, 2, 3 -> {
                request.fetchRoomsByType(page, type)
            }
            4 -> {
                request.fetchRoomBeans(page)
            }
            5 -> {
                request.fetchHotRoomBeans(page)
            }
            else -> {
                request.fetchRoomsByType(page, type)
            }
        }
        disposable = task
            .subscribe(
                object : Consumer<List<FindItemEntity>> {
                    override fun accept(data: List<FindItemEntity>) {
                        // Fewer than 10 results ends paging. For example, page 1 returns 10 items,
                        // so loading stays open and page becomes 2; page 2 returns 4, so
                        // loadMoreEnd(true) stops further requests, the 4 are appended and page
                        // becomes 3.
                        if (data.size < 10) {
                            adapter.loadMoreEnd(true)
                        } else {
                            adapter.loadMoreComplete()
                        }
                        // Reads the field rather than the parameter: page 1 replaces the list, so
                        // a refresh discards the old rows, and later pages append.
                        if (this@EventListFragment.page == 1) {
                            adapter.setNewData(data)
                        } else {
                            adapter.addData(data)
                        }
                        this@EventListFragment.page = this@EventListFragment.page + 1
                    }
                },
                object : Consumer<Throwable> {
                    override fun accept(t: Throwable?) {
                        // On failure page stays unchanged and loading more is ended.
                        adapter.loadMoreEnd(true)
                    }
                })
    }

    fun createItemClickListener(): BaseQuickAdapter.OnItemClickListener {
        return object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val bean = adapter.getItem(position) as FindItemEntity
                // With listType 3, every tap shows the activity_finish_tips toast and nothing
                // opens.
                if (listType == 3) {
                    ToastUtils.showToast(getString(R.string.activity_finish_tips))
                    return
                }
                // Type 1 entries open the details screen unless activityStatus is 3, and a null
                // data still opens it with id -1. Other types open their url in a web view, and
                // nothing happens when the url is null or empty.
                if (bean.type == 1) {
                    val activ = bean.data
                    if (activ != null && activ.activityStatus == 3) {
                        ToastUtils.showToast(getString(R.string.activity_finish_tips))
                    } else {
                        ActivityDetailsActivity.start(context, activ?.id ?: -1)
                    }
                } else {
                    val activ = bean.data
                    val url = activ?.url
                    if (!TextUtils.isEmpty(url)) {
                        CommonWebViewActivity.start(context, url)
                    }
                }
            }
        }
    }

    fun createPostedItemClickListener(): BaseQuickAdapter.OnItemClickListener {
        return object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View,
                position: Int
            ) {
                val bean = adapter.getItem(position) as FindItemEntity
                val activ = bean.data
                val reviewStatus = activ?.reviewStatus
                // Only reviewStatus 2 opens details, with the same activityStatus 3 check as the
                // general listener. A value of 1 shows room_bg_cus_tips_01, and any other value,
                // including a null data, shows room_bg_cus_tips_02.
                if (reviewStatus == 2) {
                    if (activ != null && activ.activityStatus == 3) {
                        ToastUtils.showToast(getString(R.string.activity_finish_tips))
                    } else {
                        ActivityDetailsActivity.start(context, activ?.id ?: -1)
                    }
                } else {
                    showToast(
                        getString(
                            if (reviewStatus == 1) {
                                R.string.room_bg_cus_tips_01
                            } else {
                                R.string.room_bg_cus_tips_02
                            }
                        )
                    )
                }
            }
        }
    }

    fun updateItemClickListener() {
        // Types 1 to 4 share the general listener and type 5 gets the posted one; any other type
        // leaves no click listener set.
        if (listType == 1 || listType == 2 || listType == 3 || listType == 4) {
            adapter.onItemClickListener = createItemClickListener()
        } else if (listType == 5) {
            adapter.onItemClickListener = createPostedItemClickListener()
        }
    }
}
