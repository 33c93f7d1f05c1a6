package com.zalbevia.im.custom.bean;

import com.zalbevia.redpacket.bean.RedPacketInfoV2;
/** A custom message of its kind, with the fields its data carries. */
public class RedPacketAttachment extends CustomAttachment {
    public RedPacketAttachment() {
    }

    public RedPacketAttachment(int first, int second) {
        super(first, second);
    }

    private RedPacketInfoV2 redPacketInfo;

    public RedPacketInfoV2 getRedPacketInfo() { return redPacketInfo; }
    public void setRedPacketInfo(RedPacketInfoV2 redPacketInfo) { this.redPacketInfo = redPacketInfo; }
}
