/*
 * Abstract binding for a country list screen. It exposes an image view and a RecyclerView, and it
 * holds three data variables: a close action listener, a list adapter and a view model. Subclasses
 * pass the views found in the layout to the constructor and fill in the variables.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.home.viewmodel.CountryViewModel;
import com.lannolio.live.ui.page.home.find.activity.CountryListActivity;
import com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter;

public abstract class CountryListBinding extends ViewDataBinding {

    // views
    public final ImageView mImageView;
    public final RecyclerView mRecyclerView;
    // variables
    protected CountryListActivity.CloseAction mListener;
    protected CountryListAdapter mAdapter;
    protected CountryViewModel mViewModel;

    protected CountryListBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull ImageView imageView
        , @NonNull RecyclerView recyclerView
        , @NonNull TextView textView7
        ) {
        // This call must run first so the root view and observed field count are registered before
        // the fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.mImageView = imageView;
        this.mRecyclerView = recyclerView;
    }
}
