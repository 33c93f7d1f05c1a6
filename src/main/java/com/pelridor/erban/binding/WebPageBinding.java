/*
 * Abstract binding for a web page screen whose one field is the root ConstraintLayout, which
 * WebPageBindingImpl takes from slot 0 of its bindings array.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebPageBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    protected WebPageBinding(Object obj, View view, int i, ConstraintLayout constraintLayout, ProgressBar progressBar, WebView webView) {
        super(obj, view, i);
        this.rootLayout = constraintLayout;
    }
}
