/*
 * Binds one sign-in day cell. The mission status sets the day label color and which of the lock,
 * outline and completion marks is visible. The item's picUrl chooses between a static image and an
 * SVGA animation. The label is the 1-based list position followed by "day".
 */
package com.vellador.xxm.ui.sign.adapter;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.zalbevia.UriProvider;
import com.zalbevia.mengcoin.MengCoinBean;

import java.net.URL;
import java.util.List;

public class TaskCenterSignInAdapter extends BaseQuickAdapter<MengCoinBean,BaseViewHolder>{

    public TaskCenterSignInAdapter(int layoutResId, List<MengCoinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MengCoinBean item) {
        ImageView iv_lock = (ImageView) helper.getView(R.id.iv_day_sign_lock);
        TextView tv = (TextView) helper.getView(R.id.tv_sign_day);
        ImageView iv_stroke = (ImageView) helper.getView(R.id.iv_day_sign_stroke);
        ImageView iv_complete = (ImageView) helper.getView(R.id.iv_day_sign_complete);
        ImageView iv_src = (ImageView) helper.getView(R.id.iv_day_sign_src);
        SVGAImageView svga_src = (SVGAImageView) helper.getView(R.id.svga_day_sign);

        // Status 3 gives a grey label with the completion mark, status 1 an orange label with the
        // outline, and any other status a grey label with the lock.
        if (item.getMissionStatus() == 3) {
            iv_lock.setVisibility(View.GONE);
            tv.setTextColor(tv.getResources().getColor(R.color.color_CCCCCC));
            iv_stroke.setVisibility(View.GONE);
            iv_complete.setVisibility(View.VISIBLE);
        }else if(item.getMissionStatus() == 1){
            iv_lock.setVisibility(View.GONE);
            tv.setTextColor(tv.getResources().getColor(R.color.color_FFAC35));
            iv_stroke.setVisibility(View.VISIBLE);
            iv_complete.setVisibility(View.GONE);
        }
        else{
            tv.setTextColor(tv.getResources().getColor(R.color.color_CCCCCC));
            iv_stroke.setVisibility(View.GONE);
            iv_complete.setVisibility(View.GONE);
            iv_lock.setVisibility(View.VISIBLE);
        }

        String [] item_src = item.getPicUrl().split("_", 2);
        if (item_src[0].equals("1")){
            ImageLoader.loadImage(iv_src.getContext(),item_src[1],iv_src,R.drawable.ic_default_circle_avatar);
            iv_src.setVisibility(View.VISIBLE);
            svga_src.setVisibility(View.GONE);
        }else if(item_src[0].equals("2")){
            iv_src.setVisibility(View.GONE);
            // The SVGA view is made visible only once parsing completes, so it stays as it was
            // until then.
            loadSvgaImage(item_src[1],svga_src);
        }
        tv.setText((1+helper.getLayoutPosition())+"day");
    }

    /**
     * Decodes the SVGA file after swapping the DATA_IMG_URL host part for DATA_IMG_URL_NEW. A
     * malformed URL is caught and only printed.
     */
    private void loadSvgaImage( String svgaUrl,SVGAImageView imageView)  {
        SVGAParser parser = new SVGAParser(imageView.getContext());
        try {
            parser.decodeFromURL(new URL(svgaUrl.replace(UriProvider.DATA_IMG_URL,UriProvider.DATA_IMG_URL_NEW)), new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoEntity) {
                    SVGADrawable svgaDrawable = new SVGADrawable(videoEntity);
                    imageView.setImageDrawable(svgaDrawable);
                    imageView.startAnimation();
                    imageView.setVisibility(View.VISIBLE);
                    // The view fades from fully transparent to opaque over 800 ms, easing in and
                    // out.
                    ObjectAnimator alpha1 = ObjectAnimator.ofFloat(imageView, "alpha", 0f, 1.0f).setDuration(800);
                    alpha1.setInterpolator(new AccelerateDecelerateInterpolator());
                    alpha1.start();
                }

                @Override
                public void onError() {
                    // On a parse failure the placeholder is set as the background, not the image,
                    // and visibility is left unchanged.
                    imageView.setBackgroundResource(R.drawable.ic_default_circle_avatar);
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



}
