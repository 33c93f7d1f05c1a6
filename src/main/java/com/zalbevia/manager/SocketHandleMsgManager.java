/*
 * Turns room socket frames into state changes and notifications, and sends the current user's room
 * actions back through SocketActionManager. onPush drops frames with a non-zero errno and frames
 * for other rooms, then updates AvRoomDataManager, keeps chat messages in a history capped at
 * MAX_MESSAGES, and posts RoomEvents. Subscribers are grouped by owner, and a LifecycleOwner's
 * subscriptions are disposed when it is destroyed. The singleton registers itself as
 * SocketActionManager's notice listener when it is first created, so pushes and link changes come
 * in through the RoomNoticeListener methods, which also keep the imRoomConnection flag. Moderation
 * answers are rewritten into an HTTP-style frame before the caller's callback sees them.
 */
package com.zalbevia.manager;

import android.text.TextUtils;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.im.IMCallBack;
import com.pelridor.xchat_framework.im.IMKey;
import com.pelridor.xchat_framework.im.IMModelFactory;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.gift.IGiftCoreClient;
import com.zalbevia.im.custom.bean.GiftAttachment;
import com.zalbevia.im.custom.bean.IMCustomAttachment;
import com.zalbevia.im.custom.bean.MultiGiftAttachment;
import com.zalbevia.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.processors.PublishProcessor;

/**
 * The room's messages and events. Pushes of the room socket come in through {@link #onPush}:
 * they update {@link AvRoomDataManager} (seats, managers, room info), add chat messages to
 * {@link #messages} and {@link #getChatRoomMsgFlowable()}, and send {@link RoomEvent}s on
 * {@link #getChatRoomEventObservable()}. The room actions of owners and managers (seats, bans,
 * kicks, roles) are sent from here over the socket.
 */
public class SocketHandleMsgManager implements RoomNoticeListener {

    /** A custom message that tells the room about something done to a member or seat. */
    public static final int SYSTEM_NOTIFICATION_FIRST = 15;
    /**
     * keep() drops the oldest entries past this cap; adding a 501st message removes index 0 and
     * leaves 500.
     */
    static final int MAX_MESSAGES = 500;

    /**
     * Volatile so the double-checked lock in get() never hands out a half-built instance to
     * another thread.
     */
    private static volatile SocketHandleMsgManager instance;

    /** The chat history of the current room, oldest first. */
    public List<ChatRoomMessage> messages = new CopyOnWriteArrayList<>();
    /**
     * A PublishProcessor does not replay, so events posted before a consumer subscribes are lost
     * to that consumer.
     */
    public final PublishProcessor<RoomEvent> chatRoomEventObservable = PublishProcessor.create();
    /**
     * The shown code only emits single-element lists, through addMessagesImmediately.
     */
    private final PublishProcessor<List<ChatRoomMessage>> chatRoomMsgProcessor = PublishProcessor.create();
    /**
     * Disposables grouped by owner; every access is synchronized on the map itself.
     */
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();
    private final Gson gson = new Gson();
    /**
     * Set by the listener callbacks and release(); volatile because it is read without a lock.
     */
    private volatile boolean imRoomConnection;

    public static SocketHandleMsgManager get() {
        if (instance == null) {
            synchronized (SocketHandleMsgManager.class) {
                if (instance == null) {
                    instance = new SocketHandleMsgManager();
                    // The listener is set inside the lock, so it is registered once, when the
                    // instance is built.
                    SocketActionManager.get().setRoomNoticeListener(instance);
                }
            }
        }
        return instance;
    }

    public PublishProcessor<RoomEvent> getChatRoomEventObservable() {
        return chatRoomEventObservable;
    }

    /** Batches of new chat messages. */
    public Flowable<List<ChatRoomMessage>> getChatRoomMsgFlowable() {
        return chatRoomMsgProcessor;
    }

    /** Subscribes consumer to the room events until owner is destroyed (or {@link #unsubscribe} is called). */
    public void subscribeChatRoomEventObservable(Consumer<RoomEvent> consumer, Object owner) {
        // If the consumer throws, RxJava ends this subscription and the error is only printed.
        Disposable d = chatRoomEventObservable.subscribe(consumer, Throwable::printStackTrace);
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(owner, list);
                // The lifecycle observer is added only when an owner's first subscription creates
                // its list, so repeated subscriptions share one observer.
                if (owner instanceof LifecycleOwner) {
                    ((LifecycleOwner) owner).getLifecycle().addObserver(new DefaultLifecycleObserver() {
                        @Override
                        public void onDestroy(LifecycleOwner o) {
                            unsubscribe(owner);
                        }
                    });
                }
            }
            list.add(d);
        }
    }

    public void unsubscribe(Object owner) {
        List<Disposable> list;
        synchronized (subscriptions) {
            // The list is removed under the lock and disposed outside it; a second call for the
            // same owner finds nothing and does nothing.
            list = subscriptions.remove(owner);
        }
        if (list != null) {
            for (Disposable d : list) {
                d.dispose();
            }
        }
    }

    public void setImRoomConnection(boolean connected) {
        imRoomConnection = connected;
    }

    public boolean isImRoomConnection() {
        return imRoomConnection;
    }

    public void postEvent(RoomEvent event) {
        chatRoomEventObservable.onNext(event);
    }

    // ---- messages ----

    /** Adds message to the history and hands it to the message views now. */
    public void addMessagesImmediately(ChatRoomMessage message) {
        if (message == null) {
            return;
        }
        keep(message);
        // keep runs first, so the history already holds the message when the views receive it.
        chatRoomMsgProcessor.onNext(Collections.singletonList(message));
    }

    /** Adds message to the history only (a pushed message reaches the views as a receive event). */
    private void keep(ChatRoomMessage message) {
        messages.add(message);
        while (messages.size() > MAX_MESSAGES) {
            messages.remove(0);
        }
    }

    /** Tells the room views that message arrived (event {@link RoomEvent#RECEIVE_MSG}). */
    public void noticeReceiverMessage(ChatRoomMessage message) {
        // Only posts the event; callers that want the message in the history call keep first, as
        // onPush does.
        postEvent(new RoomEvent().setEvent(RoomEvent.RECEIVE_MSG).setChatRoomMessage(message));
    }

    /** The first line of a room's chat: the room's notice (or its title when it has none). */
    public ChatRoomMessage getFirstMessageContent() {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        // No room gives empty text; otherwise a non-empty notice wins, e.g. notice "" and title
        // "Lounge" gives "Lounge".
        String text = room == null ? "" : !TextUtils.isEmpty(room.getRoomNotice()) ? room.getRoomNotice() : room.getTitle();
        return tip(room, text);
    }

    /** Adds the room's rules to the chat, when it has any. */
    public void sendRoomRulesMessage() {
        String rule = AvRoomDataManager.get().getRoomRule();
        if (!TextUtils.isEmpty(rule)) {
            // Nothing is added when the rule is null or empty.
            addMessagesImmediately(tip(AvRoomDataManager.get().mCurrentRoomInfo, rule));
        }
    }

    /** Puts news of the room's turntable round (a player out, or the winner when win) into the room's chat. */
    public void sendTurntableMsg(String text, boolean win) {
        ChatRoomMessage message = tip(AvRoomDataManager.get().mCurrentRoomInfo, text);
        message.setRoute("ChatRoomTurntableTip"); // the chat's turntable row (with the wheel's icon)
        addMessagesImmediately(message);
    }

    private static ChatRoomMessage tip(RoomInfo room, String text) {
        // Without a room the message carries a null room id.
        ChatRoomMessage message = new ChatRoomMessage(room == null ? null : String.valueOf(room.getRoomId()), text);
        message.setRoute("ChatRoomTip");
        return message;
    }

    /** Clears the history and the link state; called when leaving a room. */
    public void release() {
        // The subscriptions and both processors stay in place, so subscribers keep working in the
        // next room.
        messages.clear();
        imRoomConnection = false;
    }

    // ---- pushes ----

    /** Handles one push frame of the room socket ({"route": r, "res_data": {"errno", "data"}}). */
    public void onPush(ConfigData frame) {
        if (frame == null) {
            return;
        }
        String route = frame.getString(IMKey.route);
        ConfigData res = frame.getObject(IMKey.res_data);
        // Frames without a route or res_data, or whose errno is not 0, are dropped before any
        // state changes.
        if (TextUtils.isEmpty(route) || res == null || res.getInt(IMKey.errno) != 0) {
            return;
        }
        ConfigData data = res.getObject(IMKey.data);
        if (data == null) {
            // An empty object stands in for missing data so the lookups below get empty values
            // instead of failing.
            data = new ConfigData();
        }
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        // Handled before the room check below, because this frame's data may name another room.
        if ("sendPublicMsgReport".equals(route)) {
            // the whole-server hall: a big gift sent in another room (its own room has it as a room message)
            Object custom = data.get(IMKey.custom);
            superGiftReceived(room, custom == null ? null : IMCustomAttachment.parse(custom.toString()));
            return;
        }
        String roomId = data.getString("room_id");
        // A frame with no room_id passes; one naming another room, or any frame while not in a
        // room, is dropped, e.g. current room 1001 and room_id "1002".
        if (room == null || (roomId != null && !roomId.equals(String.valueOf(room.getRoomId())))) {
            return;
        }
        IMChatRoomMember member = member(data);
        // The account comes from the parsed member when there is one, else from the frame's "uid".
        String account = member == null ? data.getString("uid") : member.getAccount();
        switch (route) {
            case "sendTextReport": {
                ChatRoomMessage message = new ChatRoomMessage(roomId, data.getString(IMKey.content));
                message.setRoute(route);
                message.setImChatRoomMember(member);
                // Kept in the history and sent as a receive event, but not on the message
                // flowable.
                keep(message);
                noticeReceiverMessage(message);
                break;
            }
            case "sendMessageReport": {
                ChatRoomMessage message = new ChatRoomMessage(roomId, null);
                message.setRoute(route);
                message.setImChatRoomMember(member);
                Object custom = data.get(IMKey.custom);
                message.setAttachment(custom == null ? null : IMCustomAttachment.parse(custom.toString()));
                // A custom message whose attachment does not parse is dropped: not kept, not
                // announced, no gift notice.
                if (message.getAttachment() != null) {
                    keep(message);
                    noticeReceiverMessage(message);
                    giftReceived(message.getAttachment());
                }
                break;
            }
            case "chatRoomMemberIn": {
                ChatRoomMessage message = new ChatRoomMessage(roomId, null);
                message.setRoute(route);
                message.setImChatRoomMember(member);
                // Unlike text messages, this goes on the message flowable and also produces a
                // ROOM_MEMBER_IN event.
                addMessagesImmediately(message);
                postEvent(new RoomEvent().setEvent(RoomEvent.ROOM_MEMBER_IN).setAccount(account).setChatRoomMember(member));
                break;
            }
            case "chatRoomMemberExit":
                postEvent(new RoomEvent().setEvent(RoomEvent.ROOM_EXIT).setAccount(account).setChatRoomMember(member));
                break;
            case "updateQueue":
                updateSeat(data);
                break;
            case "markManager": {
                boolean on = data.getBoolean("mark");
                AvRoomDataManager.get().setManager(member, on);
                // A true mark adds the member as manager and posts ROOM_MANAGER_ADD; false removes
                // it and posts ROOM_MANAGER_REMOVE.
                postEvent(new RoomEvent().setEvent(on ? RoomEvent.ROOM_MANAGER_ADD : RoomEvent.ROOM_MANAGER_REMOVE)
                        .setAccount(account).setChatRoomMember(member));
                break;
            }
            case "kickMember":
                // When the kicked account is the current user, views get KICK_OUT_ROOM instead of
                // KICK_MEMBER.
                postEvent(new RoomEvent().setEvent(isMe(account) ? RoomEvent.KICK_OUT_ROOM : RoomEvent.KICK_MEMBER)
                        .setAccount(account).setChatRoomMember(member));
                break;
            case "markBlackList":
                // Only adding to the blacklist produces an event; removal is silent.
                if (data.getBoolean("mark")) {
                    postEvent(new RoomEvent().setEvent(isMe(account) ? RoomEvent.KICK_OUT_ROOM : RoomEvent.ADD_BLACK_LIST)
                            .setAccount(account).setChatRoomMember(member));
                }
                break;
            case "notTalkMember":
                postEvent(new RoomEvent().setEvent(RoomEvent.MEMBER_NOT_TALK).setAccount(account)
                        .setChatRoomMember(member).setCode(data.getBoolean("mark") ? 1 : 0));
                break;
            case "roomInfoUpdated": {
                ConfigData info = data.getObject("room_info");
                if (info != null) {
                    // The pushed room info replaces the stored object as a whole; nothing is
                    // merged from the old one.
                    RoomInfo updated = gson.fromJson(info.toString(), RoomInfo.class);
                    // Later pushes are checked against this new object's room id.
                    AvRoomDataManager.get().mCurrentRoomInfo = updated;
                    postEvent(new RoomEvent().setEvent(RoomEvent.ROOM_INFO_UPDATE).setRoomInfo(updated));
                }
                break;
            }
            case "micApplyQueueChanged": {
                // The apply list is rebuilt from scratch each time; each entry holds only its uid.
                AvRoomDataManager.get().mMicInListMap.clear();
                for (String uid : data.getStringList("queue")) {
                    AvRoomDataManager.get().addMicInListInfo(uid, new ConfigData().put("uid", uid));
                }
                break;
            }
            default:
                break;
        }
    }

    /** Tells the gift clients of a gift message (kinds 3 and 12). */
    private void giftReceived(IMCustomAttachment attachment) {
        // notifyClients finds the client method by its name string, so these names must match
        // IGiftCoreClient's methods.
        if (attachment instanceof GiftAttachment && ((GiftAttachment) attachment).getGiftRecieveInfo() != null) {
            CoreManager.notifyClients(IGiftCoreClient.class, "onRecieveGiftMsg", ((GiftAttachment) attachment).getGiftRecieveInfo());
        } else if (attachment instanceof MultiGiftAttachment && ((MultiGiftAttachment) attachment).getMultiGiftRecieveInfo() != null) {
            CoreManager.notifyClients(IGiftCoreClient.class, "onRecieveMultiGiftMsg", ((MultiGiftAttachment) attachment).getMultiGiftRecieveInfo());
        }
    }

    /** Tells the gift clients of a whole-server gift (kind 3) sent in a room other than the current one. */
    private void superGiftReceived(RoomInfo room, IMCustomAttachment attachment) {
        // Needs a current room, a gift attachment with receive info, and a banner room uid that
        // differs from the decimal form of the current room's getUid().
        if (room != null && attachment instanceof GiftAttachment && ((GiftAttachment) attachment).getGiftRecieveInfo() != null
                && !String.valueOf(room.getUid()).equals(((GiftAttachment) attachment).getGiftRecieveInfo().getBannerRoomUid())) {
            CoreManager.notifyClients(IGiftCoreClient.class, "onSuperGiftMsg", ((GiftAttachment) attachment).getGiftRecieveInfo());
        }
    }

    /** A seat changed: {key: position, value: {member?: json text, "": mic info json text}}. */
    private void updateSeat(ConfigData data) {
        int position = data.getInt("key");
        ConfigData value = data.getObject("value");
        if (value == null) {
            // Without a value nothing changes and no event is posted.
            return;
        }
        AvRoomDataManager manager = AvRoomDataManager.get();
        // The occupant is read before any change, so a DOWN_MIC event can name who left.
        RoomQueueInfo before = manager.getRoomQueueMemberInfoByMicPosition(position);
        IMChatRoomMember previous = before == null ? null : before.mChatRoomMember;
        // The seat's mic info travels under the IMKey.id key; its position is taken from the
        // frame's key, and it is applied before the occupant changes.
        String micText = value.getString(IMKey.id);
        if (!TextUtils.isEmpty(micText)) {
            RoomMicInfo micInfo = gson.fromJson(micText, RoomMicInfo.class);
            micInfo.position = position;
            manager.updateMicInfo(micInfo);
        }
        String memberText = value.getString(IMKey.member);
        // No member text means the seat is now empty.
        IMChatRoomMember member = TextUtils.isEmpty(memberText) ? null : gson.fromJson(memberText, IMChatRoomMember.class);
        RoomQueueInfo info;
        if (member != null) {
            info = manager.upMic(position, member);
            postEvent(new RoomEvent().setEvent(RoomEvent.UP_MIC).setMicPosition(position)
                    .setAccount(member.getAccount()).setRoomQueueInfo(info));
        } else {
            // An empty seat is cleared either way; DOWN_MIC is posted only when someone sat there
            // before, otherwise MIC_QUEUE_STATE_CHANGE.
            manager.downMic(position);
            info = manager.getRoomQueueMemberInfoByMicPosition(position);
            if (previous != null) {
                postEvent(new RoomEvent().setEvent(RoomEvent.DOWN_MIC).setMicPosition(position)
                        .setAccount(previous.getAccount()).setRoomQueueInfo(info));
            } else {
                postEvent(new RoomEvent().setEvent(RoomEvent.MIC_QUEUE_STATE_CHANGE).setMicPosition(position)
                        .setRoomQueueInfo(info));
            }
        }
    }

    private IMChatRoomMember member(ConfigData data) {
        Object m = data.get(IMKey.member);
        if (m == null) {
            return null;
        }
        try {
            // A member that Gson cannot parse yields null instead of aborting the push.
            return gson.fromJson(m.toString(), IMChatRoomMember.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static long currentUid() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // With no auth core the uid is 0.
        return auth == null ? 0 : auth.getCurrentUid();
    }

    private static boolean isMe(String account) {
        // Compares against the decimal text of the uid, e.g. "42" matches uid 42; a null account
        // never matches.
        return account != null && account.equals(String.valueOf(currentUid()));
    }

    // ---- RoomNoticeListener ----

    @Override
    public void onNotice(ConfigData notice) {
        // Notices without a route are ignored.
        if (notice != null && notice.has(IMKey.route)) {
            onPush(notice);
        }
    }

    @Override
    public void onDisConnection(boolean isCloseSelf) {
        imRoomConnection = false;
    }

    @Override
    public void onLoginError(int errno, String errmsg) {
        imRoomConnection = false;
    }

    @Override
    public void onDisConntectIMLoginSuc() {
    }

    @Override
    public void onDisConnectEnterRoomSuc() {
        // After re-entering the room the flag is set again and subscribers get RECONNECT.
        imRoomConnection = true;
        postEvent(new RoomEvent().setEvent(RoomEvent.RECONNECT));
    }

    // ---- room actions ----

    private static String currentRoomId() {
        RoomInfo room = AvRoomDataManager.get().mCurrentRoomInfo;
        return room == null ? null : String.valueOf(room.getRoomId());
    }

    /** Takes the current user (or, for owners and managers, whoever sits there) off the seat at position. */
    public void downMicroPhoneBySdk(int position, IMSendCallBack callBack) {
        String roomId = currentRoomId();
        // With no room or NO_POSITION nothing is sent and the callback is never called.
        if (roomId == null || position == AvRoomDataManager.NO_POSITION) {
            return;
        }
        // Without a caller callback an empty one is passed.
        SocketActionManager.get().pollQueue(roomId, position, callBack != null ? callBack : new IMSendCallBack() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    /** Puts uid on the seat at position. */
    public void inviteMicroPhoneBySdk(long uid, int position) {
        String roomId = currentRoomId();
        if (roomId == null || position == AvRoomDataManager.NO_POSITION) {
            return;
        }
        // The current user is sent as the operator of the seat change.
        SocketActionManager.get().updateQueue(roomId, position, uid, currentUid(), new IMSendCallBack() {
            @Override
            public void onError(int code, String error) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    /** Takes uid off the seat at position of room roomId, as operatorUid. */
    public void kickMicro(long uid, long roomId, int position, long operatorUid, IMSendCallBack callBack) {
        if (position == AvRoomDataManager.NO_POSITION) {
            return;
        }
        // Goes through the same pollQueue request for the current room as downMicroPhoneBySdk.
        downMicroPhoneBySdk(position, callBack);
    }

    /** Tells the room (as a custom message) that code happened to uid, at seat position. */
    public void systemNotificationBySdk(long uid, int code, int position) {
        String roomId = currentRoomId();
        if (roomId == null) {
            return;
        }
        // Values are sent as strings; e.g. uid 42, code 3, position 2 gives
        // {"first":15,"second":3,"data":{"uid":"42","position":"2"}}.
        ConfigData params = new ConfigData();
        params.putValue("uid", String.valueOf(uid));
        params.putValue("position", String.valueOf(position));
        IMCustomAttachment attachment = IMCustomAttachment.parse(new ConfigData().put("first", SYSTEM_NOTIFICATION_FIRST)
                .put("second", code).put("data", params));
        ChatRoomMessage message = new ChatRoomMessage(roomId, null);
        message.setAttachment(attachment);
        // The message is sent as the current member.
        message.setImChatRoomMember(SocketActionManager.get().getCurrentChatMember());
        SocketActionManager.get().sendCustomMessage(roomId, message, new IMSendCallBack() {
            @Override
            public void onError(int c, String error) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    /** Sends a custom message of kind first/second with data to the current room. */
    public void notifyImMsg(int first, String data, IMCallBack callBack) {
        String roomId = currentRoomId();
        if (roomId == null) {
            return;
        }
        IMCustomAttachment attachment = IMCustomAttachment.parse(new ConfigData().put("first", first)
                .put("data", TextUtils.isEmpty(data) ? new ConfigData() : ConfigData.parse(data)));
        ChatRoomMessage message = new ChatRoomMessage(roomId, null);
        message.setAttachment(attachment);
        message.setImChatRoomMember(SocketActionManager.get().getCurrentChatMember());
        SocketActionManager.get().sendCustomMessage(roomId, message, callBack != null ? callBack : new IMSendCallBack() {
            @Override
            public void onError(int c, String error) {
            }

            @Override
            public void onSuccess(String response) {
            }
        });
    }

    public void markManager(String account, boolean mark, HttpClient.ResultCallback<ConfigData> callback) {
        // Manager marks carry no type.
        moderate("markManager", account, mark, null, callback);
    }

    public void markBlackList(String account, boolean mark, String type, HttpClient.ResultCallback<ConfigData> callback) {
        moderate("markBlackList", account, mark, type, callback);
    }

    public void kickMember(String account, String type, HttpClient.ResultCallback<ConfigData> callback) {
        // A kick is always sent with mark true.
        moderate("kickMember", account, true, type, callback);
    }

    /**
     * Lets account speak again (mark 1, the card's talk status 1) or bans it from speaking for the
     * duration type (mark 0) in the room of roomUid.
     */
    public void notTalkMember(String account, String type, String roomUid, int mark, HttpClient.ResultCallback<ConfigData> callback) {
        // Only mark 0 sends a true mark (ban); any other value sends false.
        moderate("notTalkMember", account, mark == 0, type, callback);
    }

    /**
     * Sends a moderation request over the socket. The callback gets the answer frame, with "code"
     * (200 when errno is 0, else errno) and "message" added, so it reads like an HTTP reply too.
     */
    private void moderate(String route, String account, boolean mark, String type, HttpClient.ResultCallback<ConfigData> callback) {
        String roomId = currentRoomId();
        // Outside a room the callback fails at once with an IllegalStateException.
        if (roomId == null) {
            if (callback != null) {
                callback.onError(new IllegalStateException("not in a room"));
            }
            return;
        }
        ConfigData params = new ConfigData();
        params.putValue("room_id", roomId);
        params.putValue("account", account);
        params.putValue("mark", mark ? "1" : "0");
        if (type != null) {
            params.putValue("type", type);
        }
        SocketActionManager.get().send(IMModelFactory.get().createRequestData(route, params), new IMSendCallBack() {
            @Override
            public void onError(int code, String error) {
                if (callback != null) {
                    // An empty error text falls back to the code, e.g. -4009 gives "-4009".
                    callback.onError(new Exception(error == null || error.isEmpty() ? String.valueOf(code) : error));
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback == null) {
                    return;
                }
                ConfigData frame = ConfigData.parse(response);
                ConfigData res = frame.getObject(IMKey.res_data);
                // A missing res_data counts as errno -1; errno 0 becomes code 200, and any other
                // errno is copied, e.g. 1404 stays 1404.
                int errno = res == null ? -1 : res.getInt(IMKey.errno);
                frame.put("code", errno == 0 ? 200 : errno);
                frame.put("message", res == null ? "" : res.getString(IMKey.errmsg));
                // Server-side errors reach onResponse with that code, not onError.
                callback.onResponse(frame);
            }
        });
    }
}
