/*
 * Abstract binding for a room header layout that keeps one view, closeIcon, and a protected click
 * listener that only a subclass can assign. The constructor passes the binding component, root and
 * local field count to ViewDataBinding and stores imageView as closeIcon.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentRoomHeaderBinding extends ViewDataBinding {

    public final ImageView closeIcon;

    protected View.OnClickListener clickListener;

    protected FragmentRoomHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout linearLayout, ImageView imageView, TextView text,
            LinearLayout linearLayoutSub, RecyclerView recyclerView, EditText editText,
            RelativeLayout normalLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = imageView;
    }
}
