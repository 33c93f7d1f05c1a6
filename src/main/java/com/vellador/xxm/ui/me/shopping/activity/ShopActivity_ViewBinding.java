/*
 * Binds ShopActivity's view fields to the views with matching ids in the inflated layout and
 * clears them again on unbind. The constructor runs inside ButterKnife.bind in onCreate, so every
 * field is set before findViews attaches listeners. findRequiredViewAsType throws when an id is
 * missing or the view has another type, and uses the description string to name the field in the
 * error.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannolio.live.R;
import com.opensource.svgaplayer.SVGAImageView;

public class ShopActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private ShopActivity target;

    /**
     * source is the activity's root view, and every lookup is required, so a layout without any
     * one of these ids fails here rather than later.
     */
    public ShopActivity_ViewBinding(ShopActivity target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.vpShop = Utils.findRequiredViewAsType(source, R.id.vp_shop, "field 'vpShop'", ViewPager.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
        target.mHeadWear = Utils.findRequiredViewAsType(source, R.id.iv_headwear, "field 'mHeadWear'", ImageView.class);
        target.mSvgaHeader = Utils.findRequiredViewAsType(source, R.id.svga_shop_headwear, "field 'mSvgaHeader'", SVGAImageView.class);
        target.svgaImageview = Utils.findRequiredViewAsType(source, R.id.svga_imageview, "field 'svgaImageview'", SVGAImageView.class);
        target.carList = Utils.findRequiredViewAsType(source, R.id.car_list, "field 'carList'", TextView.class);
        target.headwearList = Utils.findRequiredViewAsType(source, R.id.headwear_list, "field 'headwearList'", TextView.class);
        target.tvNumberList = Utils.findRequiredViewAsType(source, R.id.number_list, "field 'tvNumberList'", TextView.class);
        target.llMallNumber = Utils.findRequiredViewAsType(source, R.id.ll_mall_number, "field 'llMallNumber'", LinearLayout.class);
        target.intoList = Utils.findRequiredViewAsType(source, R.id.into_list, "field 'intoList'", TextView.class);
        target.dtvMallMe = Utils.findRequiredViewAsType(source, R.id.dtv_mall_me, "field 'dtvMallMe'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        ShopActivity target = this.target;
        // A second unbind throws, because the first one set the target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this point, ShopActivity code that reads any of these fields gets null.
        target.ivBack = null;
        target.vpShop = null;
        target.mAvatar = null;
        target.mHeadWear = null;
        target.mSvgaHeader = null;
        target.svgaImageview = null;
        target.carList = null;
        target.headwearList = null;
        target.tvNumberList = null;
        target.llMallNumber = null;
        target.intoList = null;
        target.dtvMallMe = null;
        target.tvTitle = null;
    }
}
