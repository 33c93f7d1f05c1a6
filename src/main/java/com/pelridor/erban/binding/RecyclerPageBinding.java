/*
 * Holds the empty-state image and the RecyclerView for a country list page, along with nullable
 * slots for a CountryAdapter, a CountryViewModel and a CountryClickHandler. The constructor stores
 * only the image and the list.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.home.fragment.CountryAdapter;
import com.lannolio.live.home.fragment.CountryClickHandler;
import com.lannolio.live.home.viewmodel.CountryViewModel;

public abstract class RecyclerPageBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivEmpty;
    @NonNull
    public final RecyclerView recyclerList;
    /**
     * These three slots are only declared here; this class never sets or reads them.
     */
    @Nullable
    protected CountryAdapter adapter;
    @Nullable
    protected CountryViewModel viewModel;
    @Nullable
    protected CountryClickHandler presenter;

    /**
     * The emptyTextView argument is accepted but not kept in any field.
     */
    protected RecyclerPageBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivEmpty
            , RecyclerView recyclerList
            , TextView emptyTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivEmpty = ivEmpty;
        this.recyclerList = recyclerList;
    }

}
