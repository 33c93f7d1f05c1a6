/*
 * Abstract base for a binding that has no variables and exposes no views. It only forwards the
 * binding component, the root and the observed-field count to ViewDataBinding.
 */
package com.pelridor.erban.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBinding extends ViewDataBinding {
    protected SingleFrameBinding(final Object o, final View view, final int v) {
        super(o, view, v);
    }
}
