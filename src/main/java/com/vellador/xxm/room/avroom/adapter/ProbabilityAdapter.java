/*
 * Renders a list of named options and marks the selected ones with a highlight colour and a
 * visible image. The caller supplies the layout, which must contain views tv and iv.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.zalbevia.room.bean.ProbabilityInfo;

import java.util.List;

public class ProbabilityAdapter extends BaseQuickAdapter<ProbabilityInfo, BaseViewHolder> {
    public ProbabilityAdapter(int layoutResId, @Nullable List<ProbabilityInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProbabilityInfo item) {
        TextView tvCell = helper.getView(R.id.tv);
        ImageView ivCell = helper.getView(R.id.iv);
        tvCell.setText(item.getName());
        // Both branches set the colour and the visibility, so a recycled row does not keep an
        // earlier highlight.
        if(item.isSelected()){
            tvCell.setTextColor(mContext.getResources().getColor(R.color.color_C280FF));
            ivCell.setVisibility(View.VISIBLE);
        }else{
            tvCell.setTextColor(mContext.getResources().getColor(R.color.color_50ffffff));
            ivCell.setVisibility(View.GONE);
        }
    }
}
