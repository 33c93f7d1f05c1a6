package com.lannolio.live.ui.base;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;

/**
 * A simple bind layout config: the layout id, its view model and the binding variables set on it.
 */
public class BindingConfig {

    private SparseArray bindingParams = new SparseArray<>();
    private int layoutId;
    private ViewModel viewModel;

    public BindingConfig(int layoutId, @Nullable ViewModel viewModel) {
        this.layoutId = layoutId;
        this.viewModel = viewModel;
    }

    public SparseArray getBindingParams() {
        return bindingParams;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public ViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The first non-null value for an id wins, and later adds for that id are ignored. A null
     * value can still be replaced. Returns this for chaining.
     */
    public BindingConfig addBindingParam(int variableId, Object value) {
        if (bindingParams.get(variableId) == null) {
            bindingParams.put(variableId, value);
        }
        return this;
    }

}
