/*
 * Binds room mode entries into equal-width cells and either lets the user pick one or blocks
 * changes, depending on the mode given to setMode. In mode 1 a tap reports the row's adapter
 * position to the listener, and the owner calls setSelectedPosition to move the select marker. In
 * any other mode a tap only shows a toast, and the marker follows each item's type. Both setters
 * rebind every row.
 */
package com.vellador.xxm.ui.home.adpater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.home.TabInfo;

public class CreatRoomModeAdapter extends BaseQuickAdapter<TabInfo, BaseViewHolder> {
    /**
     * -1 means nothing is chosen; in that case convert leaves the marker's visibility as the
     * layout or the recycled row had it.
     */
    private int selectedPosition = -1;
    private int roomMode;
    /**
     * Five cells share the screen width minus 12dp. For example, a 1080px screen at density 3
     * gives (1080 - 36) / 5 = 208px per cell.
     */
    private int itemWidth = (ScreenUtil.getDisplayWidth() - DensityUtil.dip2px(mContext, 12)) / 5;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CreatRoomModeAdapter() {

        super(R.layout.item_creat_room_mode);
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.roomMode = mode;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, final TabInfo item) {
        // A zero or negative width leaves the layout's own cell width in place.
        if (itemWidth > 0) {
            FrameLayout llModeItem = (FrameLayout) helper.getView(R.id.ll_mode_item);
            ViewGroup.LayoutParams params = llModeItem.getLayoutParams();
            params.width = itemWidth;
            llModeItem.setLayoutParams(params);
        }
        helper.setText(R.id.tv_room_mode, item.getName());
        // Modes other than 1 are read-only. Items of type 1 show their default picture without the
        // marker; other items show their picture with the marker.
        if (roomMode != 1) {
            if (item.getType() != 1) {
                helper.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
                ImageLoader.loadWithPlaceholder(mContext, item.getPict(), (ImageView) helper.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            } else {
                helper.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
                ImageLoader.loadWithPlaceholder(mContext, item.getDefPic(), (ImageView) helper.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            }
            helper.getConvertView().setOnClickListener(view -> {
                Toast.makeText(mContext, mContext.getString(R.string.cannot_change_label), Toast.LENGTH_SHORT).show();
            });
        } else {
            ImageLoader.loadWithPlaceholder(mContext, item.getPict(), (ImageView) helper.getView(R.id.iv_room_mode), R.drawable.ic_default_circle_avatar);
            helper.getConvertView().setOnClickListener(view -> {
                if (listener != null) {
                    // The position is read at tap time, so it stays correct after rows move.
                    listener.onItemClick(view, helper.getAdapterPosition());
                }
            });
            if (selectedPosition != -1) {
                if (selectedPosition == helper.getAdapterPosition()) {
                    helper.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
