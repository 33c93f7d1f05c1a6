/*
 * Fills grid cells from achievement medal items using the list_item_medal layout. Each cell is
 * sized to about one third of the screen width. The type string passed to the constructor chooses
 * between two modes: a display mode, which drives a red dot from the activation state, and a
 * selection mode, which shows a checked or unchecked mark. The medal image is loaded with Glide
 * after its URL prefix is rewritten.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.netease.nim.uikit.glide.GlideApp;
import com.zalbevia.UriProvider;

public class AchievementMedalAdapter extends BaseQuickAdapter<MedalBean.AchievementMedalBean, BaseViewHolder> {

    /**
     * Only the exact string "MedalActivity" selects display mode; null or any other value selects
     * selection mode.
     */
    private String medalType;
    public AchievementMedalAdapter(String type) {
        super(R.layout.list_item_medal);
        this.medalType=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.AchievementMedalBean item) {

        if (item==null){
            return;
        }
        int mScreenWidth = DensityUtil.getScreenWidth(mContext);

        FrameLayout fr_item = helper.getView(R.id.fr_item);
        ViewGroup.LayoutParams params = fr_item.getLayoutParams();
        // Integer division, so on a 1080-pixel-wide screen the cell is 1080/3-10 = 350 wide and
        // 1080/3-5 = 355 high.
        params.width = mScreenWidth/3-10;
        params.height = mScreenWidth/3-5;
        fr_item.setLayoutParams(params);

        ImageView im_medal = helper.getView(R.id.im_medal);

        helper.setText(R.id.tv_medal_name,item.getName());

        // In display mode the selection mark gets false and the red dot's flag is whether
        // activationState equals 1. In the other mode the mark gets true, the red dot gets false,
        // and the mark's drawable follows isSelected.
        if (medalType!=null&&medalType.equals("MedalActivity")){
            helper.setGone(R.id.cb_select,false);
            if (item.getActivationState()==1){
                helper.setGone(R.id.im_red_point,true);
            }else {
                helper.setGone(R.id.im_red_point,false);

            }
        }else {
            helper.setGone(R.id.cb_select,true);
            helper.setGone(R.id.im_red_point,false);
            ImageView cb_select = helper.getView(R.id.cb_select);
            if (item.isSelected){
                cb_select.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ischeck));
            }else{ cb_select.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_uncheck));
            }
        }
        // getImageUrl() must not be null, because replace is called on it directly. Every
        // occurrence of DATA_IMG_URL is swapped for DATA_IMG_URL_NEW, and the same default
        // drawable serves as both placeholder and error image.
        GlideApp
                .with(mContext)
                .load(item.getImageUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW))
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default)
                .into(im_medal);
    }
}
