/*
 * Fills the same guild_all_data_item layout from the same row bean as GuildAllDataItemAdapter,
 * field for field. It starts with no data, so rows appear only once the host supplies a list
 * through the base adapter.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.bean.MemberDetailDataBean;
import com.vellador.xxm.utils.DateUtils;
import com.vellador.xxm.utils.NumberFormatUtils;

public class MemberDetailDataItemAdapter extends BaseQuickAdapter<MemberDetailDataBean.DataBean.UnionMemberDataBean, BaseViewHolder> {
    public MemberDetailDataItemAdapter() {
        super(R.layout.guild_all_data_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberDetailDataBean.DataBean.UnionMemberDataBean item) {
        // Skipping a null entry leaves whatever the recycled views last showed.
        if (item == null){
            return;
        }
        helper.setText(R.id.tv_date, DateUtils.format(item.getTime()+"","yyyy.MM.dd"));
        helper.setText(R.id.total_charm, NumberFormatUtils.formatGold(item.getTotalGold()));
        helper.setText(R.id.total_diamond,NumberFormatUtils.formatDiamond(item.getTotalDiamond()));
        helper.setText(R.id.total_mic_time,item.getMicTime()+"");
        // validDay is an int, so 7 is written as "7" into the mic-day column.
        helper.setText(R.id.total_mic_day,item.getValidDay()+"");
    }
}
