package com.vellador.xxm.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.base.factory.PresenterFactory;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

/**
 * A page with a presenter (named by the class's {@code @RequiresPresenter} or
 * {@code @CreatePresenter}), attached while the page lives. The page's view is createView's (by
 * default getLayoutId() inflated); then onFindViews, initViews, setupViews, onSetListener,
 * setListeners, bindListeners and initiate run in that order, at once or, when shouldLazyLoad(),
 * the first time the page is shown.
 */
public abstract class BaseMvpFragment<V, P> extends Fragment {
    private P presenter;
    private ConfirmDialog dialogManager;
    protected View mView;
    /** The activity the page is attached to. */
    protected android.content.Context mContext;
    private boolean loaded;

    @Override
    public void onAttach(android.content.Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseMvpPresenter created = (BaseMvpPresenter) getMvpPresenter();
        if (created != null) {
            created.onCreatePresenter(savedInstanceState);
        }
        CoreManager.register(this);
        onInitArguments(getArguments());
        readArguments(getArguments());
    }

    /** As onInitArguments, under the name some pages use. */
    protected void readArguments(Bundle args) {
    }

    /** Asks again for the page's data from its first page. */
    protected void onRefreshData() {
    }

    /** Reads the page's arguments (null when it has none), before its view is made. */
    protected void onInitArguments(Bundle arguments) {
    }

    public int getLayoutId() {
        return 0;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getLayoutId() == 0 ? null : inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = createView(inflater, container, savedInstanceState);
        if (mView != null) {
            // the page's generated *_ViewBinding, when it has one, binds its fields and clicks
            butterknife.ButterKnife.bind(this, mView);
        }
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loaded = false;
        if (!shouldLazyLoad() || !isHidden()) {
            load();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && getView() != null) {
            load();
        }
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        onFindViews();
        bindViews();
        setupRecyclerView();
        initRecyclerView();
        initViews();
        onInitViews();
        setupViews();
        onSetListener();
        setListeners();
        bindListeners();
        onInitListeners();
        initiate();
        loadData();
    }

    public void initRecyclerView() {
    }

    /** Finds the page's views in mView. */
    public void bindViews() {
    }

    public void setupRecyclerView() {
    }

    public void onInitViews() {
    }

    public void onInitListeners() {
    }

    /** Asks for the page's data, after its views and listeners are set up. */
    protected void loadData() {
    }

    /** Shows a status page (no data, network error) in the page's status_layout, when it has one. */
    private void showStatus(com.vellador.xxm.ui.status.fragment.StatusFragment status) {
        View layout = mView == null ? null : mView.findViewById(com.lannolio.live.R.id.status_layout);
        if (layout == null || layout.getId() <= 0 || !isAdded()) {
            return;
        }
        getChildFragmentManager().beginTransaction().replace(layout.getId(), status, "STATUS_TAG").commitAllowingStateLoss();
    }

    private void hideStatusPage() {
        Fragment status = isAdded() ? getChildFragmentManager().findFragmentByTag("STATUS_TAG") : null;
        if (status != null) {
            getChildFragmentManager().beginTransaction().remove(status).commitAllowingStateLoss();
        }
    }

    public void showNoData(CharSequence msg) {
        showNoData(0, msg);
    }

    public void showNoData(int drawableId, CharSequence msg) {
        hideLoading();
        showStatus(com.vellador.xxm.ui.status.fragment.NoDataFragment.newInstance(drawableId, msg));
    }

    public void showNetworkErr() {
        hideLoading();
        showStatus(new com.vellador.xxm.ui.status.fragment.NetworkErrorFragment());
    }

    /** What a tap on the load-failed and no-network pages does (nothing by default). */
    public View.OnClickListener getRetryListener() {
        return null;
    }

    /** The load-failed page; a tap on it runs getRetryListener(). */
    public void showLoadFailed() {
        hideLoading();
        com.vellador.xxm.ui.status.fragment.StatusFragment page =
                com.vellador.xxm.ui.status.fragment.ReloadFragmentFactory.create(0, com.lannolio.live.R.string.load_fail);
        page.setLoadListener(getRetryListener());
        showStatus(page);
    }

    /** The no-network page; a tap on it runs getRetryListener(). */
    public void showNoNetwork() {
        hideLoading();
        com.vellador.xxm.ui.status.fragment.StatusFragment page = new com.vellador.xxm.ui.status.fragment.NetworkErrorFragment();
        page.setLoadListener(getRetryListener());
        showStatus(page);
    }

    /** Whether the set-up waits until the page is first shown. */
    protected boolean shouldLazyLoad() {
        return false;
    }

    public void onFindViews() {
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void onSetListener() {
    }

    public void setListeners() {
    }

    public void bindListeners() {
    }

    public void initiate() {
    }

    /**
     * The presenter named by the class's annotation, made on first use (a pager may ask before
     * onCreate) and attached to this page.
     */
    @SuppressWarnings("unchecked")
    public P getMvpPresenter() {
        if (presenter == null) {
            BaseMvpPresenter created = PresenterFactory.createPresenter(getClass());
            if (created != null && this instanceof BaseView) {
                created.attachMvpView((BaseView) this);
            }
            presenter = (P) created;
        }
        return presenter;
    }

    public P getPresenter() {
        return getMvpPresenter();
    }

    /** A view model of the screen this page is on, shared with the screen and its other pages. */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(requireActivity()).get(modelClass);
    }

    /** The screen this page is on. */
    public com.vellador.xxm.base.activity.BaseActivity getBaseActivity() {
        return (com.vellador.xxm.base.activity.BaseActivity) getActivity();
    }

    public ConfirmDialog getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new ConfirmDialog(getActivity());
        }
        return dialogManager;
    }

    public void showLoading() {
        if (getActivity() != null) {
            getDialogManager().showProgressDialog(getActivity());
        }
    }

    public void hideLoading() {
        getDialogManager().dismissDialog();
    }

    public void hideStatus() {
        getDialogManager().dismissDialog();
        hideStatusPage();
    }

    public void showToast(String text) {
        toast(text);
    }

    public void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    public void toast(int resId) {
        if (getContext() != null) {
            Toast.makeText(getContext(), resId, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        CoreManager.unregister(this);
        if (presenter instanceof BaseMvpPresenter) {
            ((BaseMvpPresenter) presenter).onDestroyPresenter();
        }
        super.onDestroy();
    }
}
