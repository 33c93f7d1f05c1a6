/*
 * Binds home banner entries to full-size image pages for a banner carousel. onCreateHolder builds
 * a bare ImageView holder, and onBindView loads the picture into it and wires clicks, which go
 * first to the optional OnBannerClickListener and then to analytics.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lannolio.live.R;
import com.vellador.xxm.ui.home.view.BannerViewHolder;
import com.pelridor.xchat_framework.analytics.Analytics;
import com.zalbevia.UriProvider;
import com.zalbevia.home.BannerInfo;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * 首页Banner
 */
public class BannerImageAdapter extends BannerAdapter<BannerInfo, BannerViewHolder> {

    /**
     * Optional; when it is null, clicks are still tracked but no listener is told.
     */
    private OnBannerClickListener clickListener;

    /**
     * Kept only for the analytics call made on click.
     */
    private Context context;

    public BannerImageAdapter(List<BannerInfo> homeBanners,Context context){
        super(homeBanners);
        this.context = context;
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerInfo data, int position, int size) {
        // The picture URL must be non-null because replace is called on it; any DATA_IMG_URL part
        // is swapped for DATA_IMG_URL_NEW before loading, and the placeholder drawable serves as
        // the thumbnail until the real image arrives.
        Glide.with(holder.itemView).load(data.getBannerPic().replace(UriProvider.DATA_IMG_URL,UriProvider.DATA_IMG_URL_NEW))
                .thumbnail(Glide.with(holder.itemView).load(Integer.valueOf(R.drawable.ic_home_banner_placeholder)))
                .into(holder.imageView);
        //点击事件
        holder.itemView.setOnClickListener(v->{
            if (clickListener!=null){
                clickListener.onBannerClick(data);
            }
            // Position is reported 1-based, so the first banner is tracked as 1.
            Analytics.getInstance().trackBannerClick(context,data.getBannerId(),position+1);

        });
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // Match-parent on both axes plus center-crop makes each picture fill the page, trimming
        // edges instead of letterboxing.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);
    }


    public void setOnBannerClickListener(OnBannerClickListener listener) {
      this.clickListener = listener;
    }

    //Banner点击事件
    public interface OnBannerClickListener{
        void onBannerClick(BannerInfo bannerInfo);
    }

}
