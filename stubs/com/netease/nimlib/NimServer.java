// Stand-in for the NetEase IM server and the SDK's client core: accounts, messages, recent contacts, friends, black lists and profiles in memory; the backend stand-in sends through its static entries.
package com.netease.nimlib;

import android.os.Handler;
import android.os.Looper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.netease.nimlib.sdk.friend.model.BlackListChangedNotify;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimServer {
    public static final String EV_RECEIVE = "receiveMessage";
    public static final String EV_RECENT = "recentContact";
    public static final String EV_RECENT_DELETED = "recentContactDeleted";
    public static final String EV_MSG_STATUS = "msgStatus";
    public static final String EV_ONLINE = "onlineStatus";
    public static final String EV_FRIEND = "friendChanged";
    public static final String EV_BLACK = "blackListChanged";
    public static final String EV_USER = "userInfoUpdate";

    /** What one account owns on the server. */
    public static final class Box {
        public final List<MessageImpl> messages = new ArrayList<>();
        public final LinkedHashMap<String, RecentContactImpl> recents = new LinkedHashMap<>();
        public final Set<String> friends = new LinkedHashSet<>();
        public final Set<String> black = new LinkedHashSet<>();
    }

    private static final class Reg {
        final String kind;
        final Observer<Object> observer;

        Reg(String kind, Observer<Object> observer) {
            this.kind = kind;
            this.observer = observer;
        }
    }

    public static final Object LOCK = new Object();
    private static final Map<String, String> tokens = new HashMap<>();
    private static final Map<String, Box> boxes = new HashMap<>();
    private static final Map<String, UserInfoImpl> users = new HashMap<>();
    private static final List<Reg> observers = new CopyOnWriteArrayList<>();

    public static volatile String current;
    public static volatile StatusCode status = StatusCode.UNLOGIN;
    public static volatile MsgAttachmentParser parser;
    public static volatile String chattingAccount;
    public static volatile SessionTypeEnum chattingType;

    private NimServer() {
    }

    // ---------------------------------------------------------------- static entries (backend stand-in, tests)

    /** Creates an IM account with its token, or changes the token of an existing one. */
    public static void registerAccount(String account, String token) {
        synchronized (LOCK) {
            tokens.put(account, token);
            box(account);
            user(account);
        }
    }

    /** Sets the profile the IM server keeps for an account; gender is 0 unknown, 1 male, 2 female. */
    public static void putUserInfo(String account, String name, String avatar, int gender) {
        NimUserInfo info;
        synchronized (LOCK) {
            UserInfoImpl u = user(account);
            u.name = name;
            u.avatar = avatar;
            u.gender = GenderEnum.typeOfValue(gender);
            info = u.copy();
        }
        notifyCurrent(EV_USER, Collections.singletonList(info));
    }

    /** Sends a custom message whose attachment is the JSON the app encodes; the receiving app's parser decodes it. */
    public static IMMessage sendCustomMessage(String from, String to, String attachJson) {
        MessageImpl m = new MessageImpl(to, SessionTypeEnum.P2P, MsgTypeEnum.custom);
        m.attachJson = attachJson;
        m.attachment = parse(attachJson);
        deliverFrom(from, m);
        return m;
    }

    /** The accounts online now: the client's, while it is logged in (the one IM client of this process). */
    public static List<String> online() {
        String account = current;
        return account != null && status == StatusCode.LOGINED ? Collections.singletonList(account) : Collections.emptyList();
    }

    /** Sends a text message from one account to another. */
    public static IMMessage sendTextMessage(String from, String to, String text) {
        MessageImpl m = new MessageImpl(to, SessionTypeEnum.P2P, MsgTypeEnum.text);
        m.content = text;
        deliverFrom(from, m);
        return m;
    }

    /** Makes two accounts friends of each other, or no longer friends; tells both their friend list changed. */
    public static void setFriends(String a, String b, boolean friends) {
        boolean changed;
        synchronized (LOCK) {
            changed = friends ? box(a).friends.add(b) | box(b).friends.add(a) : box(a).friends.remove(b) | box(b).friends.remove(a);
        }
        if (changed) {
            notifyAccount(EV_FRIEND, a, new FriendChangedNotify(friends ? Collections.singletonList(new Friend(b)) : new ArrayList<>(), friends ? new ArrayList<>() : Collections.singletonList(b)));
            notifyAccount(EV_FRIEND, b, new FriendChangedNotify(friends ? Collections.singletonList(new Friend(a)) : new ArrayList<>(), friends ? new ArrayList<>() : Collections.singletonList(a)));
        }
    }

    /** The recent contacts of an account, newest first. */
    public static List<RecentContact> recentContactsOf(String account) {
        synchronized (LOCK) {
            return sortedRecents(box(account));
        }
    }

    /** Forgets everything: accounts, messages, profiles and the client's login (observers stay). */
    public static void reset() {
        synchronized (LOCK) {
            tokens.clear();
            boxes.clear();
            users.clear();
        }
        current = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = null;
        chattingType = null;
    }

    // ---------------------------------------------------------------- client core

    public static Box box(String account) {
        Box b = boxes.get(account);
        if (b == null) {
            b = new Box();
            boxes.put(account, b);
        }
        return b;
    }

    public static UserInfoImpl user(String account) {
        UserInfoImpl u = users.get(account);
        if (u == null) {
            u = new UserInfoImpl(account);
            users.put(account, u);
        }
        return u;
    }

    public static UserInfoImpl findUser(String account) {
        return users.get(account);
    }

    public static int login(String account, String token) {
        if (account == null || account.isEmpty()) {
            return ResponseCode.RES_EPARAM;
        }
        synchronized (LOCK) {
            String known = tokens.get(account);
            // This stub creates an account it has never seen, with whatever token the login gives;
            // the real IM server refuses a login for an unknown account.
            if (known == null) {
                tokens.put(account, token);
            } else if (!known.equals(token)) {
                return ResponseCode.RES_EUNAUTHORIZED;
            }
            box(account);
            user(account);
        }
        current = account;
        return ResponseCode.RES_SUCCESS;
    }

    public static void setStatus(StatusCode code) {
        status = code;
        notifyCurrent(EV_ONLINE, code);
    }

    public static MsgAttachment parse(String json) {
        MsgAttachmentParser p = parser;
        return json == null || p == null ? null : p.parse(json);
    }

    public static String key(String id, SessionTypeEnum type) {
        return type + ":" + id;
    }

    public static List<RecentContact> sortedRecents(Box b) {
        List<RecentContact> list = new ArrayList<>(b.recents.values());
        Collections.sort(list, (x, y) -> Long.compare(y.getTime(), x.getTime()));
        return list;
    }

    /** Sends a message built by the logged-in client; answers a response code. */
    public static int send(MessageImpl m) {
        String from = current;
        if (from == null || status != StatusCode.LOGINED) {
            m.status = MsgStatusEnum.fail;
            return ResponseCode.RES_ENOT_LOGIN;
        }
        if (m.attachment != null && m.msgType != MsgTypeEnum.text) {
            m.attachJson = m.attachment.toJson(true);
        }
        return deliverFrom(from, m);
    }

    private static int deliverFrom(String from, MessageImpl m) {
        MessageImpl in = null;
        RecentContactImpl outRecent;
        RecentContactImpl inRecent = null;
        String to = m.sessionId;
        int code = ResponseCode.RES_SUCCESS;
        synchronized (LOCK) {
            UserInfoImpl sender = user(from);
            m.fromAccount = from;
            m.fromNick = sender.name;
            m.direct = MsgDirectionEnum.Out;
            m.time = System.currentTimeMillis();
            Box out = box(from);
            if (m.sessionType == SessionTypeEnum.P2P && box(to).black.contains(from)) {
                m.status = MsgStatusEnum.fail;
                code = ResponseCode.RES_IN_BLACK_LIST;
            } else {
                m.status = MsgStatusEnum.success;
            }
            out.messages.add(m);
            outRecent = touch(out, to, m.sessionType, m, false);
            // In this stub only P2P messages reach another account; a team message stays with its
            // sender, unlike the real server, which delivers it to the team's members.
            if (code == ResponseCode.RES_SUCCESS && m.sessionType == SessionTypeEnum.P2P) {
                in = new MessageImpl(from, SessionTypeEnum.P2P, m.msgType);
                in.uuid = m.uuid;
                in.fromAccount = from;
                in.fromNick = m.fromNick;
                in.direct = MsgDirectionEnum.In;
                in.content = m.content;
                in.time = m.time;
                in.attachJson = m.attachJson;
                in.remoteExtension = m.remoteExtension == null ? null : new HashMap<>(m.remoteExtension);
                boolean chatting = to.equals(current) && isReading(from);
                in.status = chatting ? MsgStatusEnum.read : MsgStatusEnum.unread;
                Box inBox = box(to);
                inBox.messages.add(in);
                inRecent = touch(inBox, from, SessionTypeEnum.P2P, in, !chatting);
            }
        }
        if (in != null) {
            if (in.attachJson != null) {
                in.attachment = m.msgType == MsgTypeEnum.custom ? parse(in.attachJson) : FileAttachment.fromJson(m.msgType, in.attachJson);
            }
            notifyAccount(EV_RECEIVE, to, new ArrayList<IMMessage>(Collections.singletonList(in)));
            if (to.equals(current) && in.status == MsgStatusEnum.unread && !"all".equals(chattingAccount)) {
                MessageImpl shown = in;
                post(() -> {
                    try {
                        Notifier.notifyIncoming(shown);
                    } catch (RuntimeException e) {
                        android.util.Log.w("NimServer", "no notification for " + shown, e);
                    }
                });
            }
            notifyAccount(EV_RECENT, to, new ArrayList<RecentContact>(Collections.singletonList(inRecent)));
        }
        notifyAccount(EV_MSG_STATUS, from, m);
        notifyAccount(EV_RECENT, from, new ArrayList<RecentContact>(Collections.singletonList(outRecent)));
        return code;
    }

    /** Whether the client has the P2P chat with this account open, so its messages arrive read. */
    private static boolean isReading(String with) {
        return with.equals(chattingAccount) && chattingType == SessionTypeEnum.P2P;
    }

    private static RecentContactImpl touch(Box b, String contact, SessionTypeEnum type, MessageImpl last, boolean unread) {
        String k = key(contact, type);
        RecentContactImpl r = b.recents.remove(k);
        if (r == null) {
            r = new RecentContactImpl(contact, type);
        }
        r.last = last;
        if (unread) {
            r.unread++;
        }
        b.recents.put(k, r);
        return r;
    }

    // ---------------------------------------------------------------- observers

    @SuppressWarnings("unchecked")
    public static void observe(String kind, Observer<?> observer, boolean register) {
        if (register) {
            observers.add(new Reg(kind, (Observer<Object>) observer));
        } else {
            for (Reg r : observers) {
                if (r.kind.equals(kind) && r.observer == observer) {
                    observers.remove(r);
                }
            }
        }
    }

    /** Tells the observers of the logged-in client, whatever account it is. */
    public static void notifyCurrent(String kind, Object event) {
        for (Reg r : observers) {
            if (r.kind.equals(kind)) {
                post(() -> r.observer.onEvent(event));
            }
        }
    }

    /** Tells the observers when the event concerns the account the client is logged in as. */
    public static void notifyAccount(String kind, String account, Object event) {
        if (account != null && account.equals(current)) {
            notifyCurrent(kind, event);
        }
    }

    public static void blackChanged(String account, List<String> added, List<String> removed) {
        notifyAccount(EV_BLACK, account, new BlackListChangedNotify(added, removed));
    }

    /** Runs on the main thread: at once when called there, otherwise posted to it. */
    public static void post(Runnable r) {
        Looper main;
        try {
            main = Looper.getMainLooper();
        } catch (RuntimeException e) {
            main = null;
        }
        if (main == null || Looper.myLooper() == main) {
            r.run();
        } else {
            new Handler(main).post(r);
        }
    }
}
