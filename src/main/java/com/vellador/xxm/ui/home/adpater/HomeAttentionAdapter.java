/*
 * Fills a recommended room card with title, host nick, online count, a badge for some user types,
 * a cover image and a room type label. convert does the binding and passes the tag to
 * setRoomTypeBackground, with an empty tag replaced by "Friends". setRoomTypeBackground maps the
 * tag to a drawable by name.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.netease.nim.uikit.glide.GlideApp;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.zalbevia.user.bean.RecommendAllInfo;

import java.util.Arrays;

public class HomeAttentionAdapter extends BaseQuickAdapter<RecommendAllInfo.RecommendRoomsBean, BaseViewHolder> {

    public HomeAttentionAdapter() {
        super(R.layout.item_home_attention_head);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, RecommendAllInfo.RecommendRoomsBean attentionInfo) {
        // Logs the whole bean on every bind.
        CallSiteLogger.info("HomeAttentionAdapter", "convert: attentionInfo" + attentionInfo.toString());

        baseViewHolder.setText(R.id.tv_room_title, attentionInfo.getTitle());
        baseViewHolder.setText(R.id.tv_nick, attentionInfo.getNick());//开播人昵称
        // The empty-string prefix turns the count into a String, so setText treats it as text.
        baseViewHolder.setText(R.id.tv_menber_count, "" + attentionInfo.getOnlineNum());//在线人数

        ImageView imgType = (ImageView) baseViewHolder.getView(R.id.iv_user_type);

        // Only types 2, 4 and 5 have a badge. Any other value hides the view, which also clears a
        // badge left on a recycled row.
        if (attentionInfo.getDefUser() == 2) {
            imgType.setImageResource(R.mipmap.ic_user_type_2);
            imgType.setVisibility(View.VISIBLE);
        } else if (attentionInfo.getDefUser() == 4) {
            imgType.setImageResource(R.mipmap.ic_user_type_4);
            imgType.setVisibility(View.VISIBLE);
        } else if (attentionInfo.getDefUser() == 5) {
            imgType.setImageResource(R.mipmap.ic_user_type_5);
            imgType.setVisibility(View.VISIBLE);
        } else {
            imgType.setVisibility(View.GONE);
        }

        CustomRoundAngleImageView img = (CustomRoundAngleImageView) baseViewHolder.getView(R.id.bg_image);
        // The default picture shows while the image loads and when the load fails.
        GlideApp.with(mContext).load(attentionInfo.getAvatar())
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default).into(img);

        TextView tvRoomType = (TextView) baseViewHolder.getView(R.id.tv_room_type);
        tvRoomType.setText(TextUtils.isEmpty(attentionInfo.getRoomTag()) ? "Friends" : "" + attentionInfo.getRoomTag());

        setRoomTypeBackground((LinearLayout) baseViewHolder.getView(R.id.ll_room_type), mContext,TextUtils.isEmpty(attentionInfo.getRoomTag()) ? "Friends" : attentionInfo.getRoomTag());
    }

    /**
     * Lowercases the tag, so the tag must not be null, and checks it against the seven known
     * names. For example, "Chat" resolves to bg_room_pink_chat, and an unlisted "Music" falls back
     * to bg_room_pink. If no drawable has the built name, getIdentifier returns 0 and
     * setBackgroundResource(0) clears the background.
     */
    public void setRoomTypeBackground(LinearLayout linearLayout, Context context, String tag) {
        String[] availableTags = {
                "soccer", "koran", "game", "chat", "sing", "friends", "hot"
        };
        String lowerTag = tag.toLowerCase();
        if (Arrays.asList(availableTags).contains(lowerTag)) {
            linearLayout.setBackgroundResource(context.getResources()
                    .getIdentifier("bg_room_pink_" + lowerTag, "drawable", context.getPackageName()));
        } else {
            linearLayout.setBackgroundResource(context.getResources()
                    .getIdentifier("bg_room_pink", "drawable", context.getPackageName()));
        }
    }
}
