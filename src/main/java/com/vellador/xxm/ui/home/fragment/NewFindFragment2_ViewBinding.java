package com.vellador.xxm.ui.home.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;

/**
 * Fills the view fields of NewFindFragment2 from the layout and clears them again on unbind.
 */
public class NewFindFragment2_ViewBinding implements Unbinder {
    private NewFindFragment2 target;

    public NewFindFragment2_ViewBinding(NewFindFragment2 target, View source) {
        this.target = target;

        target.vpFind = Utils.findRequiredViewAsType(source, R.id.vp_find, "field 'vpFind'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    }

    @Override
    public void unbind() {
        NewFindFragment2 target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.vpFind = null;
        target.magicIndicator = null;
    }
}
