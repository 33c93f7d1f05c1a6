/*
 * Shows a numbered list of users fetched for the user id passed in the "userId" extra, and opens a
 * user's profile when a row is tapped. The view model is obtained in beforeBinding and handed,
 * with the adapter, to the layout through BindingConfig. onCreate then starts the first load and
 * observes the view model's status and error LiveData to switch between loading, empty and error
 * views.
 */
package com.lannolio.live.ui.page.me.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.pelridor.erban.BR
import com.lannolio.live.R
import com.lannolio.live.data.bean.UserInfoBean
import com.lannolio.live.http.ApiException
import com.lannolio.live.ui.base.BaseActivity
import com.lannolio.live.ui.base.BaseBindingAdapter
import com.lannolio.live.ui.base.BindingConfig
import com.lannolio.live.ui.base.SingleLayoutBindingAdapter
import com.lannolio.live.ui.page.me.UserInfoActivity
import com.lannolio.live.utils.UiUtils
import com.pelridor.erban.binding.UserInfoCardBinding
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import com.zalbevia.auth.IAuthCore

class SupportActivity : BaseActivity() {
    private var mViewModel: SupportViewModel? = null
    /**
     * Id of the user whose list is shown: read from the extra in onCreate, compared with the
     * signed-in uid in the adapter, and reused by the retry handler.
     */
    private var UserId = 0L

    companion object SupportNavigator {

        /**
         * The extra key must match the one read in onCreate, which falls back to 0 when the extra
         * is absent.
         */
        fun start(context: Context, userId: Long) {
            val intent = Intent(context, SupportActivity::class.java)
            intent.putExtra("userId", userId)
            context.startActivity(intent)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UserId = intent.getLongExtra("userId", 0L)
        showLoading()
        // mViewModel is set in beforeBinding; if it is still null here, the safe calls skip both
        // the load and the observers.
        mViewModel?.loadUsers(UserId)
        // Observing after the request is issued still gets its result, because LiveData hands its
        // latest value to a new observer.
        observeData()

    }

    override fun createBindingConfig(): BindingConfig {
        // Built as an inner adapter so the item click and the gold visibility check can reach this
        // activity's context and UserId.
        val supportAdapter = SupportAdapter(this)
        supportAdapter.setOnItemClickListener(object : BaseBindingAdapter.OnItemClickListener<UserInfoBean> {
            override fun onItemClick(bean: UserInfoBean, position: Int) {
                val intent = Intent(this@SupportActivity, UserInfoActivity::class.java)
                // Opens the tapped row's profile, passing its uid under the same "userId" key this
                // screen reads.
                intent.putExtra("userId", bean.uid)
                startActivity(intent)
            }
        })
        return BindingConfig(R.layout.activity_support_list, mViewModel).apply {
            // 1 is the binding variable id of the list adapter
            addBindingParam(BR.adapter, supportAdapter)
            addBindingParam(BR.click, ClickProxy())
        }
    }

    /**
     * Bound to the layout as the click variable; close just finishes the activity.
     */
    inner class ClickProxy {
        fun close() {
            finish()
        }
    }

    /**
     * Creates the view model that createBindingConfig and onCreate both read through mViewModel.
     */
    override fun beforeBinding() {
        mViewModel = getViewModel(SupportViewModel::class.java)
    }

    fun observeData() {
        mViewModel?.statusLiveData?.observe(this) { it: Int? ->

            CallSiteLogger.debug("TAG", "resultLiveData it: $it")
            // Status 200 only hides the loading view, 100 also shows the empty view, and any other
            // value, null included, just hides loading.
            when (it) {
                200 -> {
                    hideLoading()
                }

                100 -> {
                    hideLoading()
                    showEmptyView()
                }

                else -> {
                    hideLoading()
                }
            }
        }
        mViewModel?.errorLiveData?.observe(this) { it: ApiException? ->
            CallSiteLogger.debug("TAG", " errorLiveData it: $it")
            // Retry shows loading again and calls loadUsers with the view model's default load
            // type, 1000, so it repeats the first request.
            showErrorView(View.OnClickListener {
                showLoading()
                mViewModel?.loadUsers(UserId)
            })
        }

    }

    inner class SupportAdapter(context: Context) : SingleLayoutBindingAdapter<UserInfoBean, UserInfoCardBinding>(
        context, R.layout.layout_support_list_item, object : DiffUtil.ItemCallback<UserInfoBean>() {
            /**
             * Rows count as the same item only when both uid and goldNum match, so a user whose
             * goldNum changes is treated as a different row rather than an updated one.
             */
            override fun areItemsTheSame(oldItem: UserInfoBean, newItem: UserInfoBean): Boolean {
                return oldItem?.let {
                    newItem?.let {
                        oldItem?.uid == newItem.uid && oldItem?.goldNum == newItem.goldNum
                    }
                } ?: false
            }

            /**
             * Content equality relies on UserInfoBean's equals.
             */
            override fun areContentsTheSame(oldItem: UserInfoBean, newItem: UserInfoBean): Boolean {
                return oldItem?.let {
                    newItem?.let {
                        oldItem == newItem
                    }
                } ?: false
            }
        }) {
        override fun bindItem(binding: UserInfoCardBinding, item: UserInfoBean, holder: RecyclerView.ViewHolder) {
            binding.setUserInfo(item)
            // The rank comes from the adapter position: the row at position 0 gets the image named
            // ic_support_list_1 and the text "1".
            UiUtils.setMipmapImage(binding.ivSupportRank, "ic_support_list_${holder.absoluteAdapterPosition + 1}")
            binding.tvSupportRankNum.text = "${holder.absoluteAdapterPosition + 1}"
            val authcore = CoreManager.getCore(IAuthCore::class.java) as IAuthCore
            // Gold amount and icon are visible only when the signed-in user owns the list being
            // viewed. Both branches set visibility because recycled views keep their previous
            // state.
            if (authcore.currentUid != UserId) {
                binding.tvGoldNum.visibility = View.GONE
                binding.ivGold.visibility = View.GONE
            } else {
                binding.tvGoldNum.visibility = View.VISIBLE
                binding.ivGold.visibility = View.VISIBLE
            }


        }

    }
}
