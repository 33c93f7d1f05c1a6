/*
 * Renders a horizontal row of room-mode tiles, each with a name and an image, sized so that five
 * fit across the screen. The host sets the mode, the selected name and the selected position, and
 * each setter stores its value and redraws every row. convert reads all three on each bind. The
 * tick first goes on the tile whose name matches the selected name; in mode 1, a selected position
 * other than -1 then overrides that by position. Only in mode 1 are clicks passed to the listener;
 * in any other mode a click only shows a toast.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.utils.ImageLoadUtils;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.zalbevia.home.TabInfo;

public class EditRoomModeAdapter extends BaseQuickAdapter<TabInfo, BaseViewHolder> {
    private int mode;
    /**
     * -1 means no position has been chosen, which leaves the name match in charge of the tick.
     */
    private int selectedPosition = -1;
    /**
     * Screen width minus 12dp, split in five with integer division; e.g. a 1080px screen at
     * density 3 gives (1080 - 36) / 5 = 208px.
     */
    private int itemWidth = (ScreenUtil.getDisplayWidth() -
            DensityUtil.dp2px(mContext, 12.0f)) / 5;

    public EditRoomModeAdapter() {
        super(R.layout.item_creat_room_mode);
    }

    private ItemClickListener modeClickListener;


    public void setModeClickListener(ItemClickListener modeClickListener) {
        this.modeClickListener = modeClickListener;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }


    private String selectedName;

    public void setSelectedName(String name) {
        this.selectedName = name;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, TabInfo item) {
        // A width of zero or less keeps the layout's own width.
        if (itemWidth > 0) {
            FrameLayout ll_mode_item = holder.getView(R.id.ll_mode_item);
            ViewGroup.LayoutParams layoutParams = ll_mode_item.getLayoutParams();
            layoutParams.width = itemWidth;
            ll_mode_item.setLayoutParams(layoutParams);
        }
        holder.setText(R.id.tv_room_mode, item.getName());
        // A null selected name shows no tick by name.
        if (selectedName != null && selectedName.equals(item.getName())) {
            holder.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
        }
        ImageView imageView = holder.getView(R.id.iv_room_mode);
        // Only mode 1 lets the user pick another item; otherwise a click just shows a hint
        if (mode == 1) {
            ImageLoadUtils.loadImage(mContext, item.getPict(), imageView,
                    R.drawable.ic_default_circle_avatar);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modeClickListener != null) {
                        // The position is read at click time, so it stays right after rows move;
                        // it is -1 once the row has left the adapter.
                        modeClickListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
            if (selectedPosition != -1) {
                if (selectedPosition == holder.getAdapterPosition()) {
                    holder.getView(R.id.iv_room_mode_select).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.iv_room_mode_select).setVisibility(View.INVISIBLE);
                }
            }
        } else {
            // Outside mode 1, type-1 items show their default picture instead of pict.
            if (item.getType() == 1) {
                ImageLoadUtils.loadImage(mContext, item.getDefPic(), imageView,
                        R.drawable.ic_default_circle_avatar);
            } else {
                ImageLoadUtils.loadImage(mContext, item.getPict(), imageView,
                        R.drawable.ic_default_circle_avatar);
            }

            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(mContext, mContext.getString(R.string.cannot_change_label), Toast.LENGTH_SHORT).show();
                }
            });
        }


    }

    /**
     * Receives the clicked view and its adapter position, in mode 1 only.
     */
    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }
}
