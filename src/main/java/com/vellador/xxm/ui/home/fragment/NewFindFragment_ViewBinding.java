/*
 * Both views are required, so binding throws if the root view lacks either id or holds a view of
 * the wrong type there. NewFindFragment binds in onViewCreated and unbinds in onDestroyView.
 */
package com.vellador.xxm.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

/**
 * Fills the view fields of NewFindFragment from the layout and clears them again on unbind.
 */
public class NewFindFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; null means the bindings are already cleared.
     */
    private NewFindFragment target;

    public NewFindFragment_ViewBinding(NewFindFragment target, View source) {
        this.target = target;

        target.vpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vpFind'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        NewFindFragment target = this.target;
        // A second unbind throws here instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpFind = null;
        target.magicIndicator = null;
    }
}
