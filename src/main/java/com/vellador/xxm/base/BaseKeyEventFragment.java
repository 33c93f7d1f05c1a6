package com.vellador.xxm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;

/**
 * A page of a screen: inflates getLayoutId(), receives core events while it exists, and gets the
 * key events and activity results its activity passes on.
 */
public abstract class BaseKeyEventFragment extends Fragment {
    private ConfirmDialog dialogManager;
    /** The inflated page, under the names the pages use for it. */
    protected View mView;
    protected View rootView;
    protected View mRootView;
    /** The activity the page is attached to. */
    protected Context mContext;
    protected Context context;

    public abstract int getLayoutId();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CoreManager.register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        rootView = mView;
        mRootView = mView;
        return mView;
    }

    public ConfirmDialog getDialogManager() {
        if (dialogManager == null) {
            dialogManager = new ConfirmDialog(getActivity());
        }
        return dialogManager;
    }

    public void toast(String text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    /** True when this page used the key, so the activity skips its own handling. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if (dialogManager != null) {
            dialogManager.dismissDialog();
        }
        CoreManager.unregister(this);
        super.onDestroy();
    }
}
