/*
 * Tests the list of members who may be kept off the mic, as seen by the owner of room 500001. A
 * second account enters the room over its own device connection, so it shows up as a row. One test
 * bans that member and waits for the row's action text to change from the ban string to the unban
 * string. The other adds thirty newly signed-up accounts to the room's members and checks that
 * scrolling loads the rest. Rows are found by walking the view tree, and tearDown removes the
 * added members, closes the second device and leaves the room.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import static org.junit.Assert.assertEquals;

import com.vellador.xxm.room.game.GameRoom;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.vellador.xxm.ui.Screens;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Mira (owner of room 500001) keeps Noor, who is in her room, off the voice channel. */
@RunWith(RobolectricTestRunner.class)
public class BanMicListActivityTest {
    private RoomOwner.Device noor;
    private ActivityController<BanMicListActivity> controller;
    /**
     * uids signed up by the paging test, kept so tearDown can remove them from the room's member
     * set again.
     */
    private final List<Long> guests = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        noor = new RoomOwner.Device("13800000003");
        // The member enters before the owner and before any activity is built, so the list loaded
        // on opening includes them.
        noor.request("enterChatRoom", "room_id", "500001");
        RoomOwner.inRoom("13800000001", 500001);
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        BackendServer.store().room(500001).members.removeAll(guests);
        noor.closeBlocking();
        RoomOwner.leave();
    }

    @Test
    public void banningAMemberTurnsTheRowToUnban() {
        controller = Robolectric.buildActivity(BanMicListActivity.class).setup();
        BanMicListActivity screen = controller.get();
        RoomOwner.await(() -> row(screen.getWindow().getDecorView(), "Noor") != null);
        TextView action = row(screen.getWindow().getDecorView(), "Noor").findViewById(R.id.dt_opration);
        String ban = screen.getString(R.string.ban);
        String unban = screen.getString(R.string.unban);
        if (unban.contentEquals(action.getText())) {
            // banned by an earlier run: lift it first (the list reloads)
            GameRoom.tap(action);
            RoomOwner.await(() -> row(screen.getWindow().getDecorView(), "Noor") != null
                    && ban.contentEquals(((TextView) row(screen.getWindow().getDecorView(), "Noor").findViewById(R.id.dt_opration)).getText()));
            action = row(screen.getWindow().getDecorView(), "Noor").findViewById(R.id.dt_opration);
        }
        // The action view is copied to an effectively final variable because the lambda below
        // cannot capture the reassigned action.
        TextView button = action;
        GameRoom.tap(button);
        // The same TextView must change its text in place; the row is not looked up again.
        RoomOwner.await(() -> unban.contentEquals(button.getText()));
        assertEquals(unban, button.getText().toString());
    }

    @Test
    public void scrollingToTheEndAddsTheMembersPastTheFirstPage() throws Exception {
        for (int i = 0; i < 30; i++) {
            // Appending 10 through 39 to a fixed prefix gives thirty distinct numbers. Each is
            // registered through the sms and signup endpoints, using the code from
            // BackendServer.smsCodeFor.
            String phone = "139000020" + (10 + i);
            noor.post("acc/sms", "phone", phone);
            guests.add(noor.post("acc/signup", "phone", phone, "smsCode", BackendServer.smsCodeFor(phone), "password", "pass1234").getAsJsonObject().get("uid").getAsLong());
        }
        Set<Long> members = BackendServer.store().room(500001).members;
        // The accounts join only in the store, with no socket entry, so they reach the screen only
        // through the list request.
        members.addAll(guests);
        controller = Robolectric.buildActivity(BanMicListActivity.class).setup();
        View screen = controller.get().getWindow().getDecorView();
        RoomOwner.await(() -> screen.findViewById(R.id.dt_opration) != null);
        // The list is the third ancestor of the first action view, which ties this test to how
        // deeply the row layout is nested.
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.dt_opration).getParent().getParent().getParent();
        // After swiping to position 24, the test waits until the adapter holds more than 25 items.
        Screens.swipeTo(list, 24);
        RoomOwner.await(() -> list.getAdapter().getItemCount() > 25);
        // The owner is not listed, so uid 100001 is subtracted when it is a member; for example,
        // 32 members including the owner should give 31 rows.
        assertEquals(members.size() - (members.contains(100001L) ? 1 : 0), list.getAdapter().getItemCount());
    }

    /** The list row showing nick. */
    private static View row(View view, String nick) {
        // A group counts as the row when its first child directly holds the action view and that
        // child's first child is a TextView showing nick. Otherwise the search goes depth first
        // through the children and returns the first match, or null.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            if (group.findViewById(R.id.dt_opration) != null && group.getChildCount() > 0
                    && group.findViewById(R.id.dt_opration).getParent() == group.getChildAt(0)) {
                View first = ((ViewGroup) group.getChildAt(0)).getChildAt(0);
                if (first instanceof TextView && nick.contentEquals(((TextView) first).getText())) {
                    return group;
                }
            }
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = row(group.getChildAt(i), nick);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
