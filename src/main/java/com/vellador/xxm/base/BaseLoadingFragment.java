/*
 * Registers with CoreManager from onCreate until onDestroy and inflates the root layout. The
 * status methods swap a tagged child fragment in the view's status_layout and share one
 * ConfirmDialog as the loading indicator. showNetworkErr and showNoData hide the loading dialog
 * first. A status page's retry calls onReloadData, which by default runs loadData again.
 */
package com.vellador.xxm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.status.fragment.NetworkErrorFragment;
import com.vellador.xxm.ui.status.fragment.NoDataFragment;
import com.vellador.xxm.ui.status.fragment.StatusFragment;

/**
 * A page without a presenter: reads its arguments, inflates getLayoutId(), then runs
 * onFindViews, initViews, onSetListener, bindListeners, initiate, initData and loadData in that
 * order once its view exists.
 */
public abstract class BaseLoadingFragment extends Fragment implements View.OnClickListener {
    /**
     * These three fields all hold the same inflated view, or null when no layout is given.
     */
    protected View mView;
    protected View rootView;
    protected View mRootView;
    protected Context mContext;
    private ConfirmDialog dialogManager;

    /**
     * 0 means no layout: onCreateView then returns null, the fragment has no view, and
     * onViewCreated with its hooks never runs.
     */
    public int getLayoutId() {
        return 0;
    }

    /** The page's layout; by default getLayoutId(). */
    public int getRootLayoutId() {
        return getLayoutId();
    }

    /**
     * Empty so a page can pass itself as a click listener and override this.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager.register(this);
        // Without arguments the saved state is passed instead, which is null on first creation, so
        // onInitArguments may receive null.
        onInitArguments(getArguments() != null ? getArguments() : savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = getRootLayoutId() == 0 ? null : inflater.inflate(getRootLayoutId(), container, false);
        rootView = mView;
        mRootView = mView;
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found before listeners are attached, and loadData runs last, after set-up.
        onFindViews();
        initViews();
        onSetListener();
        bindListeners();
        initiate();
        initData();
        loadData();
    }

    protected void onInitArguments(Bundle arguments) {
    }

    public void onFindViews() {
    }

    public void initViews() {
    }

    public void onSetListener() {
    }

    public void bindListeners() {
    }

    public void initiate() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    /** Loads again after a failure. */
    protected void onReloadData() {
        loadData();
    }

    public ConfirmDialog getDialogManager() {
        // One dialog per page, made on first use with the current activity.
        if (dialogManager == null) {
            dialogManager = new ConfirmDialog(getActivity());
        }
        return dialogManager;
    }

    public void showLoading() {
        getDialogManager().showProgressDialog(getActivity());
    }

    public void hideLoading() {
        getDialogManager().dismissDialog();
    }

    public void showNetworkErr() {
        // Hides the loading dialog first so it does not stay above the status page.
        hideLoading();
        showStatus(new NetworkErrorFragment());
    }

    public void showNoData(CharSequence msg) {
        hideLoading();
        showStatus(NoDataFragment.newInstance(0, msg));
    }

    /** Takes away the loading dialog and any status page. */
    public void hideStatus() {
        hideLoading();
        // getChildFragmentManager throws when the page is not added, hence the isAdded guard.
        FragmentManager fm = isAdded() ? getChildFragmentManager() : null;
        Fragment status = fm == null ? null : fm.findFragmentByTag(STATUS_TAG);
        if (status != null) {
            // commitAllowingStateLoss does not throw after the state is saved, but then the
            // removal can be lost on restore.
            fm.beginTransaction().remove(status).commitAllowingStateLoss();
        }
    }

    /** What a status page's retry does: load again. */
    public View.OnClickListener getLoadListener() {
        // A new listener on each call; it reloads through onReloadData.
        return v -> onReloadData();
    }

    private static final String STATUS_TAG = "STATUS_TAG";

    /** Shows a status page in the page's status_layout, when it has one. */
    private void showStatus(StatusFragment status) {
        // Pages without a status_layout view show no status page at all.
        View layout = mView == null ? null : mView.findViewById(com.lannolio.live.R.id.status_layout);
        if (layout == null || !isAdded()) {
            return;
        }
        status.setLoadListener(getLoadListener());
        // Replacing under one fixed tag keeps at most one status page, which hideStatus finds by
        // that tag.
        getChildFragmentManager().beginTransaction().replace(layout.getId(), status, STATUS_TAG).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // Dismissed here so the dialog does not outlive the page.
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        // Matches the register in onCreate.
        CoreManager.unregister(this);
        super.onDestroy();
    }
}
