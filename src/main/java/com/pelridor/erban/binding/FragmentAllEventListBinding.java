/*
 * Abstract binding that exposes the event list's single RecyclerView; a concrete subclass supplies
 * that view through the constructor.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentAllEventListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;

    protected FragmentAllEventListBinding(Object obj, View view, int i, RecyclerView recyclerView2) {
        super(obj, view, i);
        this.recyclerView = recyclerView2;
    }
}
