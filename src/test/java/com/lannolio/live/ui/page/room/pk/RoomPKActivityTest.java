package com.lannolio.live.ui.page.room.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.fragment.app.Fragment;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.zalbevia.manager.AvRoomDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The PK hall opened from Mira's room (owner 100001, room 500001) while she sits on a seat: she
 * starts a 5-minute PK.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPKActivityTest {
    private RoomOwner.Device miraPhone;
    private ActivityController<RoomPKActivity> controller;

    @Before
    public void setUp() throws Exception {
        RoomOwner.inRoom("13800000001", 500001);
        RoomOwner.socketEntered();
        miraPhone = new RoomOwner.Device("13800000001");
        miraPhone.request("enterChatRoom", "room_id", "500001");
        miraPhone.request("updateQueue", "room_id", "500001", "key", "0");
        RoomOwner.await(() -> AvRoomDataManager.get().isOwnerOnMic());
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        miraPhone.closeBlocking();
        RoomOwner.leave();
    }

    @Test
    public void startingATimedPkFromTheHall() {
        controller = Robolectric.buildActivity(RoomPKActivity.class).setup();
        RoomPKActivity screen = controller.get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.main_fragment_host);
        PkMainFragment hall = (PkMainFragment) host.getChildFragmentManager().getFragments().get(0);
        RoomOwner.await(() -> hall.getPkBinding() != null);

        hall.getPkBinding().textTitle.performClick();
        Dialog times = ShadowDialog.getLatestDialog();
        times.findViewById(R.id.tv_level1).performClick();
        times.findViewById(R.id.extended_fab).performClick();

        RoomOwner.await(() -> screen.getString(R.string.start_pk_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(times.isShowing());
        assertEquals(screen.getString(R.string.start_pk_success), ShadowToast.getTextOfLatestToast());
    }
}
