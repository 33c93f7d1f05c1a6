/*
 * Connects MyGuildHomeActivity's view fields to views in an inflated layout and sends clicks on
 * five of those views to its onViewClicked. The constructor looks up each id in the source view,
 * and a required view that is missing or has the wrong type stops it with an error. It keeps the
 * five clickable views so that unbind can remove their listeners after clearing every field it set
 * on the activity.
 */
package com.vellador.xxm.ui.me.guild.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.vellador.xxm.utils.CustomRoundAngleImageView;

public class MyGuildHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private MyGuildHomeActivity target;

    /**
     * The five clickable views are kept only so that unbind can remove their listeners.
     */
    private View viewImageView;

    private View viewSetting;

    private View viewBack;

    private View viewAllData;

    private View viewMonths;

    /**
     * Source is the root view the ids are looked up in; every lookup is required, so the layout
     * must contain all of them.
     */
    public MyGuildHomeActivity_ViewBinding(final MyGuildHomeActivity target, View source) {
        this.target = target;

        // Reused as a temporary for each view that gets a click listener.
        View view;
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", TextView.class);
        // Views that need both a field and a listener are found first and then cast, so the same
        // instance gets the listener; the description string goes into the error message when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.imageView, "field 'imageView' and method 'onViewClicked'");
        target.imageView = Utils.castView(view, R.id.imageView, "field 'imageView'", CustomRoundAngleImageView.class);
        viewImageView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks before forwarding the view to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds a view and casts it to the given class in one step; these
        // fields get no listener.
        target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
        target.unionId = Utils.findRequiredViewAsType(source, R.id.tv_union_id, "field 'unionId'", TextView.class);
        target.tvJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_join_time, "field 'tvJoinTime'", TextView.class);
        target.todayCharm = Utils.findRequiredViewAsType(source, R.id.today_harm, "field 'todayCharm'", TextView.class);
        target.lastWeekCharm = Utils.findRequiredViewAsType(source, R.id.last_week_charm, "field 'lastWeekCharm'", TextView.class);
        target.thisMonthCharm = Utils.findRequiredViewAsType(source, R.id.this_month_charm, "field 'thisMonthCharm'", TextView.class);
        target.todayDiamond = Utils.findRequiredViewAsType(source, R.id.today_diamond, "field 'todayDiamond'", TextView.class);
        target.lastWeekDiamond = Utils.findRequiredViewAsType(source, R.id.last_week_diamond, "field 'lastWeekDiamond'", TextView.class);
        target.totalDiamond = Utils.findRequiredViewAsType(source, R.id.total_diamond, "field 'totalDiamond'", TextView.class);
        target.thisMonthDiamond = Utils.findRequiredViewAsType(source, R.id.this_month_diamond, "field 'thisMonthDiamond'", TextView.class);
        target.todayMicTime = Utils.findRequiredViewAsType(source, R.id.today_mic_time, "field 'todayMicTime'", TextView.class);
        target.todayMicHour = Utils.findRequiredViewAsType(source, R.id.today_mic_hour, "field 'todayMicHour'", TextView.class);
        target.lastWeekMicTime = Utils.findRequiredViewAsType(source, R.id.last_week_mic_time, "field 'lastWeekMicTime'", TextView.class);
        target.totalMicTime = Utils.findRequiredViewAsType(source, R.id.total_mic_time, "field 'totalMicTime'", TextView.class);
        target.thisMonthMicTime = Utils.findRequiredViewAsType(source, R.id.this_month_mic_time, "field 'thisMonthMicTime'", TextView.class);
        target.lastWeekMicDay = Utils.findRequiredViewAsType(source, R.id.last_week_mic_day, "field 'lastWeekMicDay'", TextView.class);
        target.totalMicDay = Utils.findRequiredViewAsType(source, R.id.total_mic_day, "field 'totalMicDay'", TextView.class);
        target.thisMonthMicDay = Utils.findRequiredViewAsType(source, R.id.this_month_mic_day, "field 'thisMonthMicDay'", TextView.class);
        target.totalGold = Utils.findRequiredViewAsType(source, R.id.total_gold_coins, "field 'totalGold'", TextView.class);
        // The three layout containers are only assigned here; the activity changes their
        // visibility.
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.llAllData = Utils.findRequiredViewAsType(source, R.id.ll_all_data, "field 'llAllData'", LinearLayout.class);
        target.llWeeksData = Utils.findRequiredViewAsType(source, R.id.ll_weeks_data, "field 'llWeeksData'", LinearLayout.class);
        // The layout must declare an ImageView under this id, or castView fails.
        view = Utils.findRequiredView(source, R.id.ll_setting, "field 'll_setting' and method 'onViewClicked'");
        target.ll_setting = Utils.castView(view, R.id.ll_setting, "field 'll_setting'", ImageView.class);
        viewSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back, all-data and months views get only a listener and no field in the activity.
        view = Utils.findRequiredView(source, R.id.ll_balck, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_all_data, "method 'onViewClicked'");
        viewAllData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_months, "method 'onViewClicked'");
        viewMonths = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * A second call throws IllegalStateException because target was set to null by the first call.
     */
    @Override
    public void unbind() {
        MyGuildHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the activity's view fields are null, so methods that touch them must not run
        // after unbinding.
        target.submit = null;
        target.imageView = null;
        target.tvRealName = null;
        target.unionId = null;
        target.tvJoinTime = null;
        target.todayCharm = null;
        target.lastWeekCharm = null;
        target.thisMonthCharm = null;
        target.todayDiamond = null;
        target.lastWeekDiamond = null;
        target.totalDiamond = null;
        target.thisMonthDiamond = null;
        target.todayMicTime = null;
        target.todayMicHour = null;
        target.lastWeekMicTime = null;
        target.totalMicTime = null;
        target.thisMonthMicTime = null;
        target.lastWeekMicDay = null;
        target.totalMicDay = null;
        target.thisMonthMicDay = null;
        target.totalGold = null;
        target.llContent = null;
        target.llAllData = null;
        target.llWeeksData = null;
        target.ll_setting = null;

        // Removing the listeners drops the anonymous listeners' references to the activity along
        // with the stored views.
        viewImageView.setOnClickListener(null);
        viewImageView = null;
        viewSetting.setOnClickListener(null);
        viewSetting = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewAllData.setOnClickListener(null);
        viewAllData = null;
        viewMonths.setOnClickListener(null);
        viewMonths = null;
    }
}
