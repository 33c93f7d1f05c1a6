/*
 * Caches the backend's gift catalogue and routes each gift-sending method through one private send
 * method. requestGiftInfos replaces the cached list under its lock, saves it to DemoCache and
 * notifies IGiftCoreClient listeners; all lookups read copies taken by getAll. send posts the
 * request and, on code 200, updates the gold balance through IPayCore, then posts a message to the
 * current chat room (tellRoom) or to a private chat (tellChat). Both message builders rely on
 * fill, which looks the gift up in the cached list, so names, pictures and the gold sum are only
 * filled once the list has loaded.
 */
package com.zalbevia.gift;

import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.BaseCoreImpl;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.DemoCache;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.LotteryBoxAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.im.room.IIMRoomCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.user.VersionsCore;
import com.pelridor.xchat_framework.im.IMCallBack;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.room.bean.RoomInfo;

import com.netease.nim.uikit.session.module.Container;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.zalbevia.im.custom.bean.nim.NimGiftAttachment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps the gift list (gift/list) and sends gifts (gift/send): the backend takes the gold; the
 * room is told with a gift message (kind 3, or 12 for several receivers at once), or the private
 * chat the gift was sent from (kind 3).
 */
public class GiftCoreImpl extends BaseCoreImpl implements IGiftCore {

    /** Too little gold for the gift. */
    public static final int CODE_GOLD_NOT_ENOUGH = 2103;
    /** Gift help value of gifts shown to the whole server. */
    public static final String FULL_SERVICE = "13";
    /**
     * Gift type picked out by getMysteryGiftInfoData.
     */
    public static final int TYPE_MYSTERY = 6;

    /**
     * Guarded by its own monitor; it is cleared and refilled as a whole on each successful fetch,
     * and readers iterate snapshots from getAll rather than this list.
     */
    private final List<GiftInfo> gifts = new ArrayList<>();

    /** Whether a gift with this help value is shown to the whole server. */
    public static boolean isFullServiceGift(String helpValue) {
        // Calling equals on the constant makes a null help value give false instead of throwing.
        return FULL_SERVICE.equals(helpValue);
    }

    /** Whether a gift's effect is played here: gifts shown to the whole server, or gifts in the current room. */
    public static boolean canGoFilter(String helpValue, String bannerRoomUid) {
        // True for any gift carrying the whole-server help value; otherwise the answer comes from
        // AvRoomDataManager.isRoomOwner for the banner's room uid.
        return isFullServiceGift(helpValue) || AvRoomDataManager.get().isRoomOwner(bannerRoomUid);
    }

    /**
     * Looked up on each call, so uid and ticket are read at the moment a request is built.
     */
    private static IAuthCore auth() {
        return CoreManager.getCore(IAuthCore.class);
    }

    @Override
    public void requestGiftInfos() {
        // The current uid and ticket go with the default params. A null, failed or data-less
        // response leaves the cached list as it was and notifies no one.
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth().getCurrentUid()));
        params.put("ticket", auth().getTicket());
        HttpClient.getInstance().get(UriProvider.getGiftList(), params, new HttpClient.ResultCallback<ServiceResult<List<GiftInfo>>>() {
            @Override
            public void onResponse(ServiceResult<List<GiftInfo>> response) {
                if (response != null && response.isSuccess() && response.getData() != null) {
                    // Clear and refill happen inside one lock, so a reader never sees a
                    // half-filled list.
                    synchronized (gifts) {
                        gifts.clear();
                        gifts.addAll(response.getData());
                    }
                    DemoCache.saveGiftList(response.getData());
                    // Listeners get a fresh copy rather than the guarded list itself.
                    notifyClients(IGiftCoreClient.class, "onRequestGiftList", getAll());
                }
            }
        });
    }

    private List<GiftInfo> getAll() {
        synchronized (gifts) {
            // Copying under the lock lets callers loop without holding it, and a concurrent
            // refresh cannot throw ConcurrentModificationException mid-iteration.
            return new ArrayList<>(gifts);
        }
    }

    @Override
    public GiftInfo findGiftInfoById(long giftId) {
        for (GiftInfo info : getAll()) {
            if (info.getGiftId() == giftId) {
                return info;
            }
        }
        // Returns null for an id that is missing or when the list has not loaded yet.
        return null;
    }

    @Override
    public List<GiftInfo> getGiftInfosByGiftGroup(int giftGroup) {
        List<GiftInfo> list = new ArrayList<>();
        for (GiftInfo info : getAll()) {
            if (info.getGiftGroup() == giftGroup) {
                list.add(info);
            }
        }
        // A fetch is started only when the whole cache is empty. This call still returns the empty
        // list, and the loaded gifts arrive later through onRequestGiftList; a group with no gifts
        // in a loaded list triggers no fetch.
        if (list.isEmpty() && getAll().isEmpty()) {
            requestGiftInfos();
        }
        return list;
    }

    @Override
    public List<GiftInfo> getMysteryGiftInfoData() {
        List<GiftInfo> list = new ArrayList<>();
        for (GiftInfo info : getAll()) {
            if (info.getGiftType() == TYPE_MYSTERY) {
                list.add(info);
            }
        }
        return list;
    }

    /** Every gift the room offers, as last loaded. */
    public List<GiftInfo> getGiftListInfo() {
        return getAll();
    }

    @Override
    public List<GiftInfo> getGiftInfosByType2And3() {
        List<GiftInfo> list = new ArrayList<>();
        for (GiftInfo info : getAll()) {
            if (info.getGiftType() == 2 || info.getGiftType() == 3) {
                list.add(info);
            }
        }
        return list;
    }

    @Override
    public void sendRoomGift(int giftId, List<Long> targetUids, long roomUid, int giftNum, int goldPrice, boolean toAllMic) {
        // The goldPrice and toAllMic arguments are not forwarded; multi is false, so the room is
        // told with a single-receiver attachment.
        send(giftId, targetUids, roomUid, giftNum, false, null, null);
    }

    @Override
    public void sendRoomMultiGift(int giftId, List<Long> targetUids, long roomUid, int giftNum, int goldPrice, boolean toAllMic) {
        // Same request as sendRoomGift, but multi is true, so every receiver is listed in one
        // message.
        send(giftId, targetUids, roomUid, giftNum, true, null, null);
    }

    @Override
    public void sendRoomLuckyGift(GiftInfo giftInfo, long targetUid, int giftNum, int type) {
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        // With no current room, 0 is sent as roomUid.
        send(giftInfo.getGiftId(), targets, room == null ? 0 : room.getUid(), giftNum, false, giftInfo, null);
    }

    @Override
    public void sendRoomLuckyGiftRequest(GiftInfo giftInfo, long targetUid, int giftNum) {
        // Delegates with type 0.
        sendRoomLuckyGift(giftInfo, targetUid, giftNum, 0);
    }

    @Override
    public void sendPersonalGiftToNIM(int giftId, long targetUid, int giftNum, WeakReference<Container> container) {
        List<Long> targets = new ArrayList<>();
        targets.add(targetUid);
        // roomUid 0 and a non-null container make send take the private-chat path instead of the
        // room path.
        send(giftId, targets, 0, giftNum, false, null, container);
    }

    /** Posts gift/send; on success updates the wallet and tells the room, or the private chat when one is given. */
    private void send(int giftId, List<Long> targetUids, long roomUid, int giftNum, boolean multi, GiftInfo lucky, WeakReference<Container> chat) {
        // Receiver uids are joined with commas, e.g. [7, 9] gives "7,9"; an empty list gives an
        // empty string.
        StringBuilder targets = new StringBuilder();
        for (Long uid : targetUids) {
            if (targets.length() > 0) {
                targets.append(',');
            }
            targets.append(uid);
        }
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(auth().getCurrentUid()));
        params.put("ticket", auth().getTicket());
        params.put("giftId", String.valueOf(giftId));
        params.put("targetUids", targets.toString());
        params.put("roomUid", String.valueOf(roomUid));
        params.put("giftNum", String.valueOf(giftNum));
        HttpClient.getInstance().post(UriProvider.sendGift(), params, new HttpClient.ResultCallback<ConfigData>() {
            @Override
            public void onResponse(ConfigData response) {
                // On any code other than 200, the lucky-gift failure event comes first, then
                // onSendGiftFail with the backend code and message. For 2103 a recharge prompt is
                // also raised on ICommonClient.
                if (response.getInt("code") != 200) {
                    if (lucky != null) {
                        notifyClients(IGiftCoreClient.class, "onSendLuckyGiftFail");
                    }
                    notifyClients(IGiftCoreClient.class, "onSendGiftFail", response.getInt("code"), response.getString("message"));
                    if (response.getInt("code") == CODE_GOLD_NOT_ENOUGH) {
                        notifyClients(com.zalbevia.common.ICommonClient.class, "onRecieveNeedRecharge");
                    }
                    return;
                }
                ConfigData data = response.getObject("data");
                IPayCore pay = CoreManager.getCore(IPayCore.class);
                // The balance is updated only when the response data carries goldNum.
                if (pay != null && data != null && data.has("goldNum")) {
                    pay.updateGold(data.getDouble("goldNum"));
                }
                if (chat != null) {
                    // chat.get() is null once the Container has been collected, and tellChat then
                    // returns without sending.
                    tellChat(data, chat.get());
                } else {
                    tellRoom(data, targetUids, multi);
                }
                if (lucky != null) {
                    notifyClients(IGiftCoreClient.class, "onSendLuckyGiftSuccess");
                    // The lucky events fire after the message is posted, and they name the first,
                    // and here only, receiver.
                    notifyClients(IGiftCoreClient.class, "onSendLuckyGift", lucky, targetUids.get(0), giftNum);
                }
            }

            @Override
            public void onError(Exception e) {
                if (lucky != null) {
                    notifyClients(IGiftCoreClient.class, "onSendLuckyGiftFail");
                }
                // -1 marks a transport failure rather than a backend code.
                notifyClients(IGiftCoreClient.class, "onSendGiftFail", -1, e.getMessage());
            }
        });
    }

    private void tellRoom(ConfigData data, List<Long> targetUids, boolean multi) {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        IIMRoomCore roomCore = CoreManager.getCore(IIMRoomCore.class);
        // Without a current room, response data or the room IM core, nothing is posted and no
        // error is reported.
        if (room == null || data == null || roomCore == null) {
            return;
        }
        IMCustomAttachment attachment;
        if (multi) {
            MultiGiftReceiveInfo info = new MultiGiftReceiveInfo();
            fill(info, data, room);
            // The receiver list is copied, so later changes to the caller's list do not reach the
            // attachment.
            info.setTargetUids(new ArrayList<>(targetUids));
            MultiGiftAttachment a = new MultiGiftAttachment(12, 121);
            a.setMultiGiftRecieveInfo(info);
            attachment = a;
        } else {
            GiftReceiveInfo info = new GiftReceiveInfo();
            fill(info, data, room);
            // A single-gift message names only the first receiver, even when more uids were sent.
            info.setTargetUid(targetUids.get(0));
            // Worked example: fill sets giftGoldSum to goldPrice times giftNum, so 520 times 2 is
            // 1040, which is at least the default 1000 and marks the gift whole-server. Multi-gift
            // messages are never marked.
            if (info.getGiftGoldSum() >= allRoomBigGiftMinPrice()) {
                info.setHelpValue(FULL_SERVICE);
            }
            GiftAttachment a = new GiftAttachment(3, 31);
            a.setGiftRecieveInfo(info);
            attachment = a;
        }
        // The room message is addressed by room id, while fill stores the room uid as
        // bannerRoomUid; the two are different values.
        ChatRoomMessage message = new ChatRoomMessage(String.valueOf(room.getRoomId()), null);
        message.setAttachment(attachment);
        roomCore.sendMessage(message);
        // Because helpValue here is set only by the threshold above, the public hall gets only
        // single gifts at or above it. Its callbacks are empty, so the hall send's result does not
        // affect anything.
        if (attachment instanceof GiftAttachment && isFullServiceGift(((GiftAttachment) attachment).getGiftRecieveInfo().helpValue)) {
            // shown in every room: sent to the whole-server hall too
            SocketActionManager.get().sendPulicMessage(String.valueOf(room.getRoomId()), message, new IMCallBack() {
                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onSuccess(String response) {
                }
            });
        }
    }

    /** The gold a gift must be worth to be shown in every room: the server's setting, else 1000. */
    private static long allRoomBigGiftMinPrice() {
        VersionsCore versions = CoreManager.getCore(VersionsCore.class);
        ConfigData config = versions == null ? null : versions.getConfigData();
        // The server setting sendAllRoomBigGiftMinPrice wins when present.
        return config != null && config.has("sendAllRoomBigGiftMinPrice") ? config.getInt("sendAllRoomBigGiftMinPrice") : 1000;
    }

    /** Sends the gift to the chat's peer as a gift message (kind 3) of the chat. */
    private void tellChat(ConfigData data, Container chat) {
        if (chat == null || data == null) {
            return;
        }
        GiftReceiveInfo info = new GiftReceiveInfo();
        // A null room leaves bannerRoomUid unset for private-chat gifts.
        fill(info, data, null);
        info.setTargetUid(data.getLong("targetUid"));
        // The receiver's nick and avatar come from the first entry of targetUsers in the response.
        ConfigData target = data.getList("targetUsers").get(0);
        info.setTargetNick(target.getString("nick"));
        info.setTargetAvatar(target.getString("avatar"));
        NimGiftAttachment attachment = new NimGiftAttachment(3, 31);
        attachment.setGiftRecieveInfo(info);
        // Sent as a P2P custom message to the chat's account through the container's proxy.
        chat.proxy.sendMessage(MessageBuilder.createCustomMessage(chat.account, SessionTypeEnum.P2P, attachment));
    }

    private void fill(GiftReceiveInfo info, ConfigData data, RoomInfo room) {
        info.setUid(data.getLong("uid"));
        info.setNick(data.getString("nick"));
        info.setAvatar(data.getString("avatar"));
        info.setGiftId(data.getLong("giftId"));
        info.setGiftNum(data.getInt("giftNum"));
        if (room != null) {
            info.setBannerRoomUid(String.valueOf(room.getUid()));
        }
        // The response carries only ids and counts; name, pictures and price come from the cached
        // list, and when the gift is missing these stay unset and giftGoldSum stays 0.
        GiftInfo gift = findGiftInfoById(data.getLong("giftId"));
        if (gift != null) {
            info.setGiftName(gift.getGiftName());
            info.setGiftPic(gift.getGiftUrl());
            info.setPicUrl(gift.getPicUrl());
            // The long cast makes the multiplication 64-bit, so a large price times a large count
            // does not wrap as an int product would.
            info.setGiftGoldSum((long) gift.getGoldPrice() * info.getGiftNum());
        }
    }

    @Override
    public void sendLotteryMeg(GiftInfo giftInfo, int giftNum) {
        // Posts only a room message (attachment 16/161) with name, price and count; no backend
        // call is made. A missing room, gift or room core makes it a no-op.
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        IIMRoomCore roomCore = CoreManager.getCore(IIMRoomCore.class);
        if (room == null || giftInfo == null || roomCore == null) {
            return;
        }
        LotteryBoxAttachment attachment = new LotteryBoxAttachment(16, 161);
        attachment.setGiftName(giftInfo.getGiftName());
        attachment.setGoldPrice(giftInfo.getGoldPrice());
        attachment.setCount(giftNum);
        ChatRoomMessage message = new ChatRoomMessage(String.valueOf(room.getRoomId()), null);
        message.setAttachment(attachment);
        roomCore.sendMessage(message);
    }
}
