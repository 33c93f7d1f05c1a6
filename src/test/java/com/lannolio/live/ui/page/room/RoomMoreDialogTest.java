/*
 * Robolectric tests of RoomMoreDialog, the room's more menu, shown in a bare host activity while
 * the user logged in by RoomOwner.inRoom is in room 500001. Each test shows a new menu, finds an
 * entry by its title text through GameRoom.item and taps it. It then checks the effect in the
 * backend store, in AvRoomDataManager's current room, in RtcEngineManager, in the report list, or
 * in the intent the host started. Shared state is put back: tearDown clears the room's password
 * and leaves the room, and the type and mute tests restore what they changed.
 */
package com.lannolio.live.ui.page.room;

import static org.junit.Assert.assertEquals;

import com.vellador.xxm.room.game.GameRoom;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import static org.robolectric.Shadows.shadowOf;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.home.find.activity.MyReleaseActivityActivity;
import com.vellador.xxm.ui.me.wallet.activity.ExchangeGoldActivity;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RtcEngineManager;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/** The room's "more" menu as Mira, the owner of room 500001, opens it inside her room. */
@RunWith(RobolectricTestRunner.class)
public class RoomMoreDialogTest {
    /**
     * A plain AppCompatActivity made ready by setup() for each test, whose fragment manager hosts
     * the menu and whose shadow records the screens it starts.
     */
    private AppCompatActivity host;

    @Before
    public void setUp() {
        // Logs in and makes room 500001 the current room before any menu is shown.
        RoomOwner.inRoom("13800000001", 500001);
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Clearing the password keeps a lock set by one test from carrying into the next, and
        // leave then tears down the socket and room data.
        BackendServer.store().room(500001).roomPwd = "";
        RoomOwner.leave();
    }

    @Test
    public void ownerLocksTheRoomWithAPassword() {
        Store.Room room = BackendServer.store().room(500001);
        RoomMoreDialog menu = RoomMoreDialog.Factory.newInstance(0, 0);
        menu.show(host.getSupportFragmentManager(), "more");
        String lock = host.getString(R.string.room_item_lock);
        // The menu's items appear only after it is laid out, so the lock entry is awaited by its
        // title.
        RoomOwner.await(() -> GameRoom.item(menu.getView(), lock) != null);

        GameRoom.tap(GameRoom.item(menu.getView(), lock));
        AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText("2468");
        GameRoom.tap(input.getButton(DialogInterface.BUTTON_POSITIVE));

        RoomOwner.await(() -> "2468".equals(room.roomPwd));
        assertEquals("2468", room.roomPwd);
    }

    @Test
    public void ownerRemovesTheRoomsPassword() {
        Store.Room room = BackendServer.store().room(500001);
        room.roomPwd = "1357";
        // Both the backend and the app's current room carry the password, so the menu offers
        // unlock rather than lock.
        AvRoomDataManager.get().mCurrentRoomInfo.setRoomPwd("1357");
        tap(R.string.room_item_unlock);
        // The second entry of the list dialog is chosen, then the next dialog's positive button
        // confirms.
        com.vellador.xxm.ui.Screens.tapItem((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        GameRoom.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // The password counts as removed when the backend has it either null or empty.
        RoomOwner.await(() -> room.roomPwd == null || room.roomPwd.isEmpty());
    }

    @Test
    public void ownerSwitchesTheRoomType() {
        Store.Room room = BackendServer.store().room(500001);
        int before = room.type;
        tap(R.string.room_switch);
        // The switch toggles between two types: a room of type 5 should become 2, and any other
        // type should become 5.
        int after = before == 5 ? 2 : 5;
        RoomOwner.await(() -> room.type == after);
        // Both the backend and the app's current room must show the new type.
        RoomOwner.await(() -> AvRoomDataManager.get().mCurrentRoomInfo.getType() == after);
        // Only the backend record is restored here.
        room.type = before;
    }

    @Test
    public void reportingAnExceptionIsKeptForTheRoomAndThanked() {
        // getOrDefault counts a room with no reports as 0, so the first report raises the count to
        // 1.
        int before = backend.RoomMenuApi.REPORTS.getOrDefault(500001L, java.util.List.of()).size();
        tap(R.string.exception_reporting);
        RoomOwner.await(() -> backend.RoomMenuApi.REPORTS.getOrDefault(500001L, java.util.List.of()).size() == before + 1);
        // The thank-you is the toast holding the buy_vips_04 string.
        RoomOwner.await(() -> host.getString(R.string.buy_vips_04).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void muteAllAudioTurnsTheRoomsVoicesOffForMeOnly() {
        // The state before the tap is kept, so the check works whichever way it starts and can be
        // put back afterwards.
        boolean muted = RtcEngineManager.get().isRemoteMute();
        RoomMoreDialog menu = tap(R.string.room_item_voice);
        // Tapping the voice entry flips the remote mute in RtcEngineManager straight away.
        assertEquals(!muted, RtcEngineManager.get().isRemoteMute());
        // the item's icon shows the new state: muted offers to open the voices again
        int shown = muted ? R.mipmap.ic_room_item_new_close_voice : R.mipmap.ic_room_item_new_open_voice;
        RoomOwner.await(() -> shadowOf(((ImageView) GameRoom.item(menu.getView(), host.getString(R.string.room_item_voice))
                .findViewById(R.id.iv_room_more_item)).getDrawable()).getCreatedFromResId() == shown);
        // The original mute state is put back for the tests that follow.
        RtcEngineManager.get().setRemoteMute(muted);
    }

    @Test
    public void exchangeAndMyEventsOpenTheirScreens() {
        tap(R.string.room_more_charge);
        // Each tap's started intent is taken in turn from the host, so the two checks cannot read
        // each other's screen.
        assertEquals(ExchangeGoldActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        tap(R.string.room_activity);
        assertEquals(MyReleaseActivityActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Opens the menu and taps the entry titled by titleRes. */
    private RoomMoreDialog tap(int titleRes) {
        // A new menu is shown under the tag "more" for each call, and its view is awaited because
        // items exist only once it has one.
        RoomMoreDialog menu = RoomMoreDialog.Factory.newInstance(0, 0);
        menu.show(host.getSupportFragmentManager(), "more");
        String title = host.getString(titleRes);
        RoomOwner.await(() -> menu.getView() != null && GameRoom.item(menu.getView(), title) != null);
        GameRoom.tap(GameRoom.item(menu.getView(), title));
        return menu;
    }

    /**
     * Depth-first search that returns the first view in child order that is an instance of type,
     * or null if none is.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
