/*
 * Binds recharge options (ChargeBean) to list_item_charge rows: product name, dollar price, an
 * optional gift icon, and a selected state copied onto the row background and both texts. When
 * attached to a RecyclerView it also adds spacing between items.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.ui.recyclerview.decoration.SpacingDecoration;
import com.zalbevia.pay.bean.ChargeBean;

/**
 * 充值里的适配器
 */
public class ChargeAdapter extends BaseQuickAdapter<ChargeBean, BaseViewHolder> {


    public ChargeAdapter() {
        super(R.layout.list_item_charge);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChargeBean item) {
        if (item == null) return;
        // The literal "金币" is removed from prodName, and money2 is shown after a "$" sign;
        // prodName must not be null here.
        helper.setText(R.id.item_charge_gold, item.prodName.replace("金币",""))
                .setText(R.id.item_charge_money, "$"+item.money2);
        // The gift image is shown and loaded only when giveGoldIcon is non-empty; otherwise it is
        // set GONE, so a recycled row keeps no stale icon.
        if (!TextUtils.isEmpty(item.giveGoldIcon)) {
            helper.setGone(R.id.gift_away,true);
            ImageView imageView = helper.getView(R.id.gift_away);
            ImageLoader.loadImage(imageView.getContext(), item.getGiveGoldIcon(), imageView);
        } else {
            helper.setGone(R.id.gift_away,false);
        }
        ImageView imageView = helper.itemView.findViewById(R.id.item_charge_bg);
        // isSelected sets the selected state of all three views, which their drawables or color
        // lists can react to.
        imageView.setSelected(item.isSelected);
        ((TextView) helper.getView(R.id.item_charge_gold)).setSelected(item.isSelected);
        ((TextView) helper.getView(R.id.item_charge_money)).setSelected(item.isSelected);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        int dp10 = recyclerView.getResources().getDimensionPixelOffset(com.chad.library.R.dimen.dp_10);
        recyclerView.addItemDecoration(new SpacingDecoration(0, dp10, false));
    }
}
