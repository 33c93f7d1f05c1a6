/*
 * Connects five NewUserWelcomeDialog fields to views in its layout and sends tv_bottom clicks to
 * the dialog's no-argument onClick(). The required lookups fail straight away if an id is missing
 * or has the wrong type. unbind clears the fields and the listener exactly once, and a second call
 * throws.
 */
package com.vellador.xxm.ui.home.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;

public class NewUserWelcomeDialog_ViewBinding implements Unbinder {
    private NewUserWelcomeDialog target;

    /**
     * Kept only so that unbind can remove its click listener.
     */
    private View viewBottom;

    public NewUserWelcomeDialog_ViewBinding(final NewUserWelcomeDialog target, View source) {
        this.target = target;

        View view;
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
        target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.layoutMessage = Utils.findRequiredViewAsType(source, R.id.layout_message, "field 'layoutMessage'", LinearLayout.class);
        // tv_bottom is not a field on the dialog; the click carries no view, because the dialog
        // has only one action.
        view = Utils.findRequiredView(source, R.id.tv_bottom, "method 'onClick'");
        viewBottom = view;
        // Repeated taps in quick succession are ignored, so a double tap does not send two claim
        // requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick();
            }
        });
    }

    /**
     * target is nulled first, so a repeated call always reaches the throw.
     */
    @Override
    public void unbind() {
        NewUserWelcomeDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivImage = null;
        target.cardView = null;
        target.tvTitle = null;
        target.tvMessage = null;
        target.layoutMessage = null;

        // Removing the listener means the bottom view no longer calls into the dialog after it is
        // destroyed.
        viewBottom.setOnClickListener(null);
        viewBottom = null;
    }
}
