/*
 * Robolectric tests of the PK hall, RoomPKActivity, opened while the owner of room 500001 (uid
 * 100001) sits on seat key 0. setUp enters the room, and a second RoomOwner.Device on the same
 * login enters the chat room and takes the seat; the test then waits until the app sees the owner
 * on the mic. PKs are created or accepted straight over HTTP, and each test drives the hall's
 * buttons, alerts or view model. Each test then checks the PK's status in RoomMenuApi.PKS, the
 * backend's PK table. tearDown closes the device, leaves the room and empties that table.
 */
package com.lannolio.live.ui.page.room.pk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.vellador.xxm.room.game.GameRoom;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.data.bean.room.RoomPkGiftBean;
import com.pelridor.erban.binding.PkBaseBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;

import java.util.List;

import backend.BackendServer;
import backend.RoomMenuApi;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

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
    /**
     * A second connection on the owner's login that enters the chat room and takes seat key 0 so
     * the owner is on the mic. It must be closed in tearDown.
     */
    private RoomOwner.Device miraPhone;
    private ActivityController<RoomPKActivity> controller;

    @Before
    public void setUp() throws Exception {
        RoomOwner.inRoom("13800000001", 500001);
        RoomOwner.socketEntered();
        miraPhone = new RoomOwner.Device("13800000001");
        // The device enters the chat room first and then asks for seat key 0. The wait below
        // confirms the app sees the owner on the mic before any test opens the hall.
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
        // Empties the PK table so that a PK left by one test cannot satisfy another test's
        // anyMatch or allMatch checks.
        RoomMenuApi.PKS.clear();
    }

    @Test
    public void acceptingAnotherRoomsPkFromTheHall() throws Exception {
        // Room 100002 offers the PK, so the hall shows it with an accept button. Confirming the
        // alert should record the PK as created by 100002 and received by 100001 with status 1,
        // and then close the hall.
        offerPk(100002L);
        RoomPKActivity screen = openHall();
        RoomOwner.await(() -> button(screen, R.id.tv_accept_pk) != null);

        GameRoom.tap(button(screen, R.id.tv_accept_pk));
        GameRoom.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        RoomOwner.await(() -> RoomMenuApi.PKS.values().stream().anyMatch(pk -> pk.creatorRoomUid == 100002L
                && pk.receiverRoomUid == 100001L && pk.status == 1));
        RoomOwner.await(screen::isFinishing);
    }

    @Test
    public void cancellingMyWaitingPkFromTheHall() throws Exception {
        // Here the offer is the owner's own. The same button id and confirmation must bring every
        // PK to status 5 and hide the button.
        offerPk(100001L);
        RoomPKActivity screen = openHall();
        RoomOwner.await(() -> button(screen, R.id.tv_accept_pk) != null);

        GameRoom.tap(button(screen, R.id.tv_accept_pk));
        GameRoom.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        RoomOwner.await(() -> RoomMenuApi.PKS.values().stream().allMatch(pk -> pk.status == 5));
        RoomOwner.await(() -> button(screen, R.id.tv_accept_pk) == null);
    }

    @Test
    public void surrenderingMyOngoingPkFromTheHall() throws Exception {
        offerPk(100001L);
        // Room 100002 accepts over HTTP before the hall opens, so the hall shows the PK with the
        // early-close button rather than the accept button.
        Request accept = new Request.Builder()
                .url(BackendServer.baseUrl() + "room/pk/recive?uid=100002&createRoomUid=100001&reciveRoomUid=100002")
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response r = new OkHttpClient().newCall(accept).execute()) {
            assertEquals(200, r.code());
        }
        RoomPKActivity screen = openHall();
        RoomOwner.await(() -> button(screen, R.id.tv_advance_closure) != null);

        GameRoom.tap(button(screen, R.id.tv_advance_closure));
        GameRoom.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        // the other side wins
        RoomOwner.await(() -> RoomMenuApi.PKS.values().stream().allMatch(pk -> pk.status == 4 && pk.winUid == 100002L));
        RoomOwner.await(() -> button(screen, R.id.tv_advance_closure) == null);
    }

    /** The owner of the room roomUid offers a 5-minute PK from another device. */
    private static void offerPk(long roomUid) throws Exception {
        // Every value goes in the query string and the body is empty. The assert fails the test
        // unless the backend answers 200, and try-with-resources closes the response.
        Request create = new Request.Builder()
                .url(BackendServer.baseUrl() + "room/pk/create?pkDuration=5&uid=" + roomUid + "&createRoomUid=" + roomUid)
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response r = new OkHttpClient().newCall(create).execute()) {
            assertEquals(200, r.code());
        }
    }

    private RoomPKActivity openHall() {
        // Builds the hall with no Intent and keeps its controller so tearDown can destroy it.
        controller = Robolectric.buildActivity(RoomPKActivity.class).setup();
        return controller.get();
    }

    private static View button(RoomPKActivity screen, int id) {
        // Searches the whole window, including dialogs' parent decor. The view is returned only
        // when present and shown, so tests can wait for a button to appear, or, with == null, to
        // be hidden or removed.
        View v = screen.getWindow().getDecorView().findViewById(id);
        return v != null && v.isShown() ? v : null;
    }

    /**
     * A gift PK. Nothing in the app requests the hall's gift PK offer (PkMainViewModel.pkGiftResult:
     * the PK's gold and three gifts), so it is given here as that reply would be; the rest runs as
     * the app does: "more" opens the gift list, the gift picked there heads the offer shown again,
     * and starting sends it to the backend.
     */
    @Test
    public void startingAGiftPkWithAGiftPickedFromTheList() {
        GiftCoreImpl gifts = (GiftCoreImpl) CoreManager.getCore(IGiftCore.class);
        gifts.requestGiftInfos();
        // At least four gifts are needed: the first three go into the offer, and the fourth is the
        // one picked from the list.
        RoomOwner.await(() -> gifts.getGiftListInfo().size() >= 4);
        List<GiftInfo> all = gifts.getGiftListInfo();
        controller = Robolectric.buildActivity(RoomPKActivity.class).setup();
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.main_fragment_host);
        // The hall is the first child of the fragment in main_fragment_host. The binding wait
        // ensures its view exists before its view model is driven.
        PkMainFragment hall = (PkMainFragment) host.getChildFragmentManager().getFragments().get(0);
        RoomOwner.await(() -> hall.getPkBinding() != null);

        // Posting a 100-gold offer with the first three gifts to pkGiftResult is what makes the
        // hall show the "pksel" dialog awaited next.
        hall.getPkVM().getPkGiftResult().setValue(new ServiceResult<>(200, "success", new RoomPkGiftBean(100, all.subList(0, 3))));
        RoomOwner.await(() -> hall.getChildFragmentManager().findFragmentByTag("pksel") != null);
        PkSelectGiftDialog offer = (PkSelectGiftDialog) hall.getChildFragmentManager().findFragmentByTag("pksel");
        // imageFour opens the gift list; the test then waits until the host's first child is a
        // PkGiftListFragment.
        GameRoom.tap(((PkBaseBinding) offer.getBinding()).imageFour);
        RoomOwner.await(() -> host.getChildFragmentManager().getFragments().get(0) instanceof PkGiftListFragment);
        RecyclerView list = findRecycler(host.getChildFragmentManager().getFragments().get(0).getView());
        RoomOwner.await(() -> list.getChildCount() >= 4);
        // Child 3 is the fourth row, so the picked gift is all.get(3), whose name must then head
        // the offer in textOne.
        GameRoom.tap(list.getChildAt(3));

        // Waits on both the tag and the binding, because the binding is read right after.
        RoomOwner.await(() -> hall.getChildFragmentManager().findFragmentByTag("pksel") instanceof PkSelectGiftDialog
                && ((PkSelectGiftDialog) hall.getChildFragmentManager().findFragmentByTag("pksel")).getBinding() != null);
        PkSelectGiftDialog again = (PkSelectGiftDialog) hall.getChildFragmentManager().findFragmentByTag("pksel");
        PkBaseBinding b = (PkBaseBinding) again.getBinding();
        assertEquals(all.get(3).getGiftName(), b.textOne.getText().toString());
        // textTen starts the PK. The backend should then hold a PK from 100001 with the picked
        // gift's id at status 0, and the dialog should close.
        GameRoom.tap(b.textTen);

        RoomOwner.await(() -> RoomMenuApi.PKS.values().stream().anyMatch(pk -> pk.creatorRoomUid == 100001L
                && pk.giftId == all.get(3).getGiftId() && pk.status == 0));
        RoomOwner.await(() -> !again.isAdded());
    }

    /**
     * Depth-first search that checks v itself before its children, in child order. It returns the
     * first RecyclerView found, or null when v is not a ViewGroup or holds none.
     */
    private static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = findRecycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        return null;
    }

    @Test
    public void startingATimedPkFromTheHall() {
        controller = Robolectric.buildActivity(RoomPKActivity.class).setup();
        RoomPKActivity screen = controller.get();
        Fragment host = screen.getSupportFragmentManager().findFragmentById(R.id.main_fragment_host);
        PkMainFragment hall = (PkMainFragment) host.getChildFragmentManager().getFragments().get(0);
        RoomOwner.await(() -> hall.getPkBinding() != null);

        // Tapping the title opens the duration dialog, taken as the latest shown. tv_level1 picks
        // a duration and extended_fab confirms it.
        GameRoom.tap(hall.getPkBinding().textTitle);
        Dialog times = ShadowDialog.getLatestDialog();
        GameRoom.tap(times.findViewById(R.id.tv_level1));
        GameRoom.tap(times.findViewById(R.id.extended_fab));

        // The success toast is awaited because it arrives only after the start reply. Once it
        // shows, the duration dialog must already be closed.
        RoomOwner.await(() -> screen.getString(R.string.start_pk_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(times.isShowing());
        assertEquals(screen.getString(R.string.start_pk_success), ShadowToast.getTextOfLatestToast());
    }
}
