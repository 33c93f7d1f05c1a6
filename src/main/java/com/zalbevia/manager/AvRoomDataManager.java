package com.zalbevia.manager;

import android.graphics.Point;
import android.util.SparseArray;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.util.ConfigData;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomCharmInfo;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.room.bean.RoomInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The state of the room the user is in: the room, the user's own member record, the mic seats
 * (position to seat and occupant; position -1 is the owner's seat), the managers, the mic-in
 * list, the seats' charm values and where each seat is drawn.
 */
public class AvRoomDataManager {

    /** No seat: returned where a seat is looked for and none is found. */
    public static final int NO_POSITION = Integer.MIN_VALUE;

    private static volatile AvRoomDataManager instance;

    public RoomInfo mCurrentRoomInfo;
    /** The current user's own member record in the room, as the socket returned it on entering. */
    public IMChatRoomMember mOwnerMember;
    /** Seats by position. */
    public final SparseArray<RoomQueueInfo> mMicQueueMemberMap = new SparseArray<>();
    /** Members waiting in the mic-in list, by account. */
    public final Map<String, ConfigData> mMicInListMap = new LinkedHashMap<>();
    /** Screen point of each seat, by position, for gift animations. */
    public final SparseArray<Point> mMicPointMap = new SparseArray<>();
    public List<IMChatRoomMember> mRoomManagerList = new ArrayList<>();
    /** Uid of the owner of the room whose effects are being shown. */
    public long roomUid;
    /** Open the user's mic after going up on a seat. */
    public boolean mIsNeedOpenMic = true;

    private final Map<String, RoomCharmInfo> mMicCharmInfo = new HashMap<>();
    private long charmTimestamps;
    private boolean hasCharm;
    private boolean minimize;

    public static AvRoomDataManager get() {
        if (instance == null) {
            synchronized (AvRoomDataManager.class) {
                if (instance == null) {
                    instance = new AvRoomDataManager();
                }
            }
        }
        return instance;
    }

    /** Forgets the room: called when the user leaves it. */
    public void release() {
        mCurrentRoomInfo = null;
        mOwnerMember = null;
        mMicQueueMemberMap.clear();
        mMicInListMap.clear();
        mMicPointMap.clear();
        mRoomManagerList = new ArrayList<>();
        mMicCharmInfo.clear();
        charmTimestamps = 0;
        hasCharm = false;
        minimize = false;
        roomUid = 0;
        mIsNeedOpenMic = true;
    }

    private static long currentUid() {
        IAuthCore authCore = CoreManager.getCore(IAuthCore.class);
        return authCore == null ? 0 : authCore.getCurrentUid();
    }

    private static String str(long uid) {
        return String.valueOf(uid);
    }

    // ---- roles ----

    /** Whether uid is the owner of the current room. */
    /** Whether entering the room of this owner uid is a first entry or a change from another room. */
    public boolean isFirstEnterRoomOrChangeOtherRoom(long roomUid) {
        return mCurrentRoomInfo == null || mCurrentRoomInfo.getUid() != roomUid;
    }

    public boolean isRoomOwner(String uid) {
        return mCurrentRoomInfo != null && uid != null && str(mCurrentRoomInfo.getUid()).equals(uid);
    }

    public boolean isRoomOwner(long uid) {
        return mCurrentRoomInfo != null && mCurrentRoomInfo.getUid() == uid;
    }

    /** Whether the current user owns the current room. */
    public boolean isRoomOwner() {
        return isRoomOwner(currentUid());
    }

    /** Whether account is a manager of the current room. */
    public boolean isRoomAdmin(String account) {
        if (account == null || mRoomManagerList == null) {
            return false;
        }
        for (IMChatRoomMember member : mRoomManagerList) {
            if (member != null && account.equals(member.getAccount())) {
                return true;
            }
        }
        return false;
    }

    public boolean isRoomAdmin(long uid) {
        return isRoomAdmin(str(uid));
    }

    /** Whether the current user manages the current room. */
    public boolean isRoomAdmin() {
        return isRoomAdmin(currentUid());
    }

    /** Whether account is the current user. */
    public boolean isOwner(String account) {
        return account != null && account.equals(str(currentUid()));
    }

    public boolean isOwner(long uid) {
        return uid == currentUid();
    }

    /** Whether the current user owns the current room. */
    public boolean isOwner() {
        return isRoomOwner();
    }

    /** Whether account is neither the room's owner nor one of its managers. */
    public boolean isGuess(String account) {
        return !isRoomOwner(account) && !isRoomAdmin(account);
    }

    public boolean isGuess() {
        return isGuess(str(currentUid()));
    }

    // ---- seats ----

    public SparseArray<RoomQueueInfo> getMicQueueMemberMap() {
        return mMicQueueMemberMap;
    }

    public void addRoomQueueInfo(String position, RoomQueueInfo roomQueueInfo) {
        mMicQueueMemberMap.put(Integer.parseInt(position), roomQueueInfo);
    }

    public void addMicInListInfo(String account, ConfigData info) {
        mMicInListMap.put(account, info);
    }

    public RoomQueueInfo getRoomQueueMemberInfoByMicPosition(int position) {
        return mMicQueueMemberMap.get(position);
    }

    /** The seat account sits on, or null. */
    public RoomQueueInfo getRoomQueueMemberInfoByAccount(String account) {
        if (account == null) {
            return null;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                return info;
            }
        }
        return null;
    }

    /** The position of the seat account sits on, or {@link #NO_POSITION}. */
    public int getMicPosition(String account) {
        if (account == null) {
            return NO_POSITION;
        }
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null && info.mChatRoomMember != null && account.equals(info.mChatRoomMember.getAccount())) {
                return mMicQueueMemberMap.keyAt(i);
            }
        }
        return NO_POSITION;
    }

    public int getMicPosition(long uid) {
        return getMicPosition(str(uid));
    }

    public boolean isOnMic(String account) {
        return getMicPosition(account) != NO_POSITION;
    }

    public boolean isOnMic(long uid) {
        return isOnMic(str(uid));
    }

    /** Whether the current room's owner sits on a seat. */
    public boolean isOwnerOnMic() {
        return mCurrentRoomInfo != null && isOnMic(mCurrentRoomInfo.getUid());
    }

    /** A member known to the room (on a seat, or a manager) by account, or null. */
    public IMChatRoomMember getChatRoomMember(String account) {
        RoomQueueInfo info = getRoomQueueMemberInfoByAccount(account);
        if (info != null) {
            return info.mChatRoomMember;
        }
        if (mOwnerMember != null && Objects.equals(account, mOwnerMember.getAccount())) {
            return mOwnerMember;
        }
        if (account != null && mRoomManagerList != null) {
            for (IMChatRoomMember member : mRoomManagerList) {
                if (member != null && account.equals(member.getAccount())) {
                    return member;
                }
            }
        }
        return null;
    }

    /** The lowest guest seat (position 0 up) that is neither taken nor locked, or {@link #NO_POSITION}. */
    public int findFreePosition() {
        int found = NO_POSITION;
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            int position = mMicQueueMemberMap.keyAt(i);
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (position < 0 || info == null || info.mChatRoomMember != null) {
                continue;
            }
            if (info.mRoomMicInfo != null && info.mRoomMicInfo.isMicLock()) {
                continue;
            }
            if (found == NO_POSITION || position < found) {
                found = position;
            }
        }
        return found;
    }

    public int findFreeMicPosition() {
        return findFreePosition();
    }

    /** The guest seats (position 0 up), in position order. */
    public List<RoomQueueInfo> findRoomQueueInfoList() {
        List<RoomQueueInfo> list = new ArrayList<>();
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            if (mMicQueueMemberMap.keyAt(i) >= 0 && mMicQueueMemberMap.valueAt(i) != null) {
                list.add(mMicQueueMemberMap.valueAt(i));
            }
        }
        return list;
    }

    /** Empties every seat, keeping each seat's lock and mute state. */
    public void resetMicMembers() {
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            RoomQueueInfo info = mMicQueueMemberMap.valueAt(i);
            if (info != null) {
                info.mChatRoomMember = null;
            }
        }
    }

    /** Puts member on the seat at position (creating the seat if unknown), leaving any other seat it held. */
    public RoomQueueInfo upMic(int position, IMChatRoomMember member) {
        if (member != null) {
            downMic(member.getAccount());
        }
        RoomQueueInfo info = mMicQueueMemberMap.get(position);
        if (info == null) {
            info = new RoomQueueInfo(new RoomMicInfo(position), null);
            mMicQueueMemberMap.put(position, info);
        }
        info.mChatRoomMember = member;
        return info;
    }

    /** Empties the seat account sits on; returns its position or {@link #NO_POSITION}. */
    public int downMic(String account) {
        int position = getMicPosition(account);
        if (position != NO_POSITION) {
            mMicQueueMemberMap.get(position).mChatRoomMember = null;
        }
        return position;
    }

    /** Empties the seat at position; returns who sat there, or null. */
    public IMChatRoomMember downMic(int position) {
        RoomQueueInfo info = mMicQueueMemberMap.get(position);
        if (info == null) {
            return null;
        }
        IMChatRoomMember member = info.mChatRoomMember;
        info.mChatRoomMember = null;
        return member;
    }

    /** Replaces the state (lock, mute) of the seat at its position, keeping its occupant. */
    public RoomQueueInfo updateMicInfo(RoomMicInfo micInfo) {
        RoomQueueInfo info = mMicQueueMemberMap.get(micInfo.position);
        if (info == null) {
            info = new RoomQueueInfo(micInfo, null);
            mMicQueueMemberMap.put(micInfo.position, info);
        } else {
            info.mRoomMicInfo = micInfo;
        }
        return info;
    }

    /** Adds or removes account from the manager list. */
    public void setManager(IMChatRoomMember member, boolean manager) {
        if (member == null || member.getAccount() == null) {
            return;
        }
        if (mRoomManagerList == null) {
            mRoomManagerList = new ArrayList<>();
        }
        boolean known = isRoomAdmin(member.getAccount());
        if (manager && !known) {
            mRoomManagerList.add(member);
        } else if (!manager && known) {
            for (int i = mRoomManagerList.size() - 1; i >= 0; i--) {
                IMChatRoomMember m = mRoomManagerList.get(i);
                if (m != null && member.getAccount().equals(m.getAccount())) {
                    mRoomManagerList.remove(i);
                }
            }
        }
    }

    // ---- charm, rule, window ----

    public boolean isHasCharm() {
        return hasCharm;
    }

    public void setHasCharm(boolean hasCharm) {
        this.hasCharm = hasCharm;
    }

    /** Charm of each seated member, by account. */
    public Map<String, RoomCharmInfo> getmMicCharmInfo() {
        return mMicCharmInfo;
    }

    public long getCharmTimestamps() {
        return charmTimestamps;
    }

    public void setCharmTimestamps(long charmTimestamps) {
        this.charmTimestamps = charmTimestamps;
    }

    /** The current room's play rules, shown to its members. */
    public String getRoomRule() {
        return mCurrentRoomInfo == null ? null : mCurrentRoomInfo.getPlayInfo();
    }

    /** Whether the room is shown as a small window over other screens. */
    public boolean isMinimize() {
        return minimize;
    }

    public void setMinimize(boolean minimize) {
        this.minimize = minimize;
    }
}
