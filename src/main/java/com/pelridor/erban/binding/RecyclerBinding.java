/*
 * Holds no views of its own, only two protected binding variables for a concrete subclass to bind:
 * a StateViewModel and a ListAdapter named layoutManager.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.ListAdapter;

import com.lannolio.live.viewmodel.StateViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    protected StateViewModel viewModel;
    protected ListAdapter layoutManager;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
