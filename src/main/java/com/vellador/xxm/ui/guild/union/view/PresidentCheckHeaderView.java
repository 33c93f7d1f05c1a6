/*
 * Header for the president's check-data list. It inflates president_check_data_head into itself
 * and fills four totals from a PresidentCheckDataBean.DataBean. Selector clicks are forwarded to
 * an OnPresidentDateSelectListener when one is set. The date-range text is set separately by the
 * host.
 */
package com.vellador.xxm.ui.guild.union.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.utils.NumberFormatUtils;

public class PresidentCheckHeaderView extends LinearLayout {
    /**
     * Null until setOnViewListene is called. Selector taps before that do nothing.
     */
    private OnPresidentDateSelectListener listener;
    private TextView charmText;
    private TextView diamondText;
    private TextView micTimeText;
    private TextView micDayText;
    private LinearLayout selectButton;
    private TextView startToEndText;

    public PresidentCheckHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.president_check_data_head, this);
        selectButton = findViewById(R.id.ll_all_data_selete);
        charmText = findViewById(R.id.total_charm);
        diamondText = findViewById(R.id.total_diamond);
        startToEndText = findViewById(R.id.tv_start_to_end);
        micTimeText = findViewById(R.id.total_mic_time);
        micDayText = findViewById(R.id.total_mic_day);
        // The null check runs on each click, so a listener set later still takes effect.
        selectButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelectClick();
            }
        });
    }

    public void setHeaderData(PresidentCheckDataBean.DataBean response) {
        // A null bean keeps the previous totals.
        if (response == null) {
            return;
        }
        charmText.setText(NumberFormatUtils.formatGold(response.getTotalGold()));
        diamondText.setText(NumberFormatUtils.formatDiamond(response.getTotalDiamond()));
        // Hours and days are written as plain numbers, without the formatting used for gold and
        // diamond.
        micTimeText.setText(response.getTotalMicHours() + "");
        micDayText.setText(response.getTotalMicDay() + "");
    }

    public void setOnViewListene (OnPresidentDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The caller supplies the whole range text. Nothing here formats dates.
     */
    public void setStartToEndDate (String startToEndDate) {
        startToEndText.setText(startToEndDate);
    }

    public interface OnPresidentDateSelectListener {
        public void onDateSelectClick ();
    }
}
