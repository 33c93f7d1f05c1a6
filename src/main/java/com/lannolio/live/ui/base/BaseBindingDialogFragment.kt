/*
 * Base dialog fragment that inflates a data-binding layout from a subclass's BindingConfig and
 * shows loading, empty and error states inside it. The lifecycle sets the order: onAttach stores
 * the host activity, onCreate calls initViews, onCreateView builds the binding and finds the
 * progress bar, onStart calls loadData, and onDestroyView drops every view reference. The state
 * helpers read the binding and the views it holds, so they only work between onCreateView and
 * onDestroyView. View models come from providers that are cached per fragment or per host
 * activity.
 */
package com.lannolio.live.ui.base

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.shop.LiveRoomViewModel
import com.vellador.xxm.base.activity.BaseMvpActivity
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.pelridor.erban.BR

abstract class BaseBindingDialogFragment : AppCompatDialogFragment() {

    private var emptyView: View? = null
    /**
     * Inflated error/no-data layout; it stays null until the first showErrorOrNoDataView call and
     * is cleared in onDestroyView.
     */
    private var errorView: View? = null
    /**
     * Set by casting the attach context, so a host that is not an AppCompatActivity fails with
     * ClassCastException in onAttach.
     */
    lateinit var mActivity: AppCompatActivity
    /**
     * Both providers are created on first request and reused afterwards.
     */
    private var activityProvider: ViewModelProvider? = null
    private var fragmentProvider: ViewModelProvider? = null
    private var loadingView: ProgressBar? = null

    /**
     * Non-null only between onCreateView and onDestroyView; subclasses can read it but only this
     * class assigns it.
     */
    var binding: ViewDataBinding? = null
        private set

    /**
     * Shows the icon and the no-data line only, with no error line and no refresh button.
     */
    protected fun showEmptyState() {
        showErrorOrNoDataView(R.mipmap.ic_fetch_data_empty, null, false,
            getString(R.string.fetch_data_empty_tips), true, false, null)
    }

    fun showLoading() {
        loadingView?.visibility = View.VISIBLE
        errorView?.visibility = View.GONE
        emptyView?.visibility = View.GONE
    }

    protected fun showErrorState(clickListener: View.OnClickListener?) {
        showErrorOrNoDataView(R.mipmap.ic_fetch_data_error,
            getString(R.string.fetch_data_error_tips_01), true,
            getString(R.string.fetch_data_error_tips_02), true, true, clickListener)
    }

    /**
     * Scoped to this fragment, so these models are shared with nothing else and are cleared when
     * the fragment is destroyed.
     */
    protected fun <T : ViewModel> getFragmentViewModel(clazz: Class<T>): T {
        if (fragmentProvider == null) {
            fragmentProvider = ViewModelProvider(this)
        }
        return fragmentProvider!!.get(clazz)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mActivity = context as AppCompatActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initViews runs before onCreateView, so binding is still null at this point.
        initViews()
        val provider = (mActivity.applicationContext as HawaApplication)
            .createViewModelProvider(mActivity)
        val liveRoomViewModel = provider.get(
            LiveRoomViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val config = getBindingConfig()
        val layoutId = config.layoutId
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            inflater, layoutId, container, false)
        // Lets LiveData-backed expressions in the layout observe and refresh themselves.
        binding.lifecycleOwner = this
        // variable id of the view model in the generated binding
        binding.setVariable(BR.viewModel, config.viewModel)
        // Extra variables are applied by index; each key is passed to setVariable as a binding
        // variable id, and ids the layout does not declare are ignored.
        val bindingParams = config.bindingParams
        val size = bindingParams.size()
        for (i in 0 until size) {
            binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i))
        }
        this.binding = binding
        // The progress bar is optional; if the id is missing or is not a ProgressBar, showLoading
        // and hideLoading do nothing to it.
        val loadingView = binding.root.findViewById<View>(R.id.loading_progress)
        if (loadingView is ProgressBar) {
            this.loadingView = loadingView
        }
        return binding.root
    }

    /**
     * Releasing the binding and cached views keeps the old view hierarchy from being held after
     * the view is destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loadingView = null
        binding?.unbind()
        binding = null
        errorView = null
        emptyView = null
        loadingView = null
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so data reloads each time the dialog becomes visible again.
        loadData()
    }

    protected abstract fun initViews()

    protected abstract fun getBindingConfig(): BindingConfig

    protected abstract fun loadData()

    /**
     * Adding the transaction to the back stack lets Back pop the dialog.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        val ft = fragmentManager.beginTransaction()
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
        ft.addToBackStack(null)
        show(ft, tag)
    }

    /**
     * Returns null when detached; it throws ClassCastException if the host is another activity
     * type.
     */
    fun getMvpActivity(): BaseMvpActivity<*, *>? {
        return super.getActivity() as BaseMvpActivity<*, *>?
    }

    fun getBaseActivity(): BaseActivity? {
        return super.getActivity() as BaseActivity?
    }

    /**
     * Picks the host's dialog manager by activity type; it throws if the host is neither type or
     * the fragment is detached.
     */
    protected val dialogManager: ConfirmDialog
        get() = if (activity is BaseMvpActivity<*, *>) {
            getMvpActivity()!!.dialogManager
        } else getBaseActivity()!!.dialogManager

    fun hideLoading() {
        if (loadingView != null) {
            loadingView!!.visibility = View.GONE
        }
    }

    /**
     * The container is a ViewStub only until its first inflate, which replaces it in the
     * hierarchy, so later calls rely on the cached errorView instead of the stub lookup.
     */
    protected fun showErrorOrNoDataView(
        errorIcon: Int,
        errorTips: String?,
        showErrorTips: Boolean,
        noDataTips: String?,
        showNoDataTips: Boolean,
        showRefresh: Boolean,
        listener: View.OnClickListener?,
    ) {
        // Once inflated, the view is shown again and its icon, texts and listener are updated.
        if (errorView != null) {
            errorView!!.visibility = View.VISIBLE
        }
        val container = binding!!.root.findViewById<View>(R.id.vs_error_or_no_data_container)
        // If there is no cached view and no stub in the layout, nothing is shown.
        if (errorView != null || container is ViewStub) {
            errorView = errorView ?: (container as ViewStub).inflate()
            if (errorView != null) {
                val noContentImage = errorView!!.findViewById<ImageView>(R.id.noContentImage)
                val errorTipsTv = errorView!!.findViewById<TextView>(R.id.tv_error_tips)
                val noDataTipsTv = errorView!!.findViewById<TextView>(R.id.tv_no_data_tips)
                val refreshBtn = errorView!!.findViewById<TextView>(R.id.btn_refresh)
                noContentImage.setImageResource(errorIcon)
                // Each text line needs both its flag and non-empty text; showEmptyState passes
                // null and false, so its error line stays hidden.
                if (!TextUtils.isEmpty(errorTips) && showErrorTips) {
                    errorTipsTv.visibility = View.VISIBLE
                    errorTipsTv.text = errorTips
                } else {
                    errorTipsTv.visibility = View.GONE
                }
                if (!TextUtils.isEmpty(noDataTips) && showNoDataTips) {
                    noDataTipsTv.visibility = View.VISIBLE
                    noDataTipsTv.text = noDataTips
                } else {
                    noDataTipsTv.visibility = View.GONE
                }
                if (showRefresh) {
                    refreshBtn.visibility = View.VISIBLE
                    refreshBtn.setOnClickListener(listener)
                } else {
                    refreshBtn.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Scoped to the host activity, so the model is shared with the activity and its other
     * fragments.
     */
    protected fun <T : ViewModel> getActivityViewModel(clazz: Class<T>): T {
        if (activityProvider == null) {
            activityProvider = ViewModelProvider(mActivity)
        }
        return activityProvider!!.get(clazz)
    }

}
