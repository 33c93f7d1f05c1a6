// Stand-in for the NetEase IM SDK: sending messages and reading history, recent contacts and unread counts of the logged-in account.
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.FutureImpl;
import com.netease.nimlib.MessageImpl;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.RecentContactImpl;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_ALL = "all";
    public static final String MSG_CHATTING_ACCOUNT_NONE = null;

    /**
     * The resend flag is ignored in this stub, unlike the SDK, where true marks a new attempt at
     * an earlier message; the outcome here is settled before this returns, while the SDK learns it
     * only after a round trip to its server.
     */
    public InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend) {
        int code = NimServer.send((MessageImpl) msg);
        return code == ResponseCode.RES_SUCCESS ? FutureImpl.success(null) : FutureImpl.failure(code);
    }

    public void registerCustomAttachmentParser(MsgAttachmentParser customParser) {
        NimServer.parser = customParser;
    }

    /** Marks the session being read: its incoming messages arrive read and its unread count is cleared. */
    public void setChattingAccount(String account, SessionTypeEnum sessionType) {
        NimServer.chattingAccount = account;
        NimServer.chattingType = sessionType;
        if (account != null && !MSG_CHATTING_ACCOUNT_ALL.equals(account) && sessionType != SessionTypeEnum.None) {
            clearUnreadCount(account, sessionType);
        }
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return FutureImpl.success(queryRecentContactsBlock());
    }

    public List<RecentContact> queryRecentContactsBlock() {
        String me = NimServer.current;
        return me == null ? new ArrayList<>() : NimServer.recentContactsOf(me);
    }

    public int getTotalUnreadCount() {
        int n = 0;
        for (RecentContact r : queryRecentContactsBlock()) {
            n += r.getUnreadCount();
        }
        return n;
    }

    public void clearUnreadCount(String account, SessionTypeEnum sessionType) {
        String me = NimServer.current;
        if (me == null) {
            return;
        }
        RecentContactImpl r;
        synchronized (NimServer.LOCK) {
            NimServer.Box b = NimServer.box(me);
            r = b.recents.get(NimServer.key(account, sessionType));
            if (r == null || r.unread == 0) {
                return;
            }
            r.unread = 0;
            for (com.netease.nimlib.MessageImpl m : b.messages) {
                if (m.sessionId.equals(account) && m.status == MsgStatusEnum.unread) {
                    m.status = MsgStatusEnum.read;
                }
            }
        }
        NimServer.notifyAccount(NimServer.EV_RECENT, me, new ArrayList<RecentContact>(Collections.singletonList(r)));
    }

    /** The messages of one session next to the anchor (excluded), at most limit, in the asked order. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> session = session(anchor.getSessionId(), anchor.getSessionType());
        int at = -1;
        for (int i = 0; i < session.size(); i++) {
            if (session.get(i).isTheSame(anchor)) {
                at = i;
            }
        }
        List<IMMessage> out = new ArrayList<>();
        if (direction == QueryDirectionEnum.QUERY_OLD) {
            int end = at < 0 ? session.size() : at;
            out.addAll(session.subList(Math.max(0, end - limit), end));
        } else {
            int start = at + 1;
            out.addAll(session.subList(start, Math.min(session.size(), start + limit)));
        }
        if (!asc) {
            Collections.reverse(out);
        }
        return FutureImpl.success(out);
    }

    public List<IMMessage> queryMessageListBySessionBlock(String account, SessionTypeEnum sessionType) {
        return session(account, sessionType);
    }

    private static List<IMMessage> session(String account, SessionTypeEnum type) {
        String me = NimServer.current;
        List<IMMessage> out = new ArrayList<>();
        if (me == null) {
            return out;
        }
        synchronized (NimServer.LOCK) {
            for (MessageImpl m : NimServer.box(me).messages) {
                if (m.sessionId.equals(account) && m.sessionType == type) {
                    out.add(m);
                }
            }
        }
        return out;
    }
}
