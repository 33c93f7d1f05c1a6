/*
 * Fills each row of the finger-guessing game record list from one FingerGuessingGameRecordInfo:
 * the user's avatar and gift image, nick, formatted creation time, subject, and a gift label.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.util.util.DateUtil;
import com.zalbevia.room.bean.FingerGuessingGameRecordInfo;

public class FingerGuessingGameRecordAdapter extends BaseQuickAdapter<FingerGuessingGameRecordInfo, BaseViewHolder> {

    public FingerGuessingGameRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FingerGuessingGameRecordInfo item) {
        // Both images fall back to the circular avatar drawable as their default.
        ImageLoader.loadImageWithDefault(mContext, item.getAvatar(), (ImageView) helper.getView(R.id.iv_user_head), R.drawable.ic_circle_avatar_default);
        ImageLoader.loadImageWithDefault(mContext, item.getGiftUrl(), (ImageView) helper.getView(R.id.iv_gift), R.drawable.ic_circle_avatar_default);
        helper.setText(R.id.tv_name, item.getNick());
        // The creation time is shown with the pattern year-month-day, then 24-hour time to the
        // second.
        helper.setText(R.id.tv_time,
                DateUtil.formatTime(item.getCreateTime(),
                        "yyyy-MM-dd HH:mm:ss"));
        helper.setText(R.id.tv_desc, item.getSubject());
        // A gift named "Rose" with num 3 shows as "Rose X 3".
        helper.setText(R.id.tv_gift_name_and_number, item.getGiftName() + " X " + item.getNum());
    }
}
