/*
 * Shows one row per chat room member with avatar, nickname, gender and either a formatted expiry
 * date or a fixed text. A long press on the row or a tap on the remove button hands that member to
 * OnBlackRemoveListener. The caller supplies the layout id.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.zalbevia.bean.IMChatRoomMember;

public class RoomBlackAdapter extends BaseQuickAdapter<IMChatRoomMember, BaseViewHolder> {

    /**
     * When null, both gestures do nothing, though the long press is still consumed.
     */
    private OnBlackRemoveListener listener;

    public RoomBlackAdapter(int layoutId) {
        super(layoutId);
    }

    public void setListener(OnBlackRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMChatRoomMember item) {
        ImageLoader.loadCircleAvatar(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.imageView), R.drawable.ic_default_avatar);
        helper.setText(R.id.tv_userName, item.getNick());
        ImageView imageView_sex = helper.getView(R.id.iv_gender);
        // Only the NIM male and female values show an icon; any other value hides it.
        if (item.getGender() == GenderEnum.MALE.getValue()) {
            imageView_sex.setVisibility(View.VISIBLE);
            imageView_sex.setImageResource(R.drawable.ic_gender_1);
        } else if (item.getGender() == GenderEnum.FEMALE.getValue()) {
            imageView_sex.setVisibility(View.VISIBLE);
            imageView_sex.setImageResource(R.drawable.ic_gender_2);
        } else {
            imageView_sex.setVisibility(View.GONE);
        }

        TextView tv_blackTime = helper.getView(R.id.tv_black_time);
        // A markDateType of 0 shows R.string.lift_lasting. Any other value formats getExpireDate
        // with TimeUtil and appends R.string.lift.
        if (item.getMarkDateType() != 0) {
            tv_blackTime.setText(TimeUtil.getDateFormat(item.getExpireDate()) + mContext.getString(R.string.lift));
        } else {
            tv_blackTime.setText(R.string.lift_lasting);
        }


        // New listeners are attached on each bind and capture the current item, so a recycled row
        // always reports the member it now shows.
        helper.getView(R.id.ll_black).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onRemove(item);
                }
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
        helper.getView(R.id.remove_opration).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRemove(item);
                }
            }
        });

    }

    /**
     * Both gestures use this single callback; the adapter does not change its own data, so
     * removing the row is up to the implementer.
     */
    public interface OnBlackRemoveListener {
        void onRemove(IMChatRoomMember member);
    }

}
