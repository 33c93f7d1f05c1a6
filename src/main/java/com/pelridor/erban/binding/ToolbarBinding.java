/*
 * Abstract base binding for a layout that exposes a single AppToolBar as a final field; subclasses
 * supply the views and the rebinding logic.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;

public abstract class ToolbarBinding extends ViewDataBinding {

    public final AppToolBar toolbar;

    protected ToolbarBinding(Object bindingComponent, View view, int localFieldCount, AppToolBar toolbar) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
    }

}
