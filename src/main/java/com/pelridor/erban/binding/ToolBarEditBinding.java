/*
 * Exposes the back button, the toolbar and the edit text of a toolbar-with-input layout as public
 * final fields, filled by position from the constructor. The constructor forwards its first three
 * arguments to ViewDataBinding.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class ToolBarEditBinding
  extends ViewDataBinding
{
  public final DrawableTextView backButton;
  
  protected ToolBarEditBinding(Object paramObject, View paramView, int paramInt, DrawableTextView paramDrawableTextView, TextView paramTextView1, TextView paramTextView2, AppToolBar paramAppToolBar, EditText paramEditText)
  {
    super(paramObject, paramView, paramInt);
    this.backButton = paramDrawableTextView;
    this.toolBar = paramAppToolBar;
    this.inputEdit = paramEditText;
  }
  
  final public AppToolBar toolBar;
  final public EditText inputEdit;
}
