/*
 * Robolectric tests of RoomEditActivity, opened as the room's owner (usertype 1) inside room
 * 500001. Each test starts the app, prepares the backend Store's room where it needs to, enters
 * the room, builds the activity and taps the form. The checks read the Store's room record, the
 * text on screen or the latest toast. tearDown destroys the activity and leaves the room.
 */
package com.lannolio.live.ui.page.roomEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.roomEdit.roomBg.RoomBgActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import com.lannolio.live.ui.page.room.RoomOwner;
import com.vellador.xxm.ui.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;
import backend.Store;

/** Mira edits her room (500001) from inside it: its name and notice are saved. */
@RunWith(RobolectricTestRunner.class)
public class RoomEditActivityTest {
    private ActivityController<RoomEditActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        RoomOwner.leave();
    }

    @Test
    public void aThemePickedOnTheBackgroundScreenBecomesTheRoomsBackground() {
        RoomOwner.appStarted();
        Store.Room room = BackendServer.store().room(500001);
        // backPic is cleared first so that the later wait for "2" can only pass once the pick is
        // saved.
        room.backPic = "";
        RoomOwner.inRoom("13800000001", 500001);
        controller = Robolectric.buildActivity(RoomEditActivity.class, new Intent().putExtra("usertype", 1)).setup();
        RoomEditActivity screen = controller.get();
        // divider2 opens the background screen. Its Intent is read from the edit activity's shadow
        // and used to build a RoomBgActivity.
        Screens.tap(screen.mBinding.divider2);
        Intent bg = shadowOf(screen).getNextStartedActivity();
        assertEquals(RoomBgActivity.class.getName(), bg.getComponent().getClassName());

        RoomBgActivity themes = Robolectric.buildActivity(RoomBgActivity.class, bg).setup().get();
        List<View> rows = new ArrayList<>();
        // The list is rebuilt on every poll, so rows found in an earlier pass are not counted
        // twice; at least three rows are awaited.
        RoomOwner.await(() -> {
            rows.clear();
            rows(themes.getWindow().getDecorView(), rows);
            return rows.size() >= 3;
        });
        // the second theme, "Sunset Beach": its picture asks to confirm, the confirm applies it
        View sunset = rows.get(1);
        // The picture is the first child of the add icon's parent. Tapping it shows that row's
        // confirm button, and confirming should set backPic to "2" and show the success toast.
        Screens.tap(((ViewGroup) sunset.findViewById(R.id.iv_room_theme_add).getParent()).getChildAt(0));
        RoomOwner.await(() -> sunset.findViewById(R.id.dtv_bg_ok).isShown());
        Screens.tap(sunset.findViewById(R.id.dtv_bg_ok));

        RoomOwner.await(() -> "2".equals(room.backPic));
        RoomOwner.await(() -> themes.getString(R.string.use_bg_success).equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The background rows (each has the add picture) under view, in order. */
    private static void rows(View view, List<View> out) {
        if (view.getId() == R.id.iv_room_theme_add) {
            // Each add icon sits two levels under its row, so its grandparent is collected. The
            // walk is depth-first, which keeps the rows in layout order.
            out.add((View) view.getParent().getParent());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                rows(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void theTagPickedInTheSheetIsTheOneShown() {
        RoomOwner.appStarted();
        RoomOwner.inRoom("13800000001", 500001);
        controller = Robolectric.buildActivity(RoomEditActivity.class, new Intent().putExtra("usertype", 1)).setup();
        RoomEditActivity screen = controller.get();
        androidx.recyclerview.widget.RecyclerView tabs = screen.mBinding.recyclerView;
        Screens.tap(screen.mBinding.divider1);
        // divider1 opens the tag sheet, and three tag rows are awaited. Child 2 is the third row,
        // subtitleText confirms the pick, and announceText shows the result.
        RoomOwner.await(() -> tabs.getChildCount() == 3);
        // the room is tagged "Chat"; the user picks "Games" and confirms
        Screens.tap(tabs.getChildAt(2));
        Screens.tap(screen.mBinding.subtitleText);
        assertEquals("Games", screen.mBinding.announceText.getText().toString());
    }

    @Test
    public void savingTheFormUpdatesTheRoom() {
        RoomOwner.appStarted();
        Store.Room room = BackendServer.store().room(500001);
        // the form needs a cover; this room has one
        room.avatar = BackendServer.baseUrl() + "img/room_500001.png";
        RoomOwner.inRoom("13800000001", 500001);
        // The name gets a suffix from nanoTime % 1000, so a title left by an earlier run is
        // unlikely to match it by chance.
        String name = "Lounge " + System.nanoTime() % 1000;
        controller = Robolectric.buildActivity(RoomEditActivity.class, new Intent().putExtra("usertype", 1)).setup();
        RoomEditActivity screen = controller.get();
        // the form opens with the room as it is
        assertEquals(room.title, screen.mBinding.searchEdit.getText().toString());

        screen.mBinding.searchEdit.setText(name);
        screen.mBinding.nameEdit.setText("Be kind to each other");
        // titleText submits the form. The title is awaited because the save lands later; the
        // notice is then read directly, and the screen should finish.
        Screens.tap(screen.mBinding.titleText);

        RoomOwner.await(() -> name.equals(room.title));
        assertEquals("Be kind to each other", room.roomNotice);
        RoomOwner.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
