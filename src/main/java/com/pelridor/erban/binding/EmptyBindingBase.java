/*
 * Abstract binding base that only forwards the binding component, root and local-field count to
 * ViewDataBinding.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBindingBase extends ViewDataBinding {

        protected EmptyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        ) {
            super(_bindingComponent, _root, _localFieldCount);
        }

}
