// Stand-in for androidx.databinding.ViewStubProxy: wraps a ViewStub of a bound layout and binds what it inflates.
package androidx.databinding;

import android.view.View;
import android.view.ViewStub;

public class ViewStubProxy {
    private ViewStub viewStub;
    private View root;
    private ViewDataBinding binding;
    private ViewDataBinding containingBinding;
    private ViewStub.OnInflateListener userListener;

    public ViewStubProxy(ViewStub viewStub) {
        this.viewStub = viewStub;
        viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                root = inflated;
                DataBindingComponent component = containingBinding != null ? containingBinding.getBindingComponent() : null;
                binding = DataBindingUtil.bind(component, inflated, stub.getLayoutResource());
                // Nothing rebinds the containing binding after inflation here; the library
                // invalidates it and forces its bindings to run, so the new views get their
                // values.
                ViewStubProxy.this.viewStub = null;
                if (userListener != null) {
                    userListener.onInflate(stub, inflated);
                    userListener = null;
                }
            }
        });
    }

    public void setContainingBinding(ViewDataBinding containingBinding) {
        this.containingBinding = containingBinding;
    }

    public boolean isInflated() {
        return root != null;
    }

    public View getRoot() {
        return root;
    }

    public ViewDataBinding getBinding() {
        return binding;
    }

    /** The stub, or null once it has been inflated and left the hierarchy. */
    public ViewStub getViewStub() {
        return viewStub;
    }

    public void setOnInflateListener(ViewStub.OnInflateListener listener) {
        if (viewStub != null) {
            userListener = listener;
        }
    }
}
