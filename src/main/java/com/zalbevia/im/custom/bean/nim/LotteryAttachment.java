package com.zalbevia.im.custom.bean.nim;

import com.zalbevia.im.custom.bean.IMCustomAttachment;

/** A custom message of its kind, with the fields its data carries. */
public class LotteryAttachment extends IMCustomAttachment {
    public LotteryAttachment() {
    }

    public LotteryAttachment(int first, int second) {
        super(first, second);
    }


}
