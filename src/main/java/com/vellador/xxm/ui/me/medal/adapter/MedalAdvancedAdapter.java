/*
 * Shows the gear levels of an achievement medal in list_item_medal_advanced cells. Gears at
 * positions below unlockedCount load the normal image, and the rest load the invalid image. Every
 * cell but the last gets a visibility flag for an arrow. The count is stored separately from the
 * data and read at bind time.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.netease.nim.uikit.glide.GlideApp;
import com.zalbevia.UriProvider;

public class MedalAdvancedAdapter extends BaseQuickAdapter<MedalBean.AchievementMedalBean.GearsParamsBeanX, BaseViewHolder> {



    /**
     * Stays 0 until set, which makes every gear use its invalid image.
     */
    int unlockedCount;
    //进阶
    public MedalAdvancedAdapter() {
        super(R.layout.list_item_medal_advanced);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.AchievementMedalBean.GearsParamsBeanX item) {

        if (item==null){
            return;
        }
        // For a list of 3, positions 0 and 1 pass true and position 2 passes false.
        helper.setGone(R.id.im_ic_medal_advanced_go, helper.getLayoutPosition()+1!=getData().size());
        ImageView im_medal_advanced = helper.getView(R.id.im_medal_advanced);
        String url = "";
        // An unlockedCount of 3 over 5 gears gives normal images at positions 0 to 2 and invalid
        // images at 3 and 4.
        if (unlockedCount>helper.getPosition()){
        url=item.getImageUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW);
        }else{
         url=item.getInvalidImage().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW);
        }

        GlideApp
                .with(mContext)
                .load(url)
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default)
                .into(im_medal_advanced);


    }

/**
 * Does not call any notify method; a caller changing the count after data is shown must refresh
 * the adapter itself.
 */
public void setUnlockedCount(int unlockedCount){
        this.unlockedCount=unlockedCount;
}

}
