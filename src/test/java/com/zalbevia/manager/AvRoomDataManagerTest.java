/*
 * Exercises the AvRoomDataManager singleton directly, without network. setUp clears it, sets a
 * current room owned by uid 100001 and fills five seat entries; each test then changes seats,
 * locks or manager lists and checks the lookups. Because the manager is a shared singleton,
 * release runs both before and after each test.
 */
package com.zalbevia.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomMicInfo;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.room.bean.RoomInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** The seat, queue and role rules of the room data manager. */
@RunWith(RobolectricTestRunner.class)
public class AvRoomDataManagerTest {

    /**
     * Every test gets the same instance, so without the release calls state left by one test would
     * leak into the next.
     */
    private final AvRoomDataManager m = AvRoomDataManager.get();

    private static IMChatRoomMember member(String account) {
        IMChatRoomMember member = new IMChatRoomMember();
        member.setAccount(account);
        return member;
    }

    @Before
    public void setUp() {
        m.release();
        RoomInfo room = new RoomInfo();
        room.setRoomId(500001);
        room.setUid(100001);
        m.mCurrentRoomInfo = room;
        // the owner's seat -1 and guest seats 0..3
        for (int p = -1; p < 4; p++) {
            // Keys -1 to 3 give five entries, each with seat info and no member.
            m.mMicQueueMemberMap.put(p, new RoomQueueInfo(new RoomMicInfo(p), null));
        }
    }

    @After
    public void tearDown() {
        m.release();
    }

    @Test
    public void freeSeatSkipsOwnerSeatTakenAndLockedSeats() {
        // The first free seat is 0, so the seat at -1 is not offered even though it is empty.
        assertEquals(0, m.findFreePosition());
        m.upMic(0, member("100002"));
        m.getRoomQueueMemberInfoByMicPosition(1).mRoomMicInfo.setMicLock(true);
        // Seat 0 holds a member and seat 1 is locked, so the search lands on 2.
        assertEquals(2, m.findFreeMicPosition());
        m.upMic(2, member("100003"));
        m.upMic(3, member("100004"));
        assertEquals(AvRoomDataManager.NO_POSITION, m.findFreePosition());
        // The list holds 4 of the 5 entries made in setUp.
        assertEquals(4, m.findRoomQueueInfoList().size());
    }

    @Test
    public void memberSitsOnOneSeatAtATime() {
        m.upMic(0, member("100002"));
        // Taking seat 3 moves the member and empties seat 0, so one account never holds two seats.
        m.upMic(3, member("100002"));
        assertNull(m.getRoomQueueMemberInfoByMicPosition(0).mChatRoomMember);
        assertEquals(3, m.getMicPosition(100002L));
        assertTrue(m.isOnMic("100002"));
        assertSame(m.getRoomQueueMemberInfoByMicPosition(3), m.getRoomQueueMemberInfoByAccount("100002"));

        // downMic returns the seat it freed, here 3.
        assertEquals(3, m.downMic("100002"));
        assertFalse(m.isOnMic(100002L));
        assertEquals(AvRoomDataManager.NO_POSITION, m.getMicPosition("100002"));
    }

    @Test
    public void resetKeepsSeatStateAndReleaseForgetsTheRoom() {
        m.upMic(1, member("100002"));
        RoomMicInfo locked = new RoomMicInfo(1);
        locked.setMicLock(true);
        // A new seat info for position 1 replaces that seat's lock state while the member on the
        // seat stays.
        m.updateMicInfo(locked);
        assertEquals("100002", m.getRoomQueueMemberInfoByMicPosition(1).mChatRoomMember.getAccount());

        // resetMicMembers empties the members but keeps each seat's lock state; release then drops
        // the room and every seat entry.
        m.resetMicMembers();
        assertNull(m.getRoomQueueMemberInfoByMicPosition(1).mChatRoomMember);
        assertTrue(m.getRoomQueueMemberInfoByMicPosition(1).mRoomMicInfo.isMicLock());

        m.release();
        assertNull(m.mCurrentRoomInfo);
        assertEquals(0, m.mMicQueueMemberMap.size());
    }

    @Test
    public void ownerManagersAndGuests() {
        assertTrue(m.isRoomOwner(100001L));
        assertTrue(m.isRoomOwner("100001"));
        assertFalse(m.isRoomOwner("100002"));

        m.mRoomManagerList = Collections.singletonList(member("100002"));
        assertTrue(m.isRoomAdmin("100002"));
        // Admins and the owner are not guests; any other account is.
        assertFalse(m.isGuess("100002"));
        assertFalse(m.isGuess("100001"));
        assertTrue(m.isGuess("100003"));

        // The singleton list set above cannot be changed, so a mutable list is put in before
        // setManager adds and removes entries.
        m.mRoomManagerList = new java.util.ArrayList<>();
        m.setManager(member("100003"), true);
        assertTrue(m.isRoomAdmin(100003L));
        m.setManager(member("100003"), false);
        assertFalse(m.isRoomAdmin("100003"));

        m.upMic(-1, member("100001"));
        assertTrue(m.isOwnerOnMic());
    }
}
