/*
 * Shows a RecyclerView of ShowCaseItem rows through ShowCaseAdapter. getLayoutConfig creates the
 * adapter, and initListener later fills it with three groups, each a title followed by four items,
 * 15 entries in all. When the fragment becomes visible, it stores a getter for its RecyclerView in
 * the package-level viewSupplier.
 */
package com.lannolio.live.ui.page.me.userinfo.fragment

import androidx.recyclerview.widget.RecyclerView
import com.lannolio.live.R
import com.lannolio.live.ui.base.BaseFragment
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.page.me.userinfo.viewSupplier
import com.lannolio.live.ui.page.me.userinfo.model.ShowCaseItem
import com.lannolio.live.ui.page.me.userinfo.model.ShowCaseTypes
import com.lannolio.live.ui.page.me.userinfo.widget.ShowCaseAdapter
import com.pelridor.erban.binding.RecyclerListBinding

class ShowCaseFragment : BaseFragment() {

    /**
     * The lambda reads binding only when it is invoked, so it can be built before the binding
     * exists.
     */
    private val switcher: () -> RecyclerView = { (binding as RecyclerListBinding).recyclerView }

    private lateinit var showCaseAdapter: ShowCaseAdapter

    /**
     * viewSupplier is assigned before super runs, and only on the visible transition; becoming
     * hidden leaves it unchanged.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            viewSupplier = switcher
        }
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * showCaseAdapter is lateinit, so this requires getLayoutConfig to have run first, or the
     * access throws.
     */
    override fun initListener() {
        super.initListener()
        val bind = binding as RecyclerListBinding
        val data: MutableList<ShowCaseItem> = ArrayList()
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_TITLE))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))

        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_TITLE))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))

        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_TITLE))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))
        data.add(ShowCaseItem("你好", ShowCaseTypes.TYPE_ITEM))

        // The list is submitted before the adapter is attached; attaching then triggers the grid
        // span setup in onAttachedToRecyclerView.
        showCaseAdapter.submitList(data)
        bind.recyclerView.adapter = showCaseAdapter
    }

    override fun getLayoutConfig(): BindingConfig {
        // The adapter is created here because this is the earliest hook shown that has a context.
        showCaseAdapter = ShowCaseAdapter(requireContext())
        return BindingConfig(R.layout.fragment_show_case, null)
    }
}
