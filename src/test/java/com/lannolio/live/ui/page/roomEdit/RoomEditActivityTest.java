package com.lannolio.live.ui.page.roomEdit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.lannolio.live.ui.page.room.RoomOwner;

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
    public void savingTheFormUpdatesTheRoom() {
        RoomOwner.appStarted();
        Store.Room room = BackendServer.store().room(500001);
        // the form needs a cover; this room has one
        room.avatar = BackendServer.baseUrl() + "img/room_500001.png";
        RoomOwner.inRoom("13800000001", 500001);
        String name = "Lounge " + System.nanoTime() % 1000;
        controller = Robolectric.buildActivity(RoomEditActivity.class, new Intent().putExtra("usertype", 1)).setup();
        RoomEditActivity screen = controller.get();
        // the form opens with the room as it is
        assertEquals(room.title, screen.mBinding.searchEdit.getText().toString());

        screen.mBinding.searchEdit.setText(name);
        screen.mBinding.nameEdit.setText("Be kind to each other");
        screen.mBinding.titleText.performClick();

        RoomOwner.await(() -> name.equals(room.title));
        assertEquals("Be kind to each other", room.roomNotice);
        RoomOwner.await(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }
}
