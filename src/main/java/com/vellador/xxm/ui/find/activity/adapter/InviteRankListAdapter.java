/*
 * Binds each invite-ranking entry into a list row: nickname, gold count formatted by
 * NumberFormatUtils, avatar, and a rank number taken from the row's position. Tapping the avatar
 * opens that entry's profile through UserInfoActivity.
 */
package com.vellador.xxm.ui.find.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.ui.find.activity.Bean.InviteBaen;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;

public class InviteRankListAdapter extends BaseQuickAdapter<InviteBaen.InviteRankBean, BaseViewHolder> {

    private Context mContext;


    public InviteRankListAdapter(Context context) {
        super(R.layout.list_item_invite_rank);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final InviteBaen.InviteRankBean item) {
        // A null entry returns before anything is set, so a reused row keeps the texts and image
        // it showed last.
        if (item == null) {
            return;
        }
        helper.setText(R.id.nick, item.getNick())
                .setText(R.id.coin_text, NumberFormatUtils.formatNumber((float) item.getGoldNum()));
        //头像
        ImageView ivPic = helper.getView(R.id.avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), ivPic, true);

        TextView tvAuctionNumber = helper.getView(R.id.auction_number_text);
        // The rank is the adapter position plus one and is not read from the entry, so the first
        // row shows 1 and the tenth shows 10.
        tvAuctionNumber.setText(String.valueOf(helper.getAdapterPosition() + 1));

        // A new listener is set on each bind and captures this row's item, so a reused row opens
        // the uid it was last bound to.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfoActivity.start(mContext, item.getUid());

            }
        });
    }
}
