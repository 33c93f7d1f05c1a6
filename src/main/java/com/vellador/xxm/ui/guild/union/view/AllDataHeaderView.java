/*
 * Header for the all-data list. It inflates guild_all_data_head into itself and keeps references
 * to the four total text views, the date-range text and a selector button. Clicks on the selector
 * are forwarded to an OnAllDataDateSelectListener when one has been set. The totals and the date
 * range are set by separate calls, so the host must call both.
 */
package com.vellador.xxm.ui.guild.union.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.NumberFormatUtils;

public class AllDataHeaderView extends LinearLayout {
    /**
     * Null until setOnViewListene is called. Clicks before then are ignored.
     */
    private OnAllDataDateSelectListener listener;
    private TextView charmText;
    private TextView startToEndText;
    private TextView diamondText;
    private TextView micTimeText;
    private TextView micDayText;
    private LinearLayout selectButton;

    public AllDataHeaderView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // The layout is attached to this view, so the findViewById calls below must come after
        // this line.
        inflate(context, R.layout.guild_all_data_head, this);
        selectButton = findViewById(R.id.ll_all_data_selete);
        startToEndText = findViewById(R.id.tv_start_to_end);
        charmText = findViewById(R.id.total_charm);
        diamondText = findViewById(R.id.total_diamond);
        micTimeText = findViewById(R.id.total_mic_time);
        micDayText = findViewById(R.id.total_mic_day);
        selectButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelectClick();
            }
        });
    }

    public void setHeaderData(MemberDetailDataBean.DataBean response) {
        // A null bean leaves the previously shown totals in place.
        if (response == null) {
            return;
        }
        charmText.setText(NumberFormatUtils.formatGold(response.getTotalGold()));
        diamondText.setText(NumberFormatUtils.formatDiamond(response.getTotalDiamond()));
        // Hours and days are shown as raw numbers, while gold and diamond go through
        // NumberFormatUtils.
        micTimeText.setText(response.getTotalMicHours() + "");
        micDayText.setText(response.getTotalMicDay() + "");
    }

    public void setOnViewListene (OnAllDataDateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The range is shown exactly as given. The caller builds the text.
     */
    public void setStartToEndDate (String startToEndDate) {
        startToEndText.setText(startToEndDate);
    }

    public interface OnAllDataDateSelectListener {
        public void onDateSelectClick ();
    }
}
