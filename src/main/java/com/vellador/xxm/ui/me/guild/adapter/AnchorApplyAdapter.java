/*
 * Binds guild entries from AnchorApplyBean.DataBean into anchor_apply_item rows, showing each
 * guild's name, image, ID and member count. Each row has two tap targets, find_him_layout and rly,
 * and both hand the bound item to one shared ApplyListener. The host installs that listener
 * through setListener, and until it does, taps do nothing.
 */
package com.vellador.xxm.ui.me.guild.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.ui.me.guild.bean.AnchorApplyBean;
import com.netease.nim.uikit.glide.GlideApp;

public class AnchorApplyAdapter extends BaseQuickAdapter<AnchorApplyBean.DataBean, BaseViewHolder> {
    public AnchorApplyAdapter() {
        super(R.layout.anchor_apply_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorApplyBean.DataBean item) {
        // A null entry returns early, so the recycled row keeps whatever it showed when it was
        // last bound.
        if (item == null) {
            return;
        }
        TextView tv_user_id = helper.getView(R.id.tv_user_id);
        ImageView erbanNoLevel = helper.getView(R.id.iv_erbanNoLevel);
        helper.setText(R.id.mt_userName, item.getUnionName())
                .setOnClickListener(R.id.find_him_layout, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read when the tap happens, not when the row is bound, so
                        // calling setListener after the list is shown still takes effect.
                        if (listener != null) {
                            listener.onFindHimClick(item);
                        }
                    }
                })
                .setOnClickListener(R.id.rly, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onRowClick(item);
                        }
                    }
                });

        ImageView imageView = helper.getView(R.id.imageView);
        GlideApp.with(mContext).load(item.getUnionImage()).placeholder(R.drawable.ic_home_list_default).error(R.drawable.ic_home_list_default).into(imageView);
        // A guild number of 1024 produces the label "ID:1024".
        helper.setText(R.id.tv_user_id, "ID:" + item.getUnionErbanNo());
        // Appending an empty string turns the count into text, so 12 shows as "12".
        helper.setText(R.id.tv_menber_count, item.getUnionNum() + "");
    }

    private ApplyListener listener;


    public interface ApplyListener {
        void onFindHimClick(AnchorApplyBean.DataBean item);

        void onRowClick(AnchorApplyBean.DataBean item);
    }

    public void setListener(ApplyListener listener) {
        this.listener = listener;
    }


}
