/*
 * Keeps public references to the label, container, icon background and value text of a level item
 * layout. The constructor fills them once, after the base ViewDataBinding setup.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.vellador.xxm.ui.widget.LevelView;
import com.hncxco.library_ui.widget.DrawableTextView;

public abstract class LevelItemBaseBinding extends ViewDataBinding {

    // 视图项
    public final DrawableTextView labelText;
    public final RelativeLayout container;
    public final ImageView iconBackground;
    public final TextView valueText;

    /**
     * Arguments bind by position, so a subclass must pass its views in exactly this order.
     */
    protected LevelItemBaseBinding(Object bindingComponent, View root, int localFieldCount, DrawableTextView labelText, RelativeLayout container, ImageView iconBackground, ImageView itemLine, ImageView iconSrc, LevelView userLevelView, View viewLine, TextView valueText, TextView trailingText) {
        super(bindingComponent, root, localFieldCount);
        this.labelText = labelText;
        this.container = container;
        this.iconBackground = iconBackground;
        this.valueText = valueText;
    }
}
