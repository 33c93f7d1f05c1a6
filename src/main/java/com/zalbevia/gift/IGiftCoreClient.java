/*
 * Callback set that GiftCoreImpl invokes by method name through notifyClients. The name strings
 * passed there must match these method names and parameter lists.
 */
package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.CoreClient;

import java.util.List;

/** Events of {@link IGiftCore}: the gift list, sending gifts and gifts received in the room. */
public interface IGiftCoreClient extends CoreClient {
    void onRequestGiftList(List<GiftInfo> giftListInfos);

    /**
     * errorNo is the backend code, or -1 when the request itself failed; code 2103 also brings a
     * recharge prompt on another client.
     */
    void onSendGiftFail(int errorNo, String errorMsg);

    void onGiftPastDue();

    void onGiftMysteryNotEnough();

    void onRecieveGiftMsg(GiftReceiveInfo giftReceiveInfo);

    void onRecieveGiftWithText(GiftReceiveInfo giftReceiveInfo);

    void onSuperGiftMsg(GiftReceiveInfo giftReceiveInfo);

    void onRecieveMultiGiftMsg(MultiGiftReceiveInfo multiGiftReceiveInfo);

    void onRecieveLuckyGift(GiftInfo giftInfo);

    void onSendLuckyGift(GiftInfo giftInfo, long targetUid, int giftNum);

    void onSendLuckyGiftSuccess();

    void onSendLuckyGiftFail();
}
