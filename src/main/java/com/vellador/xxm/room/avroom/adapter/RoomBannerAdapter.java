/*
 * Shows ActionDialogInfo items as full-size image pages in a banner carousel and routes each tap
 * by the item's skip type. onCreateHolder inflates one ImageView per page. onBindView loads that
 * page's picture and stores the item on the view as a tag. The single onClick shared by all pages
 * reads the tag back and then shows a local dialog, opens a web page, shows a game dialog, or
 * passes the item to the listener registered with setOnBannerActionListener. The constructor's
 * context is used for image loading, dialogs and the web screen, and the fragment manager is used
 * only to host the game dialog.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.game.dialog.GameDialog;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.UserRouter;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.redpacket.bean.ActionDialogInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class RoomBannerAdapter extends BannerAdapter<ActionDialogInfo, RoomBannerAdapter.BannerViewHolder> implements View.OnClickListener {

    /**
     * Optional; taps on skip type 100 are ignored while this is null.
     */
    private OnBannerActionListener actionListener;
    /**
     * Lets the host screen decide what happens for items whose skip type is 100.
     */
    public interface OnBannerActionListener{
        void onActionClick(ActionDialogInfo actionDialogInfo);
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public BannerViewHolder(View view) {
            super(view);
            // The cast relies on the page layout's root view being the ImageView itself, as
            // inflated in onCreateHolder.
            this.imageView = (ImageView) view;
        }
    }

    private Context context;
    private LayoutInflater inflater;
    private FragmentManager fragmentManager;

    /**
     * The inflater is built once from the same context and reused for every page.
     */
    public RoomBannerAdapter(List<ActionDialogInfo> datas, Context context, FragmentManager supportFragmentManager) {
        super(datas);
        this.context = context;
        this.fragmentManager = supportFragmentManager;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Type 1 treats getAlertWinPic as a local mipmap name set through UiUtils. Every other type
     * loads it as an image with a rounded placeholder.
     */
    @Override
    public void onBindView(RoomBannerAdapter.BannerViewHolder holder, ActionDialogInfo data, int position, int size) {
        if(data.getType() == 1){
            UiUtils.setMipmapBackground(holder.imageView, data.getAlertWinPic());
        }else{
            ImageLoader.displayWithPlaceholder(context, data.getAlertWinPic(), holder.imageView, R.dimen.common_cover_round_size, R.drawable.ic_default_circle_avatar);
        }

        // The tag uses a resource id as its key so it doesn't clash with other tags on the view;
        // onClick must read it back with the same key.
        holder.imageView.setTag(R.layout.banner_page_item, data);
        holder.imageView.setOnClickListener(this);
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup viewGroup, int i) {
        ImageView imageView = (ImageView) inflater.inflate(R.layout.banner_room_page_item, viewGroup, false);
        // Makes each page fill the banner whatever size the inflated layout asks for.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BannerViewHolder(imageView);
    }

    @Override
    public void onClick(View view) {
        ActionDialogInfo bean = (ActionDialogInfo) view.getTag(R.layout.banner_page_item);
        LogUtils.d("kipType------> " + bean.getSkipType());
        //活动跳转的类型
        //3 跳转H5(url)
        //9 游戏跳转
        int type = bean.getSkipType();
        // Skip type 1 builds a modal from dialog_room_banner_adv, where one button only closes it
        // and the image opens the profile and then closes it. Skip types other than 1, 3, 9 and
        // 100 do nothing.
        if (type == 1) {
            final Dialog dialog = new Dialog(context, R.style.dialog);
            View viewBg = LayoutInflater.from(context).inflate(R.layout.dialog_room_banner_adv, null);
            viewBg.findViewById(R.id.view_button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            viewBg.findViewById(R.id.imageView2).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    UserRouter.openProfile(context);
                    dialog.dismiss();

                }
            });
            dialog.setContentView(viewBg);
            dialog.show();

        } else if (type == 3) {
            // Type 3 opens the item's skip URL in the shared web screen.
            CommonWebViewActivity.start(context, bean.getSkipUrl());
        } else if(type == 100){
            if(actionListener != null){
                actionListener.onActionClick(bean);
            }
        } else if (type == 9) {
            // Type 9 loads the skip URL in a game dialog shown on the stored fragment manager.
            GameDialog.newInstance(bean.getSkipUrl(), false).show(fragmentManager, "GameWebDialog");
        }

    }

    /**
     * The field is read at tap time, so the listener can be set or replaced after binding.
     */
    public void setOnBannerActionListener(OnBannerActionListener actionListener){
        this.actionListener = actionListener;
    }
}
