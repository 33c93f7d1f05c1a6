/*
 * Lists guild members with avatar, nickname, gender icon, wealth level, and gold, diamond,
 * mic-time and day totals. Tapping a row's ll_titlebar opens GuildAllDataActivity for that member,
 * passing uid, nick and the adapter's current time range as extras. The range is set at
 * construction and can later be replaced through setTimeRange.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.activity.GuildAllDataActivity;
import com.vellador.xxm.ui.me.guild.bean.PresidentCheckDataBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;

public class PresidentCheckDataItemAdapter extends BaseQuickAdapter<PresidentCheckDataBean.DataBean.UnionMemberDataBean, BaseViewHolder> {
    /**
     * Shared by all rows and read only at the moment a row is tapped.
     */
    private String startTime;
    private String endTime;

    public PresidentCheckDataItemAdapter(String startTime, String endTime) {
        super(R.layout.president_check_data_item);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, PresidentCheckDataBean.DataBean.UnionMemberDataBean item) {
        if (item == null) {
            return;
        }
        // Forced visible on every bind, so each row shows setting_right whatever state its
        // recycled view had.
        helper.setVisible(R.id.setting_right, true);
        helper.setOnClickListener(R.id.ll_titlebar, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GuildAllDataActivity.class);
                // uid is an int, so the receiving activity has to read it back as an int extra;
                // reading it as a string returns null.
                intent.putExtra("uid", item.getUid());
                intent.putExtra("nick", item.getNick());
                intent.putExtra("startTime", startTime);
                intent.putExtra("endTime", endTime);
                mContext.startActivity(intent);
            }
        });
        ImageView imageView = helper.getView(R.id.imageView);
        LevelView levelView = helper.getView(R.id.level_info);
        ImageView ivGender = helper.getView(R.id.iv_gender);
        ImageLoader.loadCircle(mContext, item.getAvatar(), imageView, R.drawable.ic_default_circle_avatar);
        helper.setText(R.id.mt_userName, item.getNick());
        // Each branch sets visibility explicitly because rows are recycled. A value of 1 or 2
        // picks its icon, and any other value, such as 0, hides the icon instead of leaving the
        // previous row's.
        if (item.getGender() == 1) {
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_1));
            ivGender.setVisibility(View.VISIBLE);
        } else if (item.getGender() == 2) {
            ivGender.setBackground(mContext.getResources().getDrawable(R.drawable.ic_gender_2));
            ivGender.setVisibility(View.VISIBLE);
        } else {
            ivGender.setVisibility(View.GONE);
        }
        // The view is hidden for a level of 0 or below, but it still receives the value on the
        // following line.
        if (item.getWeglthlLevel() > 0) {
            levelView.setVisibility(View.VISIBLE);
        } else {
            levelView.setVisibility(View.GONE);
        }
        levelView.setExperLevel(item.getWeglthlLevel());
        helper.setText(R.id.total_charm, NumberFormatUtils.formatGold(item.getTotalGold()));
        helper.setText(R.id.total_diamond, NumberFormatUtils.formatDiamond(item.getTotalDiamond()));
        helper.setText(R.id.total_mic_time, item.getMicTime() + "");
        // countDay fills the mic-day column here, where the member-detail rows use validDay.
        helper.setText(R.id.total_mic_day, item.getCountDay() + "");
    }

    /**
     * Taps on rows that are already bound use the new range at once, since the click handlers read
     * these fields when they fire. The visible totals are not rebound by this call.
     */
    public void setTimeRange(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
