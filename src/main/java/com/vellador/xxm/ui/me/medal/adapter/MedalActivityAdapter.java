/*
 * Shows the gear levels of an activity medal as a row of images. Positions before unlockedCount
 * load the normal image and later positions load the invalid image. Each cell except the last gets
 * a visibility flag for an arrow. The count is set separately from the data, so it must be in
 * place before the rows are bound.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.medal.model.MedalBean;
import com.netease.nim.uikit.glide.GlideApp;
import com.zalbevia.UriProvider;

public class MedalActivityAdapter extends BaseQuickAdapter<MedalBean.ActivityMedalBean.GearsParamsBean, BaseViewHolder> {



    /**
     * Defaults to 0, meaning every gear shows its invalid image until setUnlockedCount is called.
     */
    int unlockedCount;
    //进阶
    public MedalActivityAdapter() {
        super(R.layout.list_item_medal_advanced);
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.ActivityMedalBean.GearsParamsBean item) {

        if (item==null){
            return;
        }
        // With 4 gears, positions 0 to 2 pass true and position 3 passes false, so the arrow flag
        // is off only on the last cell.
        helper.setGone(R.id.im_ic_medal_advanced_go,helper.getLayoutPosition()+1!=getData().size());
        ImageView im_medal_advanced = helper.getView(R.id.im_medal_advanced);
        String url = "";
        // With unlockedCount 2, positions 0 and 1 load getImageUrl and positions 2 and beyond load
        // getInvalidImage; whichever is chosen must be non-null for replace.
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
 * Only stores the value and does not refresh the list, so rows already drawn keep their images
 * until they are rebound.
 */
public void setUnlockedCount(int unlockedCount){
        this.unlockedCount=unlockedCount;
}

}
