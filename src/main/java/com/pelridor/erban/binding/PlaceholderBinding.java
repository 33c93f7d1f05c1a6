/*
 * Adds only two protected variables, a state view model and a list adapter, to ViewDataBinding; it
 * holds no view references.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannolio.live.viewmodel.StateViewModel;

public abstract class PlaceholderBinding extends ViewDataBinding
{
  protected StateViewModel viewModel;
  protected androidx.recyclerview.widget.ListAdapter adapter;

  protected PlaceholderBinding(Object paramObject, View paramView, int paramInt)
  {
    super(paramObject, paramView, paramInt);
  }

}
