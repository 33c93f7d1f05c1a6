/*
 * Drives the room settings screen under Robolectric while the owner account is inside room 500001.
 * Each test flips switches or taps rows, then waits until the backend store, and sometimes
 * AvRoomDataManager, holds the new value. Rows are found by their visible title text: scrollTo
 * scrolls the list until row sees the title, and both depend on list() locating the RecyclerView
 * beside the top bar. open enters the room before building the activity, and close destroys the
 * activity before leaving, so each test starts in the room with the gift-effect row already laid
 * out.
 */
package com.lannolio.live.ui.page.room;

import static org.junit.Assert.assertEquals;

import com.vellador.xxm.room.game.GameRoom;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lannolio.live.R;
import com.vellador.xxm.room.avroom.activity.RoomManagerListActivity;
import com.pelridor.xchat_framework.util.util.PrefsUtil;
import org.robolectric.shadows.ShadowToast;
import com.zalbevia.manager.AvRoomDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Store;

/** Room settings of Mira's room (owner 100001, room 500001), opened from inside the room. */
@RunWith(RobolectricTestRunner.class)
public class RoomSettingActivityTest {
    private ActivityController<RoomSettingActivity> controller;
    private RoomSettingActivity screen;

    @Before
    public void open() {
        // The room is entered before the activity is built, so the screen opens for a room the
        // owner is already in.
        RoomOwner.inRoom("13800000001", 500001);
        controller = Robolectric.buildActivity(RoomSettingActivity.class).setup();
        screen = controller.get();
        // Waits for the gift-effect row rather than for the activity alone, because the list fills
        // after setup; the first test reads that row without scrolling.
        RoomOwner.await(() -> row(screen.getString(R.string.room_setting_gift_effect)) != null);
    }

    @After
    public void close() {
        // controller stays null if setup threw before assigning it, so only a built activity is
        // torn down; the room is left either way.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RoomOwner.leave();
    }

    @Test
    public void giftEffectSwitchIsSavedForTheRoom() {
        Store.Room room = BackendServer.store().room(500001);
        SwitchButton effect = row(screen.getString(R.string.room_setting_gift_effect)).findViewById(R.id.s_room_setting_select);
        // Flips whatever state the switch starts in, so the test holds whether an earlier run left
        // it on or off.
        boolean on = !effect.isChecked();
        effect.setChecked(on);
        // the server keeps 0 for "effects shown"
        RoomOwner.await(() -> room.giftEffectSwitch == (on ? 0 : 1)
                && AvRoomDataManager.get().mCurrentRoomInfo.getGiftEffectSwitch() == (on ? 0 : 1));
    }

    @Test
    public void micModeChoiceReachesTheRoomAndLeavesItsName() {
        Store.Room room = BackendServer.store().room(500001);
        // The title is captured first so the last check can show that saving the mic mode does not
        // overwrite the room name.
        String title = room.title;
        // the mic mode is the last row of the list
        androidx.recyclerview.widget.RecyclerView list = list();
        // scrollToPosition only requests a layout, so the await below gives the row time to attach
        // before it is looked up.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        RoomOwner.await(() -> row(screen.getString(R.string.serving_mode)) != null);
        View mode = row(screen.getString(R.string.serving_mode));
        // Picks the opposite of the stored mode: with applyMicrophone 1 the free-mode view is
        // tapped and 0 is expected; with anything else the row-mode view is tapped and 1 is
        // expected.
        int next = room.applyMicrophone == 1 ? 0 : 1;
        GameRoom.tap(mode.findViewById(next == 1 ? R.id.ll_wheat_row_mode : R.id.ll_free_mode));
        RoomOwner.await(() -> room.applyMicrophone == next);
        assertEquals(title, room.title);
    }

    @Test
    public void publicChatMountEffectsRedEnvelopeAndCharmSwitchesReachTheRoom() {
        Store.Room room = BackendServer.store().room(500001);
        // Switches are flipped and awaited one at a time, and the stored values differ per field.
        // Chat and mount store 0 when on, the red envelope stores 1 when on, and charm stores 2
        // when on and 1 when off, with AvRoomDataManager.isHasCharm matching.
        boolean chat = flip(R.string.room_item_chat);
        RoomOwner.await(() -> room.publicChatSwitch == (chat ? 0 : 1));
        boolean mount = flip(R.string.room_car_ef);
        RoomOwner.await(() -> room.giftCardSwitch == (mount ? 0 : 1));
        boolean envelope = flip(R.string.room_item_repack);
        RoomOwner.await(() -> room.serverRedenvelopeSwitch == (envelope ? 1 : 0));
        boolean charm = flip(R.string.room_function_charm_open);
        RoomOwner.await(() -> room.charmSwitch == (charm ? 2 : 1) && AvRoomDataManager.get().isHasCharm() == charm);
    }

    @Test
    public void enterToneIsKeptOnThisDevice() {
        // Nothing is awaited here: PrefsUtil must already hold "1" or "0" under roomVoiceSwitch,
        // and the matching toast must already be the latest one, right after setChecked returns.
        boolean tone = flip(R.string.room_item_prompt);
        assertEquals(tone ? "1" : "0", PrefsUtil.get(screen, "roomVoiceSwitch", "0"));
        assertEquals(screen.getString(tone ? R.string.room_start_success_toast : R.string.room_close_success_toast),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void charmIsClearedAndRefreshed() {
        Store.Room room = BackendServer.store().room(500001);
        // charmClearTime only has to grow, so the check does not depend on any particular clock
        // value.
        long before = room.charmClearTime;
        GameRoom.tap(scrollTo(R.string.room_function_charm_clear).findViewById(R.id.iv_room_setting_right));
        RoomOwner.await(() -> room.charmClearTime > before);
        // Refresh has no store field to check, so only its success toast confirms it.
        GameRoom.tap(scrollTo(R.string.room_function_charm_refresh).findViewById(R.id.iv_room_setting_right));
        RoomOwner.await(() -> screen.getString(R.string.room_refresh_success_toast).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adminListShowsTheRoomsManagersAndTakesTheRoleAway() {
        Store.Room room = BackendServer.store().room(500001);
        // uid 100002 is made a manager directly in the store before the admin list is opened.
        room.managers.add(100002L);
        RoomOwner.socketEntered();
        GameRoom.tap(scrollTo(R.string.room_setting_admin_list).findViewById(R.id.iv_room_setting_right));
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the shadow and the admin list is built from it by hand.
        android.content.Intent opened = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomManagerListActivity.class.getName(), opened.getComponent().getClassName());

        RoomManagerListActivity admins = Robolectric.buildActivity(RoomManagerListActivity.class, opened).setup().get();
        RoomOwner.await(() -> admins.findViewById(R.id.nick) != null
                && "Dario".contentEquals(((TextView) admins.findViewById(R.id.nick)).getText()));
        GameRoom.tap(admins.findViewById(R.id.remove_opration));

        // Removal is checked on both sides: the store drops the manager, then the list no longer
        // shows any nick view.
        RoomOwner.await(() -> !room.managers.contains(100002L));
        RoomOwner.await(() -> admins.findViewById(R.id.nick) == null);
    }

    /** Flips the switch of the row titled by titleRes; gives the new state. */
    private boolean flip(int titleRes) {
        SwitchButton button = scrollTo(titleRes).findViewById(R.id.s_room_setting_select);
        boolean on = !button.isChecked();
        button.setChecked(on);
        return on;
    }

    private View scrollTo(int titleRes) {
        String title = screen.getString(titleRes);
        androidx.recyclerview.widget.RecyclerView list = list();
        // Steps one position at a time and idles the main looper after each step so newly bound
        // rows are attached before row checks again. The loop stops at the first match or past the
        // last index, and the await then covers a row that still needs time.
        for (int i = 0; row(title) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        RoomOwner.await(() -> row(title) != null);
        return row(title);
    }

    /** The settings list, under the screen's top bar. */
    private androidx.recyclerview.widget.RecyclerView list() {
        // Depends on the layout: the list must be the second child of the top bar's grandparent,
        // so moving either view breaks every lookup in this class.
        return (androidx.recyclerview.widget.RecyclerView)
                ((ViewGroup) screen.findViewById(R.id.dtv_room_edit_top).getParent().getParent()).getChildAt(1);
    }

    /** The list row whose title reads title. */
    private View row(String title) {
        ViewGroup list = list();
        // Only attached children are searched, so a row scrolled off screen is not found and
        // callers scroll first. A row matches when its first child is a TextView whose text equals
        // the title.
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup item = (ViewGroup) list.getChildAt(i);
            if (item.getChildAt(0) instanceof TextView && title.contentEquals(((TextView) item.getChildAt(0)).getText())) {
                return item;
            }
        }
        return null;
    }
}
