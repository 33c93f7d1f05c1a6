/*
 * Shows a ranking in two parts. Entries one to three are written directly into the views of a
 * header given through setHeaderView, and the remaining entries become list rows, bound in convert
 * and numbered from 4. setNewData performs this split, so the header must be attached before data
 * arrives, because each header binder looks up its views inside it. rankType decides what is
 * shown. With 2, rows show the room title, room tag and room medals. With any other value, rows
 * show the person's nick, gender, VIP badge and level; 0 uses charm level and pink values, and the
 * rest use experience level and gold. VIP and ID-level icons are found by building a resource name
 * from a number and looking it up at run time.
 */
package com.vellador.xxm.ui.rank.adapter;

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
import com.vellador.xxm.utils.NumberFormatUtils;
import com.vellador.xxm.utils.ImageLoadUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.bean.RankingInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The layout id passed to the constructor is the row layout. The header layout is supplied
 * separately through setHeaderView.
 */
public class RankingListAdapter extends BaseQuickAdapter<RankingInfo, BaseViewHolder> {
    private Context context;
    /**
     * 0 selects charm rendering, 2 selects room rendering, and any other value selects experience
     * rendering, in both the header and the rows.
     */
    private int rankType;
    /**
     * Header layout that holds the top-three views. It is set by setHeaderView and must be in
     * place before setNewData binds the top three.
     */
    private View headerView;
    /**
     * Attached only to the three header avatars, whose tag carries the entry's uid.
     */
    private View.OnClickListener avatarClickListener;

    public RankingListAdapter(int layoutResId, Context context, int rankType, int position) {
        super(layoutResId);
        this.context = context;
        this.rankType = rankType;
    }

    /**
     * Collects the third-place views from the header and hands them to bindTopRankItem. Unlike
     * first place, it also passes a value-text view, which bindTopRankItem hides.
     */
    private void bindThirdRank(RankingInfo item) {
        CircleImageView avatarView = headerView.findViewById(R.id.avatar_third);
        TextView nickname = headerView.findViewById(R.id.nickname_third);
        LevelView levelView = headerView.findViewById(R.id.level_view_third);
        ImageView genderView = headerView.findViewById(R.id.iv_gender_third);
        ImageView memberLevelView = headerView.findViewById(R.id.iv_user_memberlevel_third);
        TextView valueView = headerView.findViewById(R.id.tv_third_value);
        TextView valueText = headerView.findViewById(R.id.tv_third_value_text);
        ImageView country = headerView.findViewById(R.id.iv_country_third);
        ImageView imImpress = headerView.findViewById(R.id.im_erbanNoLeve3);
        TextView tvImpress = headerView.findViewById(R.id.tv_erban_id3);

        TextView medalType = headerView.findViewById(R.id.tv_third_medal_type);

        TextView tvRoomTag = headerView.findViewById(R.id.tv_room_tag3);

        bindTopRankItem(item, avatarView, nickname, levelView, genderView, memberLevelView, valueView, valueText, country, imImpress, tvImpress, medalType,tvRoomTag);
    }

    /**
     * Same as bindThirdRank, using the second-place ids. The lookups run on every bind, so all of
     * these ids must exist in the header layout.
     */
    private void bindSecondRank(RankingInfo item) {
        CircleImageView avatarView = headerView.findViewById(R.id.avatar_second);
        TextView nickname = headerView.findViewById(R.id.nickname_second);
        LevelView levelView = headerView.findViewById(R.id.level_view_second);
        ImageView genderView = headerView.findViewById(R.id.iv_gender_second);
        ImageView memberLevelView = headerView.findViewById(R.id.iv_user_memberlevel_second);
        TextView valueView = headerView.findViewById(R.id.tv_second_value);
        ImageView imImpress = headerView.findViewById(R.id.im_erbanNoLeve2);
        TextView tvImpress = headerView.findViewById(R.id.tv_erban_id2);

        TextView medalType = headerView.findViewById(R.id.tv_second_medal_type);

        TextView tvRoomTag = headerView.findViewById(R.id.tv_room_tag2);

        TextView valueText = headerView.findViewById(R.id.tv_second_value_text);
        ImageView country = headerView.findViewById(R.id.iv_country_second);
        bindTopRankItem(item, avatarView, nickname, levelView, genderView, memberLevelView, valueView, valueText, country, imImpress, tvImpress, medalType,tvRoomTag);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankingInfo item) {
        if (item == null) return;
        // 前三名显示在头部，列表从第4名开始
        int position = helper.getAdapterPosition() - getHeaderLayoutCount() + 1 + 3;
        ImageView ivRankingNumber = helper.getView(R.id.iv_ranking_number);
        TextView tvCateValue = helper.getView(R.id.tv_distance_item);
        TextView number = helper.getView(R.id.number);
        TextView rankingNumber = helper.getView(R.id.ranking_number);
        ImageView ivCountry = helper.getView(R.id.iv_country_icon);
        ImageView userMemberLv = helper.getView(R.id.iv_user_memberlevel);
        ImageView userGender = helper.getView(R.id.iv_gender);
        View llGood = helper.getView(R.id.ll_gold);
        ImageView ivGoodNum = helper.getView(R.id.iv_good_num);
        TextView tvUserId = helper.getView(R.id.tv_user_id);
        TextView svgaMedalType = helper.getView(R.id.svga_medal_type);
        TextView tvRoomTag = helper.getView(R.id.tv_room_tag);
        // These visibilities are reset on every bind because a recycled row keeps whatever state
        // an earlier item left in it.
        llGood.setVisibility(View.VISIBLE);
        rankingNumber.setVisibility(View.VISIBLE);
        ivRankingNumber.setVisibility(View.GONE);
        LinearLayout llContent = helper.getView(R.id.ll_content);
        // Rank 4 gets the rounded background, and later ranks drop it for a plain white fill.
        if (position == 4) {
            llContent.setBackgroundResource(R.drawable.shape_white1_r_18);
            rankingNumber.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rankingNumber.setText(String.valueOf(position));
        } else if (position > 4) {
            llContent.setBackgroundResource(0);
            llContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            rankingNumber.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            rankingNumber.setText(String.valueOf(position));
        }

        // Gold icon for room (2) and every other rankType; charm icon only for rankType 0.
        helper.setImageResource(R.id.number_tag, rankType != 0 ? R.drawable.ic_gold : R.mipmap.ic_ranking_charm);
        // Room ranking: the person-only views are hidden, and the name slot shows the room title.
        if (rankType == 2) {
            userGender.setVisibility(View.GONE);
            helper.getView(R.id.level_view).setVisibility(View.GONE);
            // Only null hides the medals here. An empty string still shows the view and is passed
            // to setMedalIcons, whereas the header binder also hides on an empty string.
            if (item.getRoomMedals() != null) {
                svgaMedalType.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(svgaMedalType, item.getRoomMedals());
            } else {
                svgaMedalType.setVisibility(View.GONE);
            }

            tvRoomTag.setVisibility(View.VISIBLE);
            userMemberLv.setVisibility(View.GONE);

            // An Arabic UI language picks the Arabic room tag, and any other language picks the
            // English one. A null tag skips setText, so the view keeps its current text.
            if (LanguageUtils.getLanguage().equals("ar")) {
                if (item.getRoomArTag() != null) {
                    tvRoomTag.setText(item.getRoomArTag());
                }
            } else {
                if (item.getRoomEnTag() != null) {
                    tvRoomTag.setText(item.getRoomEnTag());
                }
            }
            ((TextView) helper.getView(R.id.nickname)).setText(item.getRoomTitle());
        } else {
            ((TextView) helper.getView(R.id.nickname)).setText(item.getNick());

            tvRoomTag.setVisibility(View.GONE);
            userGender.setVisibility(View.VISIBLE);
            helper.getView(R.id.level_view).setVisibility(View.VISIBLE);


            // Level 0 means no VIP badge. Otherwise, for example, level 3 loads the mipmap named
            // ic_vip_3 through setVipIcon.
            if (item.getMemberLevelNew() == 0) {
                userMemberLv.setVisibility(View.GONE);
            } else {
                userMemberLv.setVisibility(View.VISIBLE);
                setVipIcon(userMemberLv,"ic_vip_" + item.getMemberLevelNew());
            }
            // Gender 1 gets ic_gender_1, and every other value, including 0, gets ic_gender_2.
            userGender.setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);

            if (item.getPersonMedals() != null) {
                svgaMedalType.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(svgaMedalType, item.getPersonMedals());
            } else {
                svgaMedalType.setVisibility(View.GONE);
            }

            // The charm ranking shows charm level in pink. Every other non-room type shows
            // experience level in gold.
            if (rankType == 0) {
                ((LevelView) helper.getView(R.id.level_view)).setCharmLevel(item.getCharmLevel());
                number.setTextColor(context.getResources().getColor(R.color.color_ff4e8e));
                tvCateValue.setTextColor(context.getResources().getColor(R.color.color_ff4e8e));
            } else {
                ((LevelView) helper.getView(R.id.level_view)).setExperLevel(item.getExperLevel());
                number.setTextColor(context.getResources().getColor(R.color.color_FFC059));
                tvCateValue.setTextColor(context.getResources().getColor(R.color.color_FFC059));
            }
        }

        tvUserId.setText("ID:" + item.getErbanNo());

        // ID level 0 hides the badge and turns the ID grey. Otherwise, for example, level 2
        // resolves the drawable named ic_erban_no_level_02 by name and the ID turns yellow.
        if (item.getErbanNoLevel() == 0) {
            ivGoodNum.setVisibility(View.GONE);
            tvUserId.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            ivGoodNum.setVisibility(View.VISIBLE);
            int resId = context.getResources().getIdentifier("ic_erban_no_level_0" + item.getErbanNoLevel(), "drawable", context.getPackageName());
            ivGoodNum.setImageDrawable(context.getResources().getDrawable(resId));

            tvUserId.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
        }

        // Rows load only the avatar image. Unlike the header avatars, they get no click listener
        // here.
        ImageLoadUtils.loadAvatar(context, item.getAvatar(), (ImageView) helper.getView(R.id.avatar));

        number.setText(NumberFormatUtils.formatNumber(item.getTotalNum()));

        // A null or empty country code hides the flag view.
        if (!TextUtils.isEmpty(item.getCountryCode())) {
            ivCountry.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(ivCountry, null, item.getCountryCode());
        } else {
            ivCountry.setVisibility(View.GONE);
        }
    }

    @Override
    public int setHeaderView(View header) {
        this.headerView = header;
        return super.setHeaderView(header);
    }

    @Override
    public void setNewData(List<RankingInfo> data) {
        // 前三名绑定到头部，其余交给列表
        List<RankingInfo> topRankList = new ArrayList<>();
        List<RankingInfo> normalRankList = new ArrayList<>();
        // A null list gives an empty list and leaves the header untouched. For example, 10 entries
        // fill the 3 header places and make 7 rows ranked 4 to 10, while 2 entries fill only the
        // first two places and leave the list empty.
        if (data != null) {
            if (data.size() > 3) {
                topRankList.addAll(data.subList(0, 3));
                normalRankList.addAll(data.subList(3, data.size()));
            } else {
                topRankList.addAll(data);
            }
        }
        // The header is bound before the base adapter receives the rows. Places without an entry
        // are not touched, so they keep their earlier content.
        bindTopThree(topRankList);
        super.setNewData(normalRankList);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onViewAttachedToWindow(BaseViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    private void bindTopThree(List<RankingInfo> topRankList) {
        // Nothing is bound without a context or when there are no top entries.
        if (context == null) return;
        if (CollectionUtils.isEmpty(topRankList)) return;
        // Only indexes 0 to 2 bind anything; setNewData never passes more than three entries.
        for (int i = 0; i < topRankList.size(); i++) {
            if (i == 0) {
                bindFirstRank(topRankList.get(0));
            } else if (i == 1) {
                bindSecondRank(topRankList.get(1));
            } else if (i == 2) {
                bindThirdRank(topRankList.get(2));
            }
        }
    }

    /**
     * First place passes null for the value text, which bindTopRankItem checks for before hiding
     * it.
     */
    private void bindFirstRank(RankingInfo item) {
        CircleImageView avatarView = headerView.findViewById(R.id.avatar_first);
        TextView nickname = headerView.findViewById(R.id.nickname_first);
        LevelView levelView = headerView.findViewById(R.id.level_view_first);
        ImageView genderView = headerView.findViewById(R.id.iv_gender);
        ImageView memberLevelView = headerView.findViewById(R.id.iv_user_memberlevel_first);
        ImageView imImpress = headerView.findViewById(R.id.im_erbanNoLevel);
        TextView tvImpress = headerView.findViewById(R.id.tv_erban_id1);
        TextView valueView = headerView.findViewById(R.id.tv_first_value);
        TextView medalType = headerView.findViewById(R.id.tv_first_medal_type);
        TextView tvRoomTag = headerView.findViewById(R.id.tv_room_tag1);

        ImageView country = headerView.findViewById(R.id.iv_country_first);
        bindTopRankItem(item, avatarView, nickname, levelView, genderView, memberLevelView, valueView, null, country, imImpress, tvImpress, medalType,tvRoomTag);
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private void bindTopRankItem(RankingInfo item, CircleImageView avatarView, TextView nickname
            , LevelView levelView, ImageView genderView, ImageView memberLevelView, TextView valueView
            , TextView valueText, ImageView country, ImageView imImpress, TextView tvImpress, TextView medalType,TextView tvRoomTag) {
        // Follows the same rankType branching as convert, with two differences: medals are also
        // hidden for an empty string, and the level view is only made visible when the level is
        // above 0.
        if (rankType == 2) {
            genderView.setVisibility(View.GONE);
            levelView.setVisibility(View.GONE);
            if (item.getRoomMedals() != null && !item.getRoomMedals().equals("")) {
                medalType.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(medalType, item.getRoomMedals());
            } else {
                medalType.setVisibility(View.GONE);
            }

            memberLevelView.setVisibility(View.GONE);

            if (LanguageUtils.getLanguage().equals("ar")) {
                // The room tag is shown only when present. With a null tag, the view keeps
                // whatever visibility it had.
                if (item.getRoomArTag() != null) {
                    tvRoomTag.setVisibility(View.VISIBLE);
                    tvRoomTag.setText(item.getRoomArTag());
                }
            } else {
                if (item.getRoomEnTag() != null) {
                    tvRoomTag.setVisibility(View.VISIBLE);
                    tvRoomTag.setText(item.getRoomEnTag());
                }
            }
            nickname.setText(item.getRoomTitle());
        } else {
            nickname.setText(item.getNick());
            tvRoomTag.setVisibility(View.GONE);
            // Made visible here, then hidden again below when the member level is 0.
            memberLevelView.setVisibility(View.VISIBLE);
            genderView.setVisibility(View.VISIBLE);
            genderView.setImageResource(item.getGender() == 1 ? R.drawable.ic_gender_1 : R.drawable.ic_gender_2);
            if (item.getPersonMedals() != null && !item.getPersonMedals().equals("")) {
                medalType.setVisibility(View.VISIBLE);
                UiUtils.setMedalIcons(medalType, item.getPersonMedals());
            } else {
                medalType.setVisibility(View.GONE);
            }


            if (item.getMemberLevelNew() == 0) {
                memberLevelView.setVisibility(View.GONE);
            } else {
                memberLevelView.setVisibility(View.VISIBLE);
                setVipIcon(memberLevelView,"ic_vip_" + item.getMemberLevelNew());
            }
            if (rankType == 0) {
                // A level of 0 or less leaves the level view's visibility as it was.
                if (item.getCharmLevel() > 0) {
                    levelView.setCharmLevel(item.getCharmLevel());
                    levelView.setVisibility(View.VISIBLE);
                }
            } else {
                if (item.getExperLevel() > 0) {
                    levelView.setExperLevel(item.getExperLevel());
                    levelView.setVisibility(View.VISIBLE);
                }
            }
        }

        // The ID line is the localized me_user_id string followed by the number. Level 0 shows it
        // in white without a badge.
        tvImpress.setText(mContext.getString(R.string.me_user_id) + item.getErbanNo());

        if (item.getErbanNoLevel() == 0) {
            imImpress.setVisibility(View.GONE);
            tvImpress.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            imImpress.setVisibility(View.VISIBLE);
            int resId = context.getResources().getIdentifier("ic_erban_no_level_0" + item.getErbanNoLevel(), "drawable", context.getPackageName());
            imImpress.setImageDrawable(context.getResources().getDrawable(resId));

            tvImpress.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
        }

        valueView.setVisibility(View.VISIBLE);
        // The icon is 17dp. A top bound of 2 shifts it down by 2 pixels and makes it 2 pixels
        // shorter than it is wide. setCompoundDrawables draws with these bounds as set, so they
        // must be set before the call.
        int drawableSize = ScreenUtil.dip2px(17);
        Drawable drawable;
        if (rankType == 0) {
            drawable = context.getResources().getDrawable(R.mipmap.ic_ranking_charm);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_gold);
        }
        drawable.setBounds(0, 2, drawableSize, drawableSize);
        valueView.setCompoundDrawables(drawable, null, null, null);

        ImageLoadUtils.loadAvatar(context, item.getAvatar(), avatarView);
        // The uid tag lets the single shared avatarClickListener tell which of the three avatars
        // was tapped.
        avatarView.setTag(item.getUid());
        avatarView.setOnClickListener(avatarClickListener);

        // Only the second and third places have a value-text view, and it is always hidden.
        if (valueText != null) valueText.setVisibility(View.GONE);


        valueView.setText(NumberFormatUtils.formatNumber(item.getTotalNum()));

        if (!TextUtils.isEmpty(item.getCountryCode())) {
            country.setVisibility(View.VISIBLE);
            LogUtils.d("CountryCode--------> " + item.getCountryCode());
            UiUtils.setCountryInfo(country, null, item.getCountryCode());
        } else {
            country.setVisibility(View.GONE);
        }
    }

    public void setVipIcon(ImageView view, String name) {
        // Looks up a mipmap by name in the app's package; getIdentifier returns 0 when no resource
        // has that name.
        int resId = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
        view.setImageResource(resId);
    }

    public void setAvatarClickListener(View.OnClickListener avatarClickListener) {
        this.avatarClickListener = avatarClickListener;
    }
}
