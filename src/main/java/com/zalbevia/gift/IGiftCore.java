package com.zalbevia.gift;

import com.pelridor.xchat_framework.coremanager.BaseCore;

import com.netease.nim.uikit.session.module.Container;

import java.lang.ref.WeakReference;
import java.util.List;

/** The gift list, and sending gifts in the room. Results go to {@link IGiftCoreClient}s. */
public interface IGiftCore extends BaseCore {
    /** Fetches the gift list; onRequestGiftList. */
    void requestGiftInfos();

    GiftInfo findGiftInfoById(long giftId);

    List<GiftInfo> getGiftInfosByGiftGroup(int giftGroup);

    /** Mystery gifts (type 6). */
    List<GiftInfo> getMysteryGiftInfoData();

    /** Gifts of types 2 and 3, those a draw can give. */
    List<GiftInfo> getGiftInfosByType2And3();

    /** Sends giftNum of giftId to each of targetUids in the room of roomUid, and tells the room. */
    void sendRoomGift(int giftId, List<Long> targetUids, long roomUid, int giftNum, int goldPrice, boolean toAllMic);

    /** Like sendRoomGift, told to the room as one message for all receivers. */
    void sendRoomMultiGift(int giftId, List<Long> targetUids, long roomUid, int giftNum, int goldPrice, boolean toAllMic);

    void sendRoomLuckyGift(GiftInfo giftInfo, long targetUid, int giftNum, int type);

    void sendRoomLuckyGiftRequest(GiftInfo giftInfo, long targetUid, int giftNum);

    /** Sends giftNum of giftId to targetUid outside a room, and tells the private chat of the container. */
    void sendPersonalGiftToNIM(int giftId, long targetUid, int giftNum, WeakReference<Container> container);

    /** Tells the room that the user won giftNum of giftInfo in a draw. */
    void sendLotteryMeg(GiftInfo giftInfo, int giftNum);
}
