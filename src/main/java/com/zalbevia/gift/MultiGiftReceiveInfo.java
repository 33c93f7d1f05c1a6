package com.zalbevia.gift;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A gift sent to several receivers at once: the gift and sender, and every receiver's uid. */
public class MultiGiftReceiveInfo extends GiftReceiveInfo implements Serializable {
    private List<Long> targetUids = new ArrayList<>();

    public List<Long> getTargetUids() { return targetUids; }
    public void setTargetUids(List<Long> targetUids) { this.targetUids = targetUids; }

    /** The fields as a message's data object. */
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("uid", getUid());
        data.put("nick", getNick());
        data.put("avatar", getAvatar());
        data.put("giftId", getGiftId());
        data.put("giftNum", getGiftNum());
        data.put("targetUids", targetUids);
        return data;
    }
}
