/*
 * Robolectric tests that drive the room screen as its owner, user 100001. Before each test, logIn
 * signs in and connects the IM socket. openRoomMenu then opens the room through the router and
 * taps the bottom bar's more button, and each test taps one entry of the "roomMore" dialog that
 * appears. The first test checks that the PK entry starts RoomPKActivity and closes the menu. The
 * second checks that the turntable entry opens its settings and that starting a round with the
 * first amount takes 100 gold from the backend store. After each test, leave destroys the activity
 * and calls RoomOwner.leave.
 */
package com.lannolio.live.ui.page.room.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.vellador.xxm.room.game.GameRoom;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.pk.RoomPKActivity;
import com.lannolio.live.ui.page.room.RoomMoreDialog;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.utils.RoomRouter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.pay.IPayCore;
import com.vellador.xxm.room.game.Turntable.TurntableSettingDialog;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.BackendServer;

/** Mira (100001) in her own room 500001: the bottom bar's more button opens the game menu, whose PK entry opens the PK hall. */
@RunWith(RobolectricTestRunner.class)
public class RoomMoreMenuTest {
    /**
     * Uid of the signed-in owner. openRoomMenu opens the room by this uid, and the turntable test
     * reads this user's gold from the backend store.
     */
    private static final long MIRA = 100001L;
    /**
     * Set only by openRoomMenu, so it stays null in a test that fails before the room opens; leave
     * checks for that before tearing the activity down.
     */
    private ActivityController<RoomMainActivity> controller;

    @Before
    public void logIn() {
        RoomOwner.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "");
        // Login finishes asynchronously, so the test waits on isLogin before reading the uid and
        // ticket that initIM needs. It then waits for the socket to report connected before any
        // test opens a room.
        RoomOwner.await(auth::isLogin);
        SocketActionManager.get().initIM(String.valueOf(auth.getCurrentUid()), auth.getTicket());
        RoomOwner.await(SocketActionManager.get()::isConnect);
    }

    @After
    public void leave() {
        if (controller != null) {
            // Drives the activity through pause, stop and destroy so it does not outlive the test;
            // RoomOwner.leave runs whether or not a room was opened.
            controller.pause().stop().destroy();
        }
        RoomOwner.leave();
    }

    @Test
    public void theMoreButtonOpensTheGameMenuAndItsPkHall() {
        Application app = RuntimeEnvironment.getApplication();
        RoomFragment fragment = openRoomMenu();
        // The lookup uses the "roomMore" tag that openRoomMenu already awaited, so the dialog is
        // present. Its view and the PK item may still appear later, hence the next wait.
        RoomMoreDialog menu = (RoomMoreDialog) fragment.getChildFragmentManager().findFragmentByTag("roomMore");
        RoomOwner.await(() -> menu.getView() != null && GameRoom.item(menu.getView(), "PK") != null);
        GameRoom.tap(GameRoom.item(menu.getView(), "PK"));

        // The started Intent is read from the application's shadow, the same place openRoomMenu
        // finds the room's Intent. The menu is also expected to close after the tap.
        Intent pk = shadowOf(app).getNextStartedActivity();
        assertEquals(RoomPKActivity.class.getName(), pk.getComponent().getClassName());
        RoomOwner.await(() -> !menu.isAdded());
    }

    @Test
    public void theOwnersTurntableEntryOpensItsSettingsAndStartsARound() {
        // the main screen loads the wallet after login
        CoreManager.getCore(IPayCore.class).getWalletInfo(MIRA);
        // Waits for the wallet reply so that the gold baseline below is taken only after the
        // wallet has loaded.
        RoomOwner.await(() -> CoreManager.getCore(IPayCore.class).getCurrentWalletInfo() != null);
        // Baseline read straight from the backend store. For example, 1000 gold before the round
        // must become 900 after it.
        long gold = BackendServer.store().user(MIRA).gold;
        RoomFragment fragment = openRoomMenu();
        RoomMoreDialog menu = (RoomMoreDialog) fragment.getChildFragmentManager().findFragmentByTag("roomMore");
        // The turntable entry is matched by its title from the app's string resources, while the
        // PK entry is matched by the literal "PK".
        String title = RuntimeEnvironment.getApplication().getString(R.string.room_item_turantable);
        RoomOwner.await(() -> menu.getView() != null && GameRoom.item(menu.getView(), title) != null);
        GameRoom.tap(GameRoom.item(menu.getView(), title));

        RoomOwner.await(() -> fragment.getChildFragmentManager().findFragmentByTag("turntableSetting") != null);
        TurntableSettingDialog setting = (TurntableSettingDialog) fragment.getChildFragmentManager().findFragmentByTag("turntableSetting");
        androidx.recyclerview.widget.RecyclerView amounts = setting.getView().findViewById(R.id.rv_turntable);
        // All four amount rows must be bound before tapping. Child 0 is the first amount, which
        // the gold check below expects to cost 100.
        RoomOwner.await(() -> amounts.getChildCount() == 4);
        GameRoom.tap(amounts.getChildAt(0));
        GameRoom.tap(setting.getView().findViewById(R.id.tv_turntable_start));

        // Both waits are needed: the gold drop shows the backend charged the round, and the dialog
        // leaving the fragment manager shows the settings closed on start.
        RoomOwner.await(() -> BackendServer.store().user(MIRA).gold == gold - 100);
        RoomOwner.await(() -> !setting.isAdded());
    }

    /**
     * The router starts RoomMainActivity through the application. The started Intent is taken from
     * the application's shadow and passed to Robolectric to build and set up the activity, and the
     * controller is kept for leave. The method then waits until the room info is loaded, the user
     * is the owner and the IM room connection is up. Only then does it tap iv_more_game and wait
     * for the "roomMore" dialog.
     */
    private RoomFragment openRoomMenu() {
        Application app = RuntimeEnvironment.getApplication();
        RoomRouter.INSTANCE.openRoom(app, MIRA, null);
        controller = Robolectric.buildActivity(RoomMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        RoomMainActivity room = controller.get();
        RoomOwner.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().isRoomOwner()
                && SocketHandleMsgManager.get().isImRoomConnection());
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        // the bar's buttons take one tap a second (the other test's tap may be that recent)
        long free = System.currentTimeMillis() + 1000;
        RoomOwner.await(() -> System.currentTimeMillis() > free);
        GameRoom.tap(room.findViewById(R.id.iv_more_game));
        RoomOwner.await(() -> fragment.getChildFragmentManager().findFragmentByTag("roomMore") != null);
        return fragment;
    }
}
