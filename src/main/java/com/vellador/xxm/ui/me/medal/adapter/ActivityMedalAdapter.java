/*
 * Fills grid cells from activity medal items, following the same steps as the achievement adapter
 * but over ActivityMedalBean. Each cell is sized to about one third of the screen width. The
 * constructor's type string picks either the red-dot display mode or the checkbox selection mode.
 * The medal image is loaded with Glide from a rewritten URL.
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

public class ActivityMedalAdapter extends BaseQuickAdapter<MedalBean.ActivityMedalBean, BaseViewHolder> {
    /**
     * Compared with equals against "MedalActivity"; null falls through to selection mode rather
     * than throwing.
     */
    private String medalType;

    public ActivityMedalAdapter(String type) {
        super(R.layout.list_item_medal);
        this.medalType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, MedalBean.ActivityMedalBean item) {
        if (item == null) {
            return;
        }
        int mScreenWidth = DensityUtil.getScreenWidth(mContext);
        FrameLayout fr_item = helper.getView(R.id.fr_item);
        ViewGroup.LayoutParams params = fr_item.getLayoutParams();
        // On a screen 720 pixels wide the integer math gives a cell 230 wide and 235 high, so
        // cells are slightly taller than wide.
        params.width = mScreenWidth / 3 - 10;
        params.height = mScreenWidth / 3 - 5;
        fr_item.setLayoutParams(params);
        ImageView im_medal = helper.getView(R.id.im_medal);
        helper.setText(R.id.tv_medal_name, item.getName());
        // Display mode gives the checkbox false and sets the red dot from activationState == 1.
        // Selection mode gives the checkbox true, the red dot false, and swaps the checkbox image
        // by isSelected.
        if (medalType != null && medalType.equals("MedalActivity")) {
            helper.setGone(R.id.cb_select, false);
            if (item.getActivationState() == 1) {
                helper.setGone(R.id.im_red_point, true);
            } else {
                helper.setGone(R.id.im_red_point, false);

            }
        } else {
            helper.setGone(R.id.cb_select, true);
            helper.setGone(R.id.im_red_point, false);
            ImageView cb_select = helper.getView(R.id.cb_select);
            // isSelected is read as a field, so toggling it on an item shows up only when that row
            // is bound again.
            if (item.isSelected) {
                cb_select.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_ischeck));
            } else {
                cb_select.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.ic_uncheck));
            }
        }
        // Throws NullPointerException if the item has no image URL, since replace is called on the
        // result directly.
        String imageUrl = item.getImageUrl().replace(UriProvider.DATA_IMG_URL, UriProvider.DATA_IMG_URL_NEW);
        GlideApp
                .with(mContext)
                .load(imageUrl)
                .placeholder(R.drawable.ic_home_list_default)
                .error(R.drawable.ic_home_list_default)
                .into(im_medal);
    }
}
