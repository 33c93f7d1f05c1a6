/*
 * Binds one cell of a sign-in day strip. A day with status 3 shows the image view, and the other
 * days show their 1-based day number on the sign-in background. The exception is position 6, the
 * seventh cell, which hides the divider view and loads the item's picture with a gift placeholder.
 */
package com.vellador.xxm.ui.sign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.mengcoin.MengCoinBean;

import java.util.List;

public class SignInAdapter extends BaseQuickAdapter<MengCoinBean, BaseViewHolder> {

    public SignInAdapter(int layoutResId, List<MengCoinBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MengCoinBean item) {
        int position = helper.getLayoutPosition();
        ImageView iv = (ImageView)helper.getView(R.id.iv);
        TextView tv = (TextView)helper.getView(R.id.tv);
        View v = helper.getView(R.id.view);
        // Each branch sets visibility on iv and tv, and v is reset here, because recycled views
        // keep the state from their previous bind.
        v.setVisibility(View.VISIBLE);
        if(item.getMissionStatus() == 3){
            iv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
        }else{
            if(position == 6){
                v.setVisibility(View.GONE);
                iv.setVisibility(View.VISIBLE);
                ImageLoader.loadImage(mContext,item.getPicUrl(),iv,R.drawable.ic_give_gift);
                tv.setVisibility(View.GONE);
            }else{
                tv.setVisibility(View.VISIBLE);
                tv.setText(String.valueOf(position+1));
                tv.setBackgroundResource(R.drawable.ic_sign_in);
                iv.setVisibility(View.GONE);
            }
        }
    }
}
