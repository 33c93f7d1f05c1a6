/*
 * Shows each room function entry as a title plus an image, using one fixed item layout for every
 * row.
 */
package com.vellador.xxm.room.avroom.widget.dialog;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.zalbevia.room.bean.RoomFunctionBean;

public class RoomFunctionAdapter extends BaseQuickAdapter<RoomFunctionBean, BaseViewHolder> {
    /**
     * Both arguments go unused; the item layout is always item_room_bottom_function_normal.
     */
    public RoomFunctionAdapter( Context context, int layoutResId) {
        super(R.layout.item_room_bottom_function_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomFunctionBean item) {
        helper.setText(R.id.tv_bottom_function, item.getTitle());
        // The image resource is applied as the view's background, not as its image source.
        helper.setBackgroundRes(R.id.iv_bottom_function, item.getImgRes());

    }
}
