/*
 * Base fragment that inflates a data-bound layout from the subclass's BindingConfig and binds a
 * view model and extra variables to it. After binding, it calls initView and then initListener;
 * initData runs earlier, in onCreate. The host activity is captured in onAttach. The view model
 * providers, the shared view model, toasts and dialog getters all depend on it, so they cannot be
 * used before attach. The error and no-content panels are inflated from ViewStubs the first time
 * they are shown and reused after that. onDestroyView drops these panels, clears subscriptions and
 * removes pending handler work. Event-bus registration, when enabled, lasts from attach to detach.
 */
package com.lannolio.live.ui.base

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.lannolio.live.HawaApplication
import com.lannolio.live.R
import com.lannolio.live.viewmodel.shared.SharedViewModel
import com.lannolio.live.ui.widget.DialogManager
import com.vellador.xxm.base.activity.BaseMvpActivity
import com.vellador.xxm.ui.common.permission.PermissionActivity
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.drawable.CallSiteLogger
import io.reactivex.disposables.CompositeDisposable
import com.pelridor.erban.BR

abstract class BaseFragment : Fragment() {
    /**
     * Inflated from the vs_error_or_no_data_container stub on first use; it is null before that
     * and again after onDestroyView.
     */
    private var errorView: View? = null
    private var noContentView: View? = null
    /**
     * Set only when the layout contains a loading_progress view that is a ProgressBar; otherwise
     * showLoading and hideProgressBar do nothing.
     */
    private var progressBar: ProgressBar? = null
    protected lateinit var mActivity: AppCompatActivity
    lateinit var binding: ViewDataBinding
    private val fragmentProvider: ViewModelProvider by lazy {
        ViewModelProvider(this)
    }
    /**
     * The providers are lazy, so they are built on first use after onAttach; touching appActivity
     * earlier throws because mActivity is a lateinit property.
     */
    private val activityProvider: ViewModelProvider by lazy {
        ViewModelProvider(appActivity)
    }
    protected val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }

    val mainHandler: Handler by lazy {
        // A no-argument Handler binds to the looper of the thread that first reads this property.
        Handler()
    }

    /**
     * Obtained through the application's provider factory and scoped to the host activity, so
     * fragments of the same activity share one instance.
     */
    val sharedViewModel: SharedViewModel by lazy {
        (appActivity.applicationContext as HawaApplication).createViewModelProvider(appActivity)
            .get(SharedViewModel::class.java)
    }

    fun hideProgressBar() {
        progressBar?.visibility = View.GONE
    }

    fun hideStatusViews() {
        noContentView?.visibility = View.GONE
        errorView?.visibility = View.GONE
    }

    protected open fun initData() {}
    protected open fun initView() {}
    protected open fun initListener() {}

    /**
     * Read in both onAttach and onDetach, so the value must stay the same, or registration and
     * unregistration will not pair up.
     */
    protected open fun useEventBus(): Boolean = false

    private fun fillNoContentView(
        imageRes: Int,
        errorTips: String?,
        showErrorTips: Boolean,
        noDataTips: String?,
        showNoDataTips: Boolean,
        showButton: Boolean,
        listener: View.OnClickListener?
    ) {
        val ivNoContent = errorView!!.findViewById<ImageView>(R.id.noContentImage)
        val tvErrorTips = errorView!!.findViewById<TextView>(R.id.tv_error_tips)
        val tvNoDataTips = errorView!!.findViewById<TextView>(R.id.tv_no_data_tips)
        val noContentButton = errorView!!.findViewById<TextView>(R.id.btn_refresh)
        ivNoContent.setImageResource(imageRes)
        // Each tip is shown only when its flag is set and its text is non-empty; showNoDataContent
        // passes an empty errorTips, so that line stays hidden.
        if (!errorTips.isNullOrEmpty() && showErrorTips) {
            tvErrorTips.visibility = View.VISIBLE
            tvErrorTips.text = errorTips
        } else {
            tvErrorTips.visibility = View.GONE
        }

        if (!noDataTips.isNullOrEmpty() && showNoDataTips) {
            tvNoDataTips.visibility = View.VISIBLE
            tvNoDataTips.text = noDataTips
        } else {
            tvNoDataTips.visibility = View.GONE
        }

        if (showButton) {
            noContentButton.visibility = View.VISIBLE
            noContentButton.setOnClickListener(listener)
        } else {
            noContentButton.visibility = View.GONE
        }
    }

    protected fun <T : ViewModel> getFragmentViewModel(modelClass: Class<T>): T =
        fragmentProvider.get(modelClass)

    protected fun <T : ViewModel> getActivityViewModel(modelClass: Class<T>): T =
        activityProvider.get(modelClass)

    protected val appActivity: AppCompatActivity
        get() = mActivity

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be an AppCompatActivity; any other host makes this cast throw.
        mActivity = context as AppCompatActivity
        if (useEventBus()) {
            CoreManager.register(this)
        }
    }

    override fun onDetach() {
        if (useEventBus()) {
            CoreManager.unregister(this)
        }
        super.onDetach()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initData runs before any view exists, so it must not touch binding.
        initData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getLayoutConfig().let { config ->
            binding = DataBindingUtil.inflate(inflater, config.layoutId, container, false)
            // The fragment itself is the lifecycle owner, so LiveData used in layout expressions
            // is observed.
            binding.lifecycleOwner = this
            config.viewModel?.run {
                // binding variable id of the layout's view model
                binding.setVariable(BR.viewModel, this)
            }
            // Each entry's key is passed as a binding variable id and its value is bound to that
            // id.
            config.bindingParams.let { params ->
                for (i in 0 until params.size()) {
                    binding.setVariable(params.keyAt(i), params.valueAt(i))
                }
            }
            // If the id is missing, findViewById returns null, the type check fails, and
            // progressBar stays null.
            binding.root.findViewById<View>(R.id.loading_progress).run {
                if (this is ProgressBar) this@BaseFragment.progressBar = this
            }
            // These run only after all binding variables are set, so subclasses can rely on them.
            initView()
            initListener()
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unbind()
        // This lazy instance is never replaced, so it is cleared rather than disposed and stays
        // usable after the view is recreated.
        compositeDisposable.clear()
        // Cleared so that a recreated view inflates its own stubs instead of keeping views from
        // the destroyed layout.
        errorView = null
        noContentView = null
        progressBar = null
        // Removes every pending callback and message so that nothing runs against the destroyed
        // view.
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * These getters return null when the fragment is detached, but the cast throws if the activity
     * is of another type.
     */
    val mvpActivity: BaseMvpActivity<*, *>?
        get() = activity as BaseMvpActivity<*, *>?

    val baseActivity: BaseActivity?
        get() = activity as BaseActivity?

    protected abstract fun getLayoutConfig(): BindingConfig

    protected fun showToast(content: String?) {
        Toast.makeText(mActivity.applicationContext, content, Toast.LENGTH_SHORT).show()
    }

    protected val dialogManager: ConfirmDialog
        get() = if (activity is BaseMvpActivity<*, *>) mvpActivity!!.dialogManager else baseActivity!!.dialogManager

    protected val widgetDialogManager: DialogManager
        get() = (activity as BaseActivity).loadingDialog

    protected fun findNavController(): NavController = NavHostFragment.findNavController(this)

    /**
     * This hides the error panel first. On the first call the stub is inflated, and an inflated
     * stub is visible by default; if the layout has no such stub, nothing is shown.
     */
    protected fun showNoContentView() {
        errorView?.visibility = View.GONE
        noContentView?.apply {
            visibility = View.VISIBLE
        } ?: run {
            binding.root.findViewById<View>(R.id.vs_no_content_container)?.apply {
                if (this is ViewStub) {
                    noContentView = inflate()
                }
            }
        }
    }

    /**
     * The view is cached because an inflated ViewStub is removed from the hierarchy, so looking it
     * up by id would fail on later calls.
     */
    protected fun showErrorOrNoDataContent(
        imageRes: Int = R.mipmap.ic_fetch_data_empty,
        errorTips: String = this.getString(R.string.fetch_data_error_tips_01),
        showErrorTips: Boolean = false,
        noDataTips: String = this.getString(R.string.fetch_data_empty_tips),
        showNoDataTips: Boolean = false,
        showButton: Boolean = false,
        listener: View.OnClickListener? = null
    ) {
        errorView?.run {
            visibility = View.VISIBLE
            fillNoContentView(
                imageRes, errorTips, showErrorTips,
                noDataTips, showNoDataTips, showButton, listener
            )
        } ?: run {
            binding.root.findViewById<View>(R.id.vs_error_or_no_data_container)?.apply {
                if (this is ViewStub) {
                    errorView = inflate()
                    fillNoContentView(
                        imageRes, errorTips, showErrorTips,
                        noDataTips, showNoDataTips, showButton, listener
                    )
                }
            }
        }
    }

    /**
     * Shows both error tips and a retry button that calls the given listener.
     */
    protected fun showNetworkErrorContent(listener: View.OnClickListener?) {
        showErrorOrNoDataContent(imageRes = R.mipmap.ic_fetch_data_error,
            errorTips = this.getString(R.string.fetch_data_error_tips_01),
            showErrorTips = true,
            noDataTips = this.getString(R.string.fetch_data_error_tips_02),
            showNoDataTips = true,
            showButton = true,
            listener = listener
        )
    }

    protected fun showNoDataContent() {
        showErrorOrNoDataContent(
            imageRes = R.mipmap.ic_fetch_data_empty, errorTips = "",
            showErrorTips = false, noDataTips = this.getString(R.string.fetch_data_empty_tips),
            showNoDataTips = true, showButton = false, listener = null
        )
    }

    /**
     * Shows the progress bar and hides both status panels, so loading never overlaps an error or
     * empty state.
     */
    fun showLoading() {
        CallSiteLogger.debug("${this.javaClass.canonicalName}", "progressBar: $progressBar")
        progressBar?.apply {
            visibility = View.VISIBLE
        }
        hideStatusViews()
    }

    fun requestAppPermissions(
        requestCode: Int,
        mPerms: Array<String>,
        listener: PermissionActivity.PermissionCallback
    ) {
        // Delegates to the host BaseActivity, which throws if the fragment is detached.
        baseActivity!!.requestPermissions(listener, requestCode, *mPerms)
    }

}
