/*
 * Binds one row of a draw-ranking list: cost, name, avatar, 1-based rank number, optional
 * experience level and a medal image for the top three. The rankStyle set at construction picks
 * one of two background and rank-color pairs. Every row uses the same layout, and each view is set
 * or hidden on every bind so recycled rows don't keep stale values.
 */
package com.vellador.xxm.room.egg.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.data.bean.UserDrawRankBean;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;

import java.util.Locale;

public class PoundEggRankListAdapter extends BaseQuickAdapter<UserDrawRankBean, BaseViewHolder> {

    private Context context;
    /**
     * A value of 1 selects one background and rank-number color; any other value selects the
     * second pair.
     */
    private int rankStyle;

    public PoundEggRankListAdapter(Context context, int rankStyle) {
        super(R.layout.list_item_room_consume);
        this.context = context;
        this.rankStyle = rankStyle;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserDrawRankBean item) {
        // A null item returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (item == null) {
            return;
        }
        // The total cost is shown as its plain decimal string.
        helper.setText(R.id.coin_text, String.format(Locale.US, String.valueOf(item.getTotalGoldCost())));
        helper.setText(R.id.nick, item.getUserName());

        LinearLayout llCoin = helper.getView(R.id.ll_coin_text);
        RelativeLayout clContainer = helper.getView(R.id.container);
        clContainer.setBackgroundResource(rankStyle == 1 ? R.drawable.shape_prize_claw_ranking_item : R.drawable.shape_prize_claw_ranking_big_item);

        ImageView userAvatar = helper.getView(R.id.avatar);
        ImageLoader.loadImage(mContext, item.getHeaderImg(), userAvatar, true);
        TextView auctionText = helper.getView(R.id.auction_number_text);
        // Adapter positions start at 0, so the first row shows "1".
        int position = helper.getAdapterPosition();
        auctionText.setText(position + 1 + "");
        auctionText.setTextColor(context.getResources().getColor(rankStyle == 1 ? R.color.color_FEC7FF : R.color.color_FFF1BE));
        LevelView mExperLevelView = helper.getView(R.id.level_info_room_user_list);

        ImageView ivCountry = helper.getView(R.id.iv_country_icon);
        // The level view is hidden for a level of 0 or below.
        if (item.getExperienceLevel() > 0) {
            mExperLevelView.setVisibility(View.VISIBLE);
            mExperLevelView.setExperLevel(item.getExperienceLevel());
        } else {
            mExperLevelView.setVisibility(View.GONE);
        }

        ImageView ivRankingHeader = helper.getView(R.id.iv_ranking_header);
        // Positions 0, 1 and 2 get the first, second and third medal images; every other row hides
        // the image, so a recycled row doesn't keep an old one.
        if (position == 0) {
            ivRankingHeader.setVisibility(View.VISIBLE);
            ivRankingHeader.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_gameranking_1));
        } else if (position == 1) {
            ivRankingHeader.setVisibility(View.VISIBLE);
            ivRankingHeader.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_gameranking_2));
        } else if (position == 2) {
            ivRankingHeader.setVisibility(View.VISIBLE);
            ivRankingHeader.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_gameranking_3));
        } else {
            ivRankingHeader.setVisibility(View.GONE);
        }
    }
}
