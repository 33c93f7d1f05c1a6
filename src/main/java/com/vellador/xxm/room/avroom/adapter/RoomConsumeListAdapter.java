/*
 * Shows a room ranking. setNewData puts the first three entries into dedicated slots in a header
 * view and the rest into list rows numbered from 4. rankType picks between gold display (1) and
 * charm display (any other value) for both the value icon and the level shown. setHeaderView must
 * be given the header before setNewData receives non-empty data, because the slot binding reads
 * headerView.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomConsumeListAdapter extends BaseQuickAdapter<RoomConsumeInfo, BaseViewHolder> {

    /**
     * Not read anywhere in this class.
     */
    public int sortIndex;
    /**
     * Read at bind time, so a change affects only rows and slots bound afterwards.
     */
    public int rankType = 1;
    /**
     * Kept so setNewData can re-add or remove the same header; stays null until setHeaderView is
     * called.
     */
    private View headerView;

    public RoomConsumeListAdapter(Context context) {
        super(R.layout.list_item_room_consume);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomConsumeInfo item) {
        if (item == null) {
            return;
        }
        // In list rows the gender view is always hidden; the sum is formatted with
        // NumberFormatUtils.
        helper.setText(R.id.nick, item.getNick()).setGone(R.id.gender, true).setText(R.id.coin_text,
                NumberFormatUtils.format(item.getSumGold()))
                .setImageResource(R.id.iv_coin_img, (rankType == 1? R.drawable.ic_gold : R.drawable.ic_ranking_charm));
        LinearLayout linearLayout = helper.getView(R.id.ll_coin_text);
        linearLayout.setVisibility(View.VISIBLE);
        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadAvatar(mContext, item.getAvatar(), avatar, true);
        TextView tvIndex = helper.getView(R.id.auction_number_text);

        LevelView levelView = helper.getView(R.id.level_info_room_user_list);
        // The other level is set to 0 so that a row shows only one kind of level.
        if (rankType == 1) {
            levelView.setExperLevel(item.getExperLevel());
            levelView.setCharmLevel(0);
        } else {
            levelView.setCharmLevel(item.getCharmLevel());
            levelView.setExperLevel(0);
        }

        // the top three are shown in the header, so list rows start at rank 4
        int index = helper.getAdapterPosition() - getHeaderLayoutCount() + 1 + 3;
        // Example: with one header, adapter position 1 gives 1 - 1 + 1 + 3 = 4.
        tvIndex.setText(String.valueOf(index));
    }

    @Override
    public int setHeaderView(View header) {
        headerView = header;
        return super.setHeaderView(header);
    }

    @Override
    public void setNewData(List<RoomConsumeInfo> data) {
        List<RoomConsumeInfo> headData = new ArrayList<>();
        List<RoomConsumeInfo> consumeInfos = new ArrayList<>();
        if (data != null) {
            if (data.size() > 3) {
                headData.addAll(data.subList(0, 3));
                consumeInfos.addAll(data.subList(3, data.size()));
            } else {
                headData.addAll(data);
            }
        }
        if (headData.size() > 0) {
            setHeaderView(headerView);
            // Slots with no entry are bound with null so bindRankItem hides them, which clears
            // anything left from a previous call.
            if (headData.size() == 1) {
                bindFirstRank(headData.get(0));
                bindSecondRank(null);
                bindThirdRank(null);
            } else if (headData.size() == 2) {
                bindFirstRank(headData.get(0));
                bindSecondRank(headData.get(1));
                bindThirdRank(null);
            } else {
                bindTopThree(headData);
            }
        } else {
            removeHeaderView(headerView);
        }
        super.setNewData(consumeInfos);
    }

    /**
     * The first slot has no value-text view, so null is passed and bindRankItem skips that view.
     */
    private void bindFirstRank(RoomConsumeInfo item) {
        CircleImageView avatar = headerView.findViewById(R.id.avatar_first);
        TextView nickname = headerView.findViewById(R.id.nickname_first);
        LevelView levelView = headerView.findViewById(R.id.level_view_first);
        ImageView gendar = headerView.findViewById(R.id.iv_gender);
        TextView value = headerView.findViewById(R.id.tv_first_value);
        TextView valueText = null;
        bindRankItem(item, avatar, nickname, levelView, gendar, value, valueText);
    }

    private void bindSecondRank(RoomConsumeInfo item) {
        CircleImageView avatar = headerView.findViewById(R.id.avatar_second);
        TextView nickname = headerView.findViewById(R.id.nickname_second);
        LevelView levelView = headerView.findViewById(R.id.level_view_second);
        ImageView gendar = headerView.findViewById(R.id.iv_gender_second);
        TextView value = headerView.findViewById(R.id.tv_second_value);
        TextView valueText = headerView.findViewById(R.id.tv_second_value_text);
        bindRankItem(item, avatar, nickname, levelView, gendar, value, valueText);
    }

    private void bindThirdRank(RoomConsumeInfo item) {
        CircleImageView avatar = headerView.findViewById(R.id.avatar_third);
        TextView nickname = headerView.findViewById(R.id.nickname_third);
        LevelView levelView = headerView.findViewById(R.id.level_view_third);
        ImageView gendar = headerView.findViewById(R.id.iv_gender_third);
        TextView value = headerView.findViewById(R.id.tv_third_value);
        TextView valueText = headerView.findViewById(R.id.tv_third_value_text);
        bindRankItem(item, avatar, nickname, levelView, gendar, value, valueText);
    }

    /**
     * Binds indexes 0 to 2 only and ignores any entry beyond the third; it binds nothing when
     * mContext is null.
     */
    private void bindTopThree(List<RoomConsumeInfo> list) {
        if (mContext == null || CollectionUtils.isEmpty(list)) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                bindFirstRank(list.get(0));
            } else if (i == 1) {
                bindSecondRank(list.get(1));
            } else if (i == 2) {
                bindThirdRank(list.get(2));
            }
        }
    }

    /**
     * Fills one header slot from item, or clears it when item is null. A gender of 1 gives the
     * male icon, and any other value, including 0, gives the female icon. The avatar's tag holds
     * the uid.
     */
    private void bindRankItem(RoomConsumeInfo item, CircleImageView avatar, TextView nickname,
                              LevelView levelView, ImageView gendar, TextView value, TextView valueText) {

        if (item != null) {
            ImageLoader.loadAvatar(mContext, item.getAvatar(), avatar);
            avatar.setTag(item.getUid());
            nickname.setText(item.getNick());
            levelView.setVisibility(View.VISIBLE);
            gendar.setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
            value.setText(NumberFormatUtils.format(item.getSumGold()));
            if (valueText != null) {
                valueText.setVisibility(View.VISIBLE);
            }
            // A tap opens the profile of getCtrbUid, not the uid stored in the tag.
            avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openUserInfo(item);
                }
            });
            // setCompoundDrawables uses the drawable's own bounds, so they are set by hand.
            // Example: at density 2, size is 34, and the bounds 0,2,34,34 give a 34 by 32 icon.
            int size = ScreenUtil.dip2px(17);
            if (rankType == 1) {//金币排行榜
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_gold);
                drawable.setBounds(0, 2, size, size);
                value.setCompoundDrawables(drawable, null, null, null);
                levelView.setExperLevel(item.getExperLevel());
                levelView.setCharmLevel(0);
            } else {//魅力排行榜
                Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_ranking_charm);
                drawable.setBounds(0, 2, size, size);
                value.setCompoundDrawables(drawable, null, null, null);
                levelView.setCharmLevel(item.getCharmLevel());
                levelView.setExperLevel(0);
            }
        } else {
            // An empty slot shows the default avatar and loses its click handler, so tapping it
            // opens nothing.
            ImageLoader.loadAvatar(mContext, R.drawable.ic_default_circle_avatar, avatar);
            avatar.setOnClickListener(null);
            nickname.setVisibility(View.INVISIBLE);
            if (valueText != null) {
                valueText.setVisibility(View.GONE);
            }
            avatar.setOnClickListener(null);
        }

        // These run for both cases and decide the final visibility: for null, all four views
        // become GONE, which replaces the earlier INVISIBLE on the nickname.
        nickname.setVisibility(item == null ? View.GONE : View.VISIBLE);
        levelView.setVisibility(item == null ? View.GONE : View.VISIBLE);
        gendar.setVisibility(item == null ? View.GONE : View.VISIBLE);
        value.setVisibility(item == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Public, so it can also be called from outside; a null entry is ignored.
     */
    public void openUserInfo(RoomConsumeInfo data) {
        if (data == null) {
            return;
        }
        UserInfoActivity.start(mContext, data.getCtrbUid());
    }
}
