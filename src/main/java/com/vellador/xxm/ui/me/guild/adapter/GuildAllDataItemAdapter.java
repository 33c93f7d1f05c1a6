/*
 * Renders each UnionMemberDataBean as one guild_all_data_item row showing date, gold, diamond,
 * mic-time and valid-day totals. The list is handed in at construction, unlike
 * MemberDetailDataItemAdapter, which binds the same layout but starts empty.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.DateUtils;
import com.vellador.xxm.utils.NumberFormatUtils;

import java.util.List;

public class GuildAllDataItemAdapter extends BaseQuickAdapter<MemberDetailDataBean.DataBean.UnionMemberDataBean, BaseViewHolder> {
    public GuildAllDataItemAdapter(List<MemberDetailDataBean.DataBean.UnionMemberDataBean> data) {
        super(R.layout.guild_all_data_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailDataBean.DataBean.UnionMemberDataBean item) {
        if (item == null){
            return;
        }
        // The long time goes to DateUtils as its decimal text, so 12345 becomes "12345" before it
        // is formatted with the yyyy.MM.dd pattern.
        helper.setText(R.id.tv_date, DateUtils.format(item.getTime()+"","yyyy.MM.dd"));
        helper.setText(R.id.total_charm, NumberFormatUtils.formatGold(item.getTotalGold()));
        helper.setText(R.id.total_diamond,NumberFormatUtils.formatDiamond(item.getTotalDiamond()));
        // A double mic time prints in Java's default form, so 2.5 shows "2.5" and 3 shows "3.0".
        helper.setText(R.id.total_mic_time,item.getMicTime()+"");
        helper.setText(R.id.total_mic_day,item.getValidDay()+"");
    }
}
