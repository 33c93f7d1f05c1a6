/*
 * Wraps a gift list in one Serializable holder; the constructor keeps the list it is given, not a
 * copy.
 */
package com.zalbevia.gift;

import java.io.Serializable;
import java.util.List;

/** The gift list as last fetched. */
public class GiftListInfo implements Serializable {
    private List<GiftInfo> gift;

    public GiftListInfo(List<GiftInfo> gift) {
        this.gift = gift;
    }

    public List<GiftInfo> getGift() {
        return gift;
    }
}
