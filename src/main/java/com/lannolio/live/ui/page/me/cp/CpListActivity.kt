/*
 * Lists the user's cp pairs in a paged, pull-to-refresh list and lets the user remove one through
 * a detail dialog. Refresh and load-more listeners call the view model with a page number and a
 * request type. Status, error and removal-result LiveData then drive the refresh layout, the empty
 * and error views, and the rows. A cover click records the row position, publishes the item to the
 * view model and opens CpDialogFragment, whose remove action calls removeCp. The removal observer
 * then patches the row at that stored position.
 */
package com.lannolio.live.ui.page.me.cp

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.BR
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BindingConfig as DataBindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.me.UserInfoActivity
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.vellador.xxm.utils.ToastUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.pelridor.erban.binding.LayoutCpListItemBinding
import com.pelridor.erban.binding.CpListBinding

class CpListActivity : BaseActivity() {

    lateinit var mBinding: CpListBinding
    private var viewModel: CpViewModel? = null
    var adapter: CpListAdapter? = null
        private set
    /**
     * Page of the last requested batch. It is bumped before a load-more request and rolled back if
     * that request fails.
     */
    private var page = 1
    /**
     * Index of the row the detail dialog was last opened for; -1 means none yet. The removal
     * observer ignores values outside the current list.
     */
    private var position = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = getBinding() as CpListBinding
        showLoading()
        viewModel?.loadFootprintList(1)
        observeViewModel()

        // request type 2000: refresh, 3000: load more
        mBinding.srlCpList.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                viewModel?.loadFootprintList(page, 2000)
            }
        })
        mBinding.srlCpList.setOnLoadMoreListener(object :OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {
                // page is only incremented inside run, so a null view model leaves the counter
                // untouched.
                viewModel?.run {
                    page++
                    loadFootprintList(page, 3000)
                }
            }
        })
    }

    override fun createBindingConfig(): DataBindingConfig {
        adapter = CpListAdapter(this)
        adapter?.setOnItemChildClickListener(object :BaseBindingAdapter.OnItemChildClickListener<CpInfoBean>{
            override fun onItemChildClick(cpInfo: CpInfoBean, position: Int, view: View, extra: Int) {
                viewModel?.cpInfoLiveData?.setValue(cpInfo)
                this@CpListActivity.position = position
                val cpDialog = CpDialogFragment.newInstance()
                cpDialog.show(supportFragmentManager, "cpdialog")
                cpDialog.clickListener = (object :CpDialogFragment.OnCpActionListener{
                    override fun onRemoveClick(cpInfo: CpInfoBean) {
                        cpDialog.dismiss()
                        // Without a removeCpTime, removal asks for confirmation first. The message
                        // names the keep time only when cpLevel is above 2: level 3 with keep time
                        // "48" reads tips_01 + "48" + the hour string. When removeCpTime is
                        // already set, removeCp runs at once behind a progress dialog.
                        if (TextUtils.isEmpty(cpInfo.removeCpTime)) {
                            var desc = ""
                            if (cpInfo.cpLevel > 2) {
                                desc = getString(R.string.remove_cp_tips_01) + cpInfo.removeCpKeepTime + getString(R.string.rank_week_hour)
                            } else {
                                desc = getString(R.string.remove_cp_tips_02)
                            }
                            dialogManager.showOkCancelDialog(desc,true,1,object:ConfirmDialog.ConfirmDialogListener{
                                override fun onOk() {
                                    viewModel?.removeCp(cpInfo)
                                    // This progress dialog is closed by the removal observer,
                                    // which dismisses dialogs after every result.
                                    dialogManager.showProgressDialog(this@CpListActivity, getString(R.string.loading_toast_02))
                                }

                            })
                        } else {
                            dialogManager.showProgressDialog(this@CpListActivity, getString(R.string.loading_toast_02))
                            viewModel?.removeCp(cpInfo)
                        }
                    }


                })
            }

        })

        // 5: data binding variable id of the back handler
        return DataBindingConfig(R.layout.activity_cp_list, viewModel)
                .addBindingParam(BR.click, BackClickHandler())
                .addBindingParam(BR.adapter, adapter)
    }

    override fun beforeBinding() {
        viewModel = getViewModel(CpViewModel::class.java)
    }

    fun observeViewModel() {
        // Result codes update the stored row: 3 clears removeCpTime so the row goes back to the
        // love-day text, 2 fills it in, and 1 deletes the item. Any other value, including null,
        // shows a failure toast.
        viewModel?.cpRemoveResult?.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                if (t != null && t == 3) {
                    var list = viewModel?.cpListLiveData?.value
                    if (list != null) {
                        if (position > -1 && position < list!!.size) {
                            list!![position].removeCpTime = null
                            adapter?.notifyItemChanged(position)
                        }
                    }
                } else if (t != null && t == 2) {
                    var list = viewModel?.cpListLiveData?.value
                    if (list != null) {
                        if (position > -1 && position < list!!.size) {
                            // removeCpKeepTime is padded to two digits and given zero minutes and
                            // seconds, so "5" becomes "05:00:00" and "12" becomes "12:00:00".
                            val len: Int = list!![position]?.removeCpKeepTime!!.length
                            list!![position].removeCpTime = if (len > 1) {
                                list!![position].removeCpKeepTime + ":00:00"
                            } else {
                                "0" + list!![position].removeCpKeepTime + ":00:00"
                            }
                            adapter?.notifyItemChanged(position)
                        }
                    }
                } else if (t != null && t == 1) {
                    if (position > -1) {
                        // The item is removed from the list in place. If items remain, the same
                        // list is set again on the LiveData so its observers see the change; if
                        // none remain, the empty view is shown instead.
                        var list = viewModel?.cpListLiveData?.value as MutableList<CpInfoBean>?
                        list?.removeAt(position)
                        val liveData = viewModel?.cpListLiveData
                        if (liveData?.value?.size == 0) {
                            showEmptyView()
                        } else {
                            liveData?.setValue(liveData.value)
                        }
                    }
                } else {
                    ToastUtils.show(getString(R.string.operate_fail))
                }
                // Runs for every result, closing the progress dialog opened when removal started.
                dialogManager.dismissDialog()
            }


        })

        viewModel?.statusLiveData?.observe(this, object : Observer<Int> {
            override fun onChanged(t: Int?) {
                // Both the refresh and the load-more indicators are stopped, whichever request
                // finished.
                finishRefreshing()
                // Status 100 shows the empty view, 200 re-enables loading more, and any other
                // value marks the list as having no more data.
                if (t == 100) {
                    hideLoading()
                    showEmptyView()
                } else if (t == 200) {
                    hideLoading()
                    mBinding.srlCpList.resetNoMoreData()
                } else {
                    hideLoading()
                    mBinding.srlCpList.finishLoadMoreWithNoMoreData()
                }
            }


        })

        viewModel?.errorLiveData?.observe(this, object : Observer<ApiException> {
            override fun onChanged(t: ApiException) {
                finishRefreshing()
                // request type 1000: first load
                when(t.requestType){
                    1000->{
                        showErrorView(object :View.OnClickListener{
                            override fun onClick(v: View) {
                                showLoading()
                                viewModel?.loadFootprintList(1)
                            }

                        })

                    }
                    3000->{page--}
                }
            }

        })

    }

    fun finishRefreshing(){
        mBinding.srlCpList.finishRefresh()
        mBinding.srlCpList.finishLoadMore()
    }

    /**
     * onBack is bound to the layout through BR.click and closes the activity.
     */
    inner class BackClickHandler {
        fun onBack() {
            finish()
        }
    }

    inner class CpListAdapter(val context: Context) : SingleLayoutBindingAdapter<CpInfoBean, LayoutCpListItemBinding>(context,
            R.layout.layout_cp_list_item, object : DiffUtil.ItemCallback<CpInfoBean>() {
        override fun areItemsTheSame(oldItem: CpInfoBean, newItem: CpInfoBean): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: CpInfoBean, newItem: CpInfoBean): Boolean {
            return true
        }

    }) {
        // Rows without removeCpTime show cp_other_tips, loveDay and the day string, and hide the
        // tip icon. Rows with it show the icon and the remove-time text, for example "05:00:00"
        // after a result-2 update.
        @SuppressLint("SetTextI18n")
        override fun bindItem(binding: LayoutCpListItemBinding, item: CpInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setCpInfo(item)

            if (TextUtils.isEmpty(item.removeCpTime)) {
                binding.tvCpLevelTips.text = HawaApplication.getInstance().getString(R.string.cp_other_tips) +" "+item.loveDay +" "+ HawaApplication.getInstance().getString(R.string.day)
                binding.ivCpTips.visibility = View.GONE
            } else {
                binding.ivCpTips.visibility = View.VISIBLE
                binding.tvCpLevelTips.text = getString(R.string.remove_time_tips) + item.removeCpTime
            }
            // The avatar opens the profile of uidLeft and the frame opens the profile of uidRight,
            // each passed in the "userId" extra.
            binding.ivCpAvatar.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) { // 用户资料
                    val intent =  Intent(context, UserInfoActivity::class.java)
                    intent.putExtra("userId", item.uidLeft)
                    context.startActivity(intent)
                }

            })
            binding.ivCpFrame.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) { // 用户资料
                    val intent =  Intent(context, UserInfoActivity::class.java)
                    intent.putExtra("userId", item.uidRight)
                    context.startActivity(intent)
                }

            })
            // The cover passes the item, its current adapter position and an extra of -1 to the
            // child click listener set in createBindingConfig.
            binding.ivCpCover.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) { //详情
                    childClickListener?.onItemChildClick(item, holder.bindingAdapterPosition, binding.ivCpCover,-1)
                }

            })

        }
    }
}
