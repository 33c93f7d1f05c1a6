package com.vellador.xxm.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

/**
 * A page without a presenter: reads its arguments, inflates getLayoutId(), then runs
 * onFindViews, initViews, onSetListener, bindListeners, initiate, initData and loadData in that
 * order once its view exists.
 */
public abstract class BaseFragment3 extends Fragment {
    protected View mView;
    protected View rootView;
    protected View mRootView;
    protected Context mContext;
    private ConfirmDialog dialogManager;

    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInitArguments(getArguments() != null ? getArguments() : savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = getLayoutId() == 0 ? null : inflater.inflate(getLayoutId(), container, false);
        rootView = mView;
        mRootView = mView;
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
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
        hideLoading();
    }

    @Override
    public void onDestroy() {
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        super.onDestroy();
    }
}
