/*
 * Shows a room leaderboard of RoomConsumeInfo entries split in two. setNewData sends the first
 * three entries to a header view that is bound by hand, and only the rest to the list, whose rows
 * are numbered from 4. rankType, fixed at construction, chooses between charm level with the charm
 * icon and experience level with the gold icon, for both the header and the rows. The header
 * binders look up their views in the stored headerView, so setHeaderView must be called before
 * setNewData receives any entries. Header avatars get the listener from setAvatarClickListener at
 * bind time, so it must be set before the data arrives.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.zalbevia.room.queue.bean.RoomConsumeInfo;

import java.util.ArrayList;
import java.util.List;

public class RoomRankingListAdapter extends BaseQuickAdapter<RoomConsumeInfo, BaseViewHolder> {

    /**
     * Used for colors, drawables, image loading and name-based resource lookups; when it is null,
     * setNewData leaves the header unbound.
     */
    private Context context;
    /**
     * 0:魅力值，1：贡献值，2：房间贡献
     */
    private int rankType;
    /**
     * Kept from setHeaderView so the three podium slots can be found by id.
     */
    private View headerView;
    /**
     * Attached only to the three header avatars, never to list rows.
     */
    private View.OnClickListener avatarClickListener;

    /**
     * layoutResId is the row layout passed to the base adapter. rankType controls the icons,
     * colors and level shown in both the rows and the header.
     */
    public RoomRankingListAdapter( int layoutResId, Context context, int rankType, int levelType) {
        super(layoutResId);
        this.context = context;
        this.rankType = rankType;
    }

    /**
     * Binds one list row below the podium. Most views are set in both branches of each check
     * because rows are recycled and would otherwise keep the previous entry's state.
     */
    @Override
    protected void convert(BaseViewHolder helper, RoomConsumeInfo item) {
        // A null item returns early and leaves the recycled row showing its old content.
        if (item == null) {
            return;
        }
        // Subtracting the header count turns the adapter position into a 0-based data index, and
        // adding 1 makes it 1-based. For example, with one header the first data row has adapter
        // position 1, so 1 - 1 + 1 = 1, and adding 3 gives rank 4; the next row gives rank 5.
        int adapterPosition = helper.getAdapterPosition() - getHeaderLayoutCount() + 1;
        int position = adapterPosition + 3;//前三名在头部显示

        ImageView iconRankingNumber = helper.getView(R.id.iv_ranking_number);
        TextView tv_distance_item = helper.getView(R.id.tv_distance_item);//排名下面的距离
        TextView textNumber = helper.getView(R.id.number);
        TextView rankingNumber = helper.getView(R.id.ranking_number);
        ImageView imCountry = helper.getView(R.id.iv_country_icon);
        ImageView imMemberLevel = helper.getView(R.id.iv_user_memberlevel);
        ImageView imGender = helper.getView(R.id.iv_gender);
        View ll_gold = helper.getView(R.id.ll_gold);
        ImageView imErbanNolevelBg = helper.getView(R.id.iv_good_num);//房间号背景ui
        TextView tv_erban_id = helper.getView(R.id.tv_user_id);//房间号
        TextView tv_medal_type = helper.getView(R.id.svga_medal_type);//勋章图标
        TextView tv_room_tag = helper.getView(R.id.tv_room_tag); // 会长，管理，房间标签

        ll_gold.setVisibility(View.VISIBLE);
        rankingNumber.setVisibility(View.VISIBLE);

        iconRankingNumber.setVisibility(View.GONE);
        LinearLayout mLl_content = helper.getView(R.id.ll_content);
        // Rank 4 is the first list row and gets the rounded white shape. Later ranks get a plain
        // white fill, and setBackgroundResource(0) first clears a rounded shape left on a recycled
        // rank-4 row.
        if (position == 4) {
            mLl_content.setBackgroundResource(R.drawable.shape_white1_r_18);
            rankingNumber.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rankingNumber.setText(String.valueOf(position));
        } else if (position > 4) {
            mLl_content.setBackgroundResource(0);
            mLl_content.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rankingNumber.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rankingNumber.setText(String.valueOf(position));
        }
        // rankType 0 uses the charm icon; every other rankType uses the gold icon.
        helper.setImageResource(R.id.number_tag, rankType != 0 ? R.drawable.ic_gold : R.mipmap.ic_ranking_charm);

        // In this list, room tags are always hidden and gender and level are always shown.
        tv_room_tag.setVisibility(View.GONE);
        imGender.setVisibility(View.VISIBLE);
        helper.getView(R.id.level_view).setVisibility(View.VISIBLE);
        //会员等级
        if (item.getMemberLevelNew() == 0) {
            // A level of 0 hides the badge. Otherwise the mipmap is looked up by name, so level 3
            // resolves ic_vip_3.
            imMemberLevel.setVisibility(View.GONE);
        } else {
            imMemberLevel.setVisibility(View.VISIBLE);
            setImageByName(imMemberLevel, "ic_vip_" + item.getMemberLevelNew());
        }
        //性别
        imGender.setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
        // Any non-null medal list shows the medal view, even an empty list.
        if(item.getPersonMedals()!=null){
            tv_medal_type.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(tv_medal_type,item.getPersonMedals());
        }else {
            tv_medal_type.setVisibility(View.GONE);
        }

        // List rows use a fixed "ID:" prefix, while the header slots use the me_user_id string
        // resource.
        tv_erban_id.setText("ID:" + item.getErBanNo());
        //增加房间号五级UI处理 start
        if (item.getErbanNoLevel() == 0) {
            // Level 0 hides the number background and greys the ID text.
            imErbanNolevelBg.setVisibility(View.GONE);
            tv_erban_id.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            imErbanNolevelBg.setVisibility(View.VISIBLE);
            // The drawable name is built from the level, so level 2 resolves ic_erban_no_level_02;
            // the ID text then turns yellow.
            int resId = context.getResources().getIdentifier("ic_erban_no_level_0" + item.getErbanNoLevel(), "drawable", context.getPackageName());
            imErbanNolevelBg.setImageDrawable(context.getResources().getDrawable(resId));
            tv_erban_id.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
        }
        //增加房间号五级UI处理 end
        if (rankType == 0) {
            ((LevelView) helper.getView(R.id.level_view)).setCharmLevel(item.getCharmLevel());
            // The charm ranking colors the value and the distance text with its own pink; every
            // other rankType uses the orange set in the else branch.
            textNumber.setTextColor(context.getResources().getColor(R.color.color_ff4e8e));
            tv_distance_item.setTextColor(context.getResources().getColor(R.color.color_ff4e8e));
        } else {
            ((LevelView) helper.getView(R.id.level_view)).setExperLevel(item.getExperLevel());
            textNumber.setTextColor(context.getResources().getColor(R.color.color_FFC059));
            tv_distance_item.setTextColor(context.getResources().getColor(R.color.color_FFC059));
        }

        ImageLoader.display(context, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));
        ((TextView) helper.getView(R.id.nickname)).setText(item.getNick());
        // The shown value is always sumGold, whatever the rankType, formatted by
        // NumberFormatUtils.
        textNumber.setText(NumberFormatUtils.format(item.getSumGold()));
        // A null or empty country code hides the flag.
        if (!TextUtils.isEmpty(item.getCountryCode())) {
            imCountry.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(imCountry, null, item.getCountryCode());
        } else {
            imCountry.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the header before passing it on, so the podium binders can reach its views; this must
     * happen before setNewData.
     */
    @Override
    public int setHeaderView(View header) {
        headerView = header;
        return super.setHeaderView(header);
    }

    /**
     * Splits the input into the top three and the remainder. With 10 entries, 3 go to the header
     * and 7 become rows ranked 4 to 10. With 2 entries, both go to the header and the list is
     * empty. With null, neither gets anything. addAll copies into new ArrayLists, so the adapter
     * doesn't hold subList views of the caller's list.
     */
    @Override
    public void setNewData(List<RoomConsumeInfo> list) {
        List<RoomConsumeInfo> data1 = new ArrayList<>();
        List<RoomConsumeInfo> data2 = new ArrayList<>();
        if (list != null) {
            if (list.size() > 3) {
                data1.addAll(list.subList(0, 3));
                data2.addAll(list.subList(3, list.size()));
            } else {
                data1.addAll(list);
            }
        }

        // Only slots that have an entry are rebound. With fewer than three entries, the remaining
        // podium slots keep whatever they showed before.
        bindTopRankers(data1);
        super.setNewData(data2);
    }

    /**
     * Only delegates to the base adapter.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    /**
     * Only delegates to the base adapter.
     */
    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Returns early when there is no context or the list is empty. Otherwise entry i goes to
     * podium slot i, and setNewData keeps the list to at most three entries.
     */
    private void bindTopRankers(List<RoomConsumeInfo> data) {
        if (context == null || CollectionUtils.isListEmpty(data)) {
            return;
        }

        for (int i = 0; i < data.size(); i++) {
            if (i == 0) {
                bindFirstRank(data.get(0));
            } else if (i == 1) {
                bindSecondRank(data.get(1));
            } else if (i == 2) {
                bindThirdRank(data.get(2));
            }
        }
    }

    /**
     * The first slot passes null for the value-text view, so bindRankItem skips hiding it. The
     * second and third slots pass theirs to be hidden.
     */
    private void bindFirstRank(RoomConsumeInfo consumeInfo) {
        // 第一名
        CircleImageView avatarFirst = headerView.findViewById(R.id.avatar_first);
        TextView nicknameFirst = headerView.findViewById(R.id.nickname_first);
        LevelView levelViewFirst = headerView.findViewById(R.id.level_view_first);
        ImageView im_gender = headerView.findViewById(R.id.iv_gender);
        ImageView im_user_memberlevel_first = headerView.findViewById(R.id.iv_user_memberlevel_first);
        TextView tv_value_first = headerView.findViewById(R.id.tv_first_value);
        TextView tv_medal_type_first = headerView.findViewById(R.id.tv_first_medal_type);
        bindRankItem(consumeInfo, avatarFirst, nicknameFirst, levelViewFirst, im_gender, im_user_memberlevel_first,
                tv_value_first, null, headerView.findViewById(R.id.iv_country_first), headerView.findViewById(R.id.im_erbanNoLevel), headerView.findViewById(R.id.tv_erban_id1), tv_medal_type_first, headerView.findViewById(R.id.tv_room_tag1));
    }

    private void bindSecondRank(RoomConsumeInfo consumeInfo) {
        // 第二名
        CircleImageView avatarFirst = headerView.findViewById(R.id.avatar_second);
        TextView nicknameFirst = headerView.findViewById(R.id.nickname_second);
        LevelView levelViewFirst = headerView.findViewById(R.id.level_view_second);
        ImageView im_gender = headerView.findViewById(R.id.iv_gender_second);
        ImageView im_user_memberlevel_first = headerView.findViewById(R.id.iv_user_memberlevel_second);
        TextView tv_value_first = headerView.findViewById(R.id.tv_second_value);
        ImageView im_erbanNoLeve2 = headerView.findViewById(R.id.im_erbanNoLeve2);
        TextView tv_erban_id2 = headerView.findViewById(R.id.tv_erban_id2);
        TextView tv_medal_type_first = headerView.findViewById(R.id.tv_second_medal_type);
        TextView tv_room_tag2 = headerView.findViewById(R.id.tv_room_tag2);
        bindRankItem(consumeInfo, avatarFirst, nicknameFirst, levelViewFirst, im_gender, im_user_memberlevel_first,
                tv_value_first, headerView.findViewById(R.id.tv_second_value_text), headerView.findViewById(R.id.iv_country_second)
                , im_erbanNoLeve2, tv_erban_id2, tv_medal_type_first, tv_room_tag2);
    }

    private void bindThirdRank(RoomConsumeInfo consumeInfo) {
        // 第三名
        CircleImageView avatarFirst = headerView.findViewById(R.id.avatar_third);
        TextView nicknameFirst = headerView.findViewById(R.id.nickname_third);
        LevelView levelViewFirst = headerView.findViewById(R.id.level_view_third);
        ImageView im_gender = headerView.findViewById(R.id.iv_gender_third);
        ImageView im_user_memberlevel_first = headerView.findViewById(R.id.iv_user_memberlevel_third);
        TextView tv_value_first = headerView.findViewById(R.id.tv_third_value);
        TextView tv_medal_type_first = headerView.findViewById(R.id.tv_third_medal_type);
        bindRankItem(consumeInfo, avatarFirst, nicknameFirst, levelViewFirst, im_gender, im_user_memberlevel_first,
                tv_value_first, headerView.findViewById(R.id.tv_third_value_text), headerView.findViewById(R.id.iv_country_third)
                , headerView.findViewById(R.id.im_erbanNoLeve3), headerView.findViewById(R.id.tv_erban_id3), tv_medal_type_first, headerView.findViewById(R.id.tv_room_tag3));
    }

    /**
     * Fills one podium slot. It mirrors convert but differs in a few ways: a level-0 ID is white,
     * the ID prefix comes from a string resource, the value icon is set in code, and the avatar is
     * tagged with the entry's ctrb uid for the shared click listener.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindRankItem(RoomConsumeInfo consumeInfo, CircleImageView avatar, TextView nickname, LevelView levelView,
                              ImageView im_gender, ImageView im_user_memberlevel, TextView tv_value, TextView tv_value_text
            , ImageView iv_country, ImageView imErbanlevel, TextView tvErbannerLevel, TextView tvMedalType, TextView tvRoomTag) {
        levelView.setVisibility(View.VISIBLE);
        tvRoomTag.setVisibility(View.GONE);
        // Shown here first and hidden again below when the member level is 0.
        im_user_memberlevel.setVisibility(View.VISIBLE);
        im_gender.setVisibility(View.VISIBLE);
        im_gender.setImageResource(consumeInfo.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
        if(consumeInfo.getPersonMedals()!=null){
            tvMedalType.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(tvMedalType,consumeInfo.getPersonMedals());
        }else {
            tvMedalType.setVisibility(View.GONE);
        }
        tvErbannerLevel.setText(tvErbannerLevel.getContext().getString(R.string.me_user_id) + consumeInfo.getErBanNo());
        //增加房间号五级UI处理 start
        if (consumeInfo.getErbanNoLevel() == 0) {
            imErbanlevel.setVisibility(View.GONE);
            tvErbannerLevel.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            imErbanlevel.setVisibility(View.VISIBLE);
            int resId = context.getResources().getIdentifier("ic_erban_no_level_0" + consumeInfo.getErbanNoLevel(), "drawable", context.getPackageName());
            imErbanlevel.setImageDrawable(context.getResources().getDrawable(resId));
            tvErbannerLevel.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
        }
        //增加房间号五级UI处理 end

        if (consumeInfo.getMemberLevelNew() == 0) {
            im_user_memberlevel.setVisibility(View.GONE);
        } else {
            im_user_memberlevel.setVisibility(View.VISIBLE);
            setImageByName(im_user_memberlevel, "ic_vip_" + consumeInfo.getMemberLevelNew());
        }


        if (rankType == 0) {
            levelView.setCharmLevel(consumeInfo.getCharmLevel());
        } else {
            levelView.setExperLevel(consumeInfo.getExperLevel());
        }

        tv_value.setVisibility(View.VISIBLE);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set. The
        // bounds run from 2 px down to 17dp, so the icon is 17dp wide and 2 px shorter than that.
        int dimension = ScreenUtil.dip2px(17);
        Drawable drawable = rankType == 0 ? context.getResources().getDrawable(R.mipmap.ic_ranking_charm) : context.getResources().getDrawable(R.drawable.ic_gold);
        drawable.setBounds(0, 2, dimension, dimension);
        tv_value.setCompoundDrawables(drawable, null, null, null);
        ImageLoader.display(context, consumeInfo.getAvatar(), avatar);
        // The ctrb uid is stored as the tag so the one shared avatar listener can tell which
        // podium entry was tapped.
        avatar.setTag(consumeInfo.getCtrbUid());
        avatar.setOnClickListener(avatarClickListener);
        nickname.setText(consumeInfo.getNick());

        // Null for the first slot, as passed by bindFirstRank.
        if (tv_value_text != null) {
            tv_value_text.setVisibility(View.GONE);
        }

        tv_value.setText(NumberFormatUtils.format(consumeInfo.getSumGold()));

        if (!TextUtils.isEmpty(consumeInfo.getCountryCode())) {
            iv_country.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(iv_country, null, consumeInfo.getCountryCode());
        } else {
            iv_country.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves a mipmap from its name at runtime; both convert and bindRankItem use it for VIP
     * badges.
     */
    public void setImageByName(ImageView iv_danid, String imgName) {
        int mipmapId = context.getResources().getIdentifier(imgName, "mipmap", context.getPackageName());
        iv_danid.setImageResource(mipmapId);
    }

    /**
     * Read while binding the header, so call this before setNewData.
     */
    public void setAvatarClickListener(View.OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }
}
