/*
 * Connects TurntableResultDialog's view fields and click handler to the inflated layout. The
 * constructor looks up every required view by id and casts it, then routes clicks on the relive
 * and close buttons to onViewClicked. unbind reverses this by nulling the fields and removing the
 * listeners.
 */
package com.vellador.xxm.room.game.Turntable;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class TurntableResultDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here to detect a second call.
     */
    private TurntableResultDialog target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View viewTvResultRelive;
    private View viewTvResultClose;

    public TurntableResultDialog_ViewBinding(final TurntableResultDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type, putting the quoted field name in the message.
        target.ivResultHeader = Utils.findRequiredViewAsType(source, R.id.iv_result_header, "field 'ivResultHeader'", ImageView.class);
        target.tvResultName = Utils.findRequiredViewAsType(source, R.id.tv_result_name, "field 'tvResultName'", TextView.class);
        target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tv_result_tips, "field 'tvResultTips'", TextView.class);
        target.tvResultWinGold = Utils.findRequiredViewAsType(source, R.id.tv_result_win_gold, "field 'tvResultWinGold'", TextView.class);
        target.tvResultReliveGold = Utils.findRequiredViewAsType(source, R.id.tv_result_relive_gold, "field 'tvResultReliveGold'", TextView.class);
        target.tvResultTime = Utils.findRequiredViewAsType(source, R.id.tv_result_time, "field 'tvResultTime'", TextView.class);
        // Looked up first as a plain View so the same reference can get the click listener and be
        // stored for unbind, then cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_result_relive, "field 'tvResultRelive' and method 'onViewClicked'");
        target.tvResultRelive = Utils.castView(view, R.id.tv_result_relive, "field 'tvResultRelive'", TextView.class);
        viewTvResultRelive = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked.
        // This adds to the button's own disable in the relive path.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_result_close, "field 'tvResultClose' and method 'onViewClicked'");
        target.tvResultClose = Utils.castView(view, R.id.tv_result_close, "field 'tvResultClose'", TextView.class);
        viewTvResultClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.tvWinNick = Utils.findRequiredViewAsType(source, R.id.tv_win_nick, "field 'tvWinNick'", TextView.class);
        target.ivResultBg = Utils.findRequiredViewAsType(source, R.id.iv_result_bg, "field 'ivResultBg'", ImageView.class);
        target.svgaTurntableWin = Utils.findRequiredViewAsType(source, R.id.svga_turntable_win, "field 'svgaTurntableWin'", SVGAImageView.class);
    }

    @Override
    public void unbind() {
        TurntableResultDialog target = this.target;
        // A second unbind throws instead of running on cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the dialog from using views after its view is destroyed.
        target.ivResultHeader = null;
        target.tvResultName = null;
        target.tvResultTips = null;
        target.tvResultWinGold = null;
        target.tvResultReliveGold = null;
        target.tvResultTime = null;
        target.tvResultRelive = null;
        target.tvResultClose = null;
        target.tvWinNick = null;
        target.ivResultBg = null;
        target.svgaTurntableWin = null;

        // Removing the listeners drops the anonymous classes that hold the dialog, so the views no
        // longer reference it.
        viewTvResultRelive.setOnClickListener(null);
        viewTvResultRelive = null;
        viewTvResultClose.setOnClickListener(null);
        viewTvResultClose = null;
    }
}
