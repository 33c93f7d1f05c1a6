/*
 * Base for activities whose layout is inflated with data binding. onCreate applies the status bar
 * and runs the beforeBinding hook, then asks the subclass for a BindingConfig and inflates its
 * layout. It sets the view model and extra variables when useDataBinding allows, keeps the binding
 * and the optional loading ProgressBar, and finally calls onBindingReady. Helpers built on that
 * binding show and hide a stub-inflated error or empty view and the progress bar; dialogs and view
 * models are created lazily and cached in fields. Resources are re-adapted on every lookup, and
 * onDestroy drops the dialogs, clears input-method references and unbinds.
 */
package com.lannolio.live.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lannolio.live.HawaApplication;
import com.lannolio.live.R;
import com.lannolio.live.shop.LiveRoomViewModel;
import com.lannolio.live.ui.widget.DialogManager;
import com.lannolio.live.utils.AutoSizeUtils;
import com.lannolio.live.utils.ScreenUtils;
import com.vellador.xxm.base.view.TitleBar;
import com.vellador.xxm.ui.common.permission.PermissionActivity;
import com.vellador.xxm.ui.common.permission.PermissionHelper;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.pelridor.erban.BR;
import com.zalbevia.utils.StatusUtils;

import java.lang.reflect.Field;

public abstract class BaseActivity extends AppCompatActivity {

    public io.reactivex.disposables.Disposable disposable;

    private ViewModelProvider viewModelProvider;
    private PermissionActivity.PermissionCallback permissionCallback;

    /**
     * 请求获取指定权限
     */
    public void requestPermissions(PermissionActivity.PermissionCallback callback, int requestCodeResId, String... permissions) {
        // Replaces any earlier callback. When every permission is already held, onGranted runs at
        // once; otherwise PermissionHelper is given the text of the string resource and request
        // code 0x7B.
        permissionCallback = callback;
        if(PermissionHelper.hasPermissions(this, permissions)) {
            if(permissionCallback != null) {
                permissionCallback.onGranted();
            }
        } else {
            PermissionHelper.requestPermissions(this, getString(requestCodeResId), 0x7B, permissions);
        }
    }

    @Override
    public Resources getResources(){
        // This runs for every resource lookup, so the adaptation is reapplied each time:
        // adaptWidth with 375 in portrait, adaptHeight with 667 otherwise, in both cases on the
        // object super returns.
        if (ScreenUtils.isPortrait()) {
            Resources resources = super.getResources();
            AutoSizeUtils.adaptWidth(resources, 375);
            return resources;
        }
        Resources resources = super.getResources();
        AutoSizeUtils.adaptHeight(resources, 667);
        return resources;
    }

    private ConfirmDialog dialogManager;
    private DialogManager loadingDialog;

    public LiveRoomViewModel getAppViewModel() {
        // Created once through the application's provider and then cached; the cast throws
        // ClassCastException if the application is not a HawaApplication.
        if (appViewModel == null) {
            appViewModel = ((HawaApplication) getApplicationContext()).createViewModelProvider(this).get(LiveRoomViewModel.class);
        }
        return appViewModel;
    }

    private LiveRoomViewModel appViewModel;

    public DialogManager getLoadingDialog() {
        // Cached until onDestroy drops the reference.
        if (loadingDialog == null) {
            loadingDialog = new DialogManager(this);
        }
        return loadingDialog;
    }

    /**
     * 启用沉浸式状态栏
     */
    public void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        // Layouts without a title_bar view are left untouched; immersive mode is only turned on
        // from API 19 (KITKAT) up.
        if (titleBar != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                titleBar.setImmersive(true);
            }
            titleBar.setBackgroundColor(getResources().getColor(R.color.primary));
            titleBar.setTitleColor(getResources().getColor(R.color.text_primary));
        }
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Runs after each setContentView(View) so a title bar in the new view gets styled; the
        // layout-id overload is not overridden here.
        initTitleBar();
    }

    /**
     * 引用侵入式头部时的状态栏设置
     */
    protected void setStatusBar(){
        // Called from onCreate before the layout is inflated; subclasses with their own header can
        // override it.
        StatusUtils.setFullToStatusBar(this);
        StatusUtils.setStatusFontColor(this, true);
    }

    private View errorView;
    private View noDataView;
    private ProgressBar progressBar;

    /**
     *
     * @param imageResId 错误提示图片
     * @param errorTips 错误提示文字
     * @param showErrorTips 是否显示错误提示文字
     * @param noDataTips 无数据提示文字
     * @param showNoDataTips 是否显示无数据提示文字
     * @param showRefresh 是否显示加载刷新按钮
     * @param listener 刷新按钮事件
     */
    protected void showStateView(int imageResId, String errorTips, boolean showErrorTips, String noDataTips, boolean showNoDataTips, boolean showRefresh, View.OnClickListener listener){
        // The first call inflates the ViewStub once and keeps the result in noDataView; later
        // calls just make it visible and update it. Before onCreate sets binding, the root lookup
        // fails, and without the stub in the layout nothing is shown.
        if(noDataView != null){
            noDataView.setVisibility(View.VISIBLE);
            updateStateView(imageResId, errorTips, showErrorTips, noDataTips, showNoDataTips, showRefresh, listener);
            return;
        }
        View rootView = binding.getRoot();
        View vsView = rootView.findViewById(R.id.vs_error_or_no_data_container);
        if(vsView instanceof ViewStub){
            noDataView = ((ViewStub) vsView).inflate();
            updateStateView(imageResId, errorTips, showErrorTips, noDataTips, showNoDataTips, showRefresh, listener);
        }
    }

    private void updateStateView(int imageResId, String errorTips, boolean showErrorTips, String noDataTips, boolean showNoDataTips, boolean showRefresh, View.OnClickListener listener){
        // Each tip shows only when its text is non-empty and its flag is true. For example,
        // showEmptyView passes null error text, so the error tip is hidden, the empty tip is shown
        // and the refresh button is hidden with no listener.
        ImageView contentImage = noDataView.findViewById(R.id.noContentImage);
        TextView tvErrorTips = noDataView.findViewById(R.id.tv_error_tips);
        TextView tvNoDataTips= noDataView.findViewById(R.id.tv_no_data_tips);
        TextView btnRefresh = noDataView.findViewById(R.id.btn_refresh);
        contentImage.setImageResource(imageResId);
        if(!TextUtils.isEmpty(errorTips) && showErrorTips){
            tvErrorTips.setVisibility(View.VISIBLE);
            tvErrorTips.setText(errorTips);
        }else{
            tvErrorTips.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(noDataTips) && showNoDataTips) {
            tvNoDataTips.setVisibility(View.VISIBLE);
            tvNoDataTips.setText(noDataTips);
        }else{
            tvNoDataTips.setVisibility(View.GONE);
        }
        if(showRefresh){
            btnRefresh.setVisibility(View.VISIBLE);
            btnRefresh.setOnClickListener(listener);
        }else{
            btnRefresh.setVisibility(View.GONE);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrapped context becomes this activity's base, so resources resolved through it
        // follow LanguageUtils' choice.
        super.attachBaseContext(LanguageUtils.wrapContext(newBase));
    }

    /**
     * 显示网络数据错误界面
     */
    protected void showErrorView(View.OnClickListener listener){
        showStateView(R.mipmap.ic_fetch_data_error, getString(R.string.fetch_data_error_tips_01), true, getString(R.string.fetch_data_error_tips_02), true, true, listener);
    }

    /**
     * 显示空数据界面
     */
    protected void showEmptyView(){
        showStateView(R.mipmap.ic_fetch_data_empty, null, false, getString(R.string.fetch_data_empty_tips), true, false, null);
    }

    /**
     * 隐藏所有状态view，如空界面、网络错误界面
     */
    public void hideStateViews(){
        // Only views that already exist are hidden, so calling this before any state view was
        // shown does nothing.
        if(errorView != null) errorView.setVisibility(View.GONE);
        if(noDataView != null) noDataView.setVisibility(View.GONE);
    }

    public ConfirmDialog getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new ConfirmDialog(this);
            // The confirm dialog is created once and cannot be dismissed with back or an outside
            // tap.
            dialogManager.setCancelable(false);
        }
        return dialogManager;
    }

    /**
     * 隐藏加载进度条
     */
    public void hideLoading() {
        if(progressBar != null) progressBar.setVisibility(View.GONE);
    }

    /**
     * 显示加载进度条，并隐藏所有状态view
     */
    public void showLoading() {
        CallSiteLogger.debug("BaseActivityKt", "progressBar: " + progressBar);
        // progressBar is set only when the layout holds a ProgressBar with id loading_progress;
        // otherwise this call just hides the state views.
        if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
        hideStateViews();
    }

    public void showToast(String msg) {
        Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Assigned in onCreate only after the binding variables are set, so beforeBinding and
     * createBindingConfig still see null.
     */
    private ViewDataBinding binding;

    /**
     *
     * 对象为null也会执行
     * @return 当前的binding
     */
    @SuppressWarnings("all")
    public <T extends ViewDataBinding> T getBinding2() {
        // The cast is unchecked: asking for the wrong binding type throws ClassCastException where
        // the result is assigned, and the value is null before onCreate binds.
        return (T) binding;
    }

    /** The same binding as {@link #getBinding2()}, for the screens that ask for it by this name. */
    @SuppressWarnings("unchecked")
    public <T extends ViewDataBinding> T getBinding() {
        return (T) binding;
    }

    /**
     * Determine whether to set the view model and binding params of the {@link BindingConfig} on the binding.
     * @return true by default
     */
    protected boolean useDataBinding() {
        // Returning false skips only setting the view model and params; the layout is still
        // inflated and the lifecycle owner still set.
        return true;
    }

    /**
     * use viewmodel
     */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        if (viewModelProvider == null) {
            // One provider per activity instance, so asking twice for the same class returns the
            // same view model, kept across configuration changes.
            viewModelProvider = new ViewModelProvider(this);
        }
        return viewModelProvider.get(modelClass);
    }

    /**
     * bind view, can't be {@code null}
     */
    /** A view model scoped to this activity, as {@link #getViewModel(Class)}. */
    protected <T extends ViewModel> T getActivityViewModel(Class<T> modelClass) {
        return getViewModel(modelClass);
    }

    /**
     * Called once from each onCreate and must not return null, since its layout id is read
     * straight away.
     */
    protected abstract BindingConfig createBindingConfig();

    /**
     * Hook that runs after setStatusBar and before the layout exists, so no views can be found
     * here.
     */
    protected void beforeBinding() {

    }

    @CallSuper
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBar();
        beforeBinding();
        BindingConfig bindingConfig = createBindingConfig();
        ViewDataBinding binding = DataBindingUtil.setContentView(this, bindingConfig.getLayoutId());
        // Lets LiveData used in the layout be observed for the activity's lifecycle.
        binding.setLifecycleOwner(this);
        if (useDataBinding()) {
            if (bindingConfig.getViewModel() != null) {
                binding.setVariable(BR.viewModel, bindingConfig.getViewModel());
            }
            final SparseArray bindingParams = bindingConfig.getBindingParams();
            // Keys are BR variable ids added through BindingConfig; ids the layout does not
            // declare are ignored by setVariable.
            for (int i=0, size = bindingParams.size(); i<size; i++) {
                binding.setVariable(bindingParams.keyAt(i), bindingParams.valueAt(i));
            }
        }
        this.binding = binding;
        View progressBarView = binding.getRoot().findViewById(R.id.loading_progress);
        if (progressBarView instanceof ProgressBar) {
            progressBar = (ProgressBar) progressBarView;
        }
        // Called last, after the binding and progress bar are in place.
        onBindingReady();
    }

    /**
     * All data binding has finished and it can be used now.
     * This method is called from {@link BaseActivity#onCreate(Bundle)}
     */
    public void onBindingReady() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only drops the references; the dialogs are not dismissed here.
        if (dialogManager != null) dialogManager = null;
        if (loadingDialog != null) loadingDialog = null;
        BaseActivity.fixInputMethodManagerLeak(this);
        // Releases the binding's references to the views; binding is set in onCreate, so this
        // expects onCreate to have reached it.
        binding.unbind();
    }

    public static void fixInputMethodManagerLeak(Context destContext) {
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Reads these InputMethodManager fields by reflection, whose names come from the
        // platform's implementation.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object objGet = null;
        for (String param : arr) {
            try {
                f = imm.getClass().getDeclaredField(param);
                if (f.isAccessible() == false) {
                    f.setAccessible(true);
                }
                objGet = f.get(imm);
                // Null and non-View values are skipped and the loop goes on; a view from another
                // context stops the loop.
                if (objGet != null && objGet instanceof View) {
                    View vGet = (View) objGet;
                    if (vGet.getContext() == destContext) {
                        f.set(imm, null); // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要置空的特定destContext，则终止遍历。
                        break;
                    }
                }
            } catch (Throwable t) {
                // A missing or inaccessible field is printed and the next name is tried.
                t.printStackTrace();
            }
        }
    }
}
