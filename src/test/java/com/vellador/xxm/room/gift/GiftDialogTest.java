/*
 * Drives the gift panel against the backend started once for the class: each test logs in through
 * the auth core, places the user in the room of owner 100001, hosts a GiftDialog in a bare
 * activity and taps its send button. Outcomes are then read from the panel's views, shown dialogs,
 * toasts and started intents, and from the user records in the backend store. The `await` polling
 * loop idles the main looper between checks, so callbacks posted by network replies get to run.
 * `leave` tears the host activity down and releases the room data manager after every test.
 */
package com.vellador.xxm.room.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellador.xxm.room.game.GameRoom;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.AuthCoreImpl;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.gift.GiftCoreImpl;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.PayCoreImpl;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.RoomCoreImpl;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Gifts in Mira's room (owner 100001): the sender, in her room, sends her a gift from the gift panel. */
@RunWith(RobolectricTestRunner.class)
public class GiftDialogTest {
    /**
     * Uid of the room owner, who is the receiver in every test here and whose diamond count shows
     * that a gift arrived.
     */
    private static final long MIRA = 100001L;

    /**
     * Set by `logInAndEnter` and read by `openGiftPanel` and the last test, so `logInAndEnter`
     * must run first in each test.
     */
    private ActivityController<AppCompatActivity> controller;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @After
    public void leave() {
        // Null when a test failed before `logInAndEnter` built the host activity.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // `AvRoomDataManager.get()` is process-wide, so the room info set by `logInAndEnter` is
        // released here before the next test sets its own.
        AvRoomDataManager.get().release();
    }

    @Test
    public void sendingAGiftTakesMyGoldAndGivesHerCharm() {
        // Read before anything is sent, so the later check adds the gift's price to this baseline
        // instead of to a seeded value.
        long miraDiamonds = BackendServer.store().user(MIRA).diamond;
        long myGold = logInAndEnter("13800000002");
        GiftDialog gifts = openGiftPanel();
        TextView gold = gifts.getView().findViewById(R.id.text_gold);

        GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

        // the first gift of the panel, a Rose of 10 gold
        await(() -> NumberFormatUtils.format(myGold - 10).equals(gold.getText().toString()));
        // Uid 100002 is the account of phone 13800000002, the one logged in above.
        assertEquals(myGold - 10, BackendServer.store().user(100002L).gold);
        assertEquals(miraDiamonds + 10, BackendServer.store().user(MIRA).diamond);
    }

    @Test
    public void tooLittleGoldAsksToRecharge() {
        // Set before login so the gold the client loads is 5, below the 10 of the first gift.
        BackendServer.store().user(100003L).gold = 5;
        logInAndEnter("13800000003");
        GiftDialog gifts = openGiftPanel();

        GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

        String ask = RuntimeEnvironment.getApplication().getString(R.string.room_send_gift_tips_011);
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ask.equals(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString()));
        // The refused send leaves the backend balance untouched.
        assertEquals(5, BackendServer.store().user(100003L).gold);

        GameRoom.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        // Runs the positive button's click handling before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(WalletActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aLuckyGiftGoesToItsOneReceiver() {
        long miraDiamonds = BackendServer.store().user(MIRA).diamond;
        long myGold = logInAndEnter("13800000004");
        GiftDialog gifts = openGiftPanel();
        // picked by tapping its cell in the gift grid
        await(() -> cell(gifts.getView(), "Lucky Clover") != null);
        GameRoom.tap(cell(gifts.getView(), "Lucky Clover"));
        // Lets the selection take effect before send, or the default first gift would go out.
        shadowOf(Looper.getMainLooper()).idle();

        GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

        // a Lucky Clover of 20 gold
        await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 20);
        assertEquals(myGold - 20, BackendServer.store().user(100004L).gold);
    }

    @Test
    public void withNoReceiverTickedNothingIsSent() {
        long miraDiamonds = BackendServer.store().user(MIRA).diamond;
        logInAndEnter("13800000002");
        // the panel of the room, as its bottom bar opens it: Mira, the owner, is the one receiver
        AppCompatActivity room = controller.get();
        // Receiver uid 0 with `false` is the non-personal mode, where the panel lists the room's
        // receivers as avatars instead.
        GiftDialog gifts = new GiftDialog(room, 0, null, null, false);
        gifts.show(room.getSupportFragmentManager(), "gift");
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        await(() -> gifts.getView() != null && CoreManager.getCore(IGiftCore.class).findGiftInfoById(1) != null);
        androidx.recyclerview.widget.RecyclerView avatars = gifts.getView().findViewById(R.id.avatar_list);
        // Exactly one avatar, the owner, confirms the receiver list comes from the room alone.
        await(() -> avatars.getChildCount() == 1);

        // The first tap on the avatar unticks her, leaving nobody to send to.
        GameRoom.tap(avatars.getChildAt(0).findViewById(R.id.avatar_container));
        GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.room_send_gift_tips_02),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // ticked again, the Rose goes to her
        long later = System.currentTimeMillis() + 100;
        // Waits just over 100 ms of wall-clock time before the second pair of taps.
        await(() -> System.currentTimeMillis() > later);
        GameRoom.tap(avatars.getChildAt(0).findViewById(R.id.avatar_container));
        GameRoom.tap(gifts.getView().findViewById(R.id.btn_send));

        await(() -> BackendServer.store().user(MIRA).diamond == miraDiamonds + 10);
        // no request went out for the send with nobody ticked
        assertTrue(!org.robolectric.shadows.ShadowToast.showedToast("missing parameter: targetUids"));
    }

    /** Logs in, is in Mira's room, and gives the gold the backend holds. */
    private long logInAndEnter(String phone) {
        // The app context, URI provider and core registrations are all set up before any core is
        // fetched; each test calls this again, so registration repeats per test.
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(0, app);
        CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.register(IRoomCore.class, RoomCoreImpl.class);
        CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        CoreManager.register(IUserCore.class, UserCoreImpl.class);
        CoreManager.register(IPayCore.class, PayCoreImpl.class);
        CoreManager.register(IGiftCore.class, GiftCoreImpl.class);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login(phone, "pass1234", "", "");
        await(auth::isLogin);
        IUserCore users = CoreManager.getCore(IUserCore.class);
        users.requestUserInfo(auth.getCurrentUid());
        // The logged-in user's info must be cached before the panel opens.
        await(() -> users.getCacheLoginUserInfo() != null);

        // the room the user is in, as the room screen keeps it once entered
        RoomInfo room = new RoomInfo();
        room.setUid(MIRA);
        room.setRoomId(BackendServer.store().roomOf(MIRA).roomId);
        AvRoomDataManager.get().mCurrentRoomInfo = room;
        // `setup()` takes a plain AppCompatActivity through its lifecycle to resumed, to host the
        // dialog fragment.
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // Read from the backend after login, so it is the balance before this test sends anything.
        return BackendServer.store().user(auth.getCurrentUid()).gold;
    }

    /** The gift panel for one receiver, as the user card in the room opens it (GiftDialog in personal mode). */
    private GiftDialog openGiftPanel() {
        AppCompatActivity room = controller.get();
        GiftDialog gifts = new GiftDialog(room, MIRA, "Mira", "", true);
        gifts.show(room.getSupportFragmentManager(), "gift");
        CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        // Gift id 1 is looked up as the sign that the gift list has loaded.
        await(() -> gifts.getView() != null && CoreManager.getCore(IGiftCore.class).findGiftInfoById(1) != null);
        // Drains what the arrived gift list posted, so the grid shows it before the caller taps.
        shadowOf(Looper.getMainLooper()).idle();
        return gifts;
    }

    /** The shown, tappable gift cell whose name reads the given text. */
    private static android.view.View cell(android.view.View view, String name) {
        // Depth-first search: a match must be a TextView that is shown, laid out (height above
        // zero) and whose text equals `name` exactly.
        if (view instanceof TextView && view.isShown() && view.getHeight() > 0 && name.contentEquals(((TextView) view).getText())) {
            android.view.View c = view;
            // Climbs from the label to the nearest ancestor with a click listener, stopping at the
            // root.
            while (!c.hasOnClickListeners() && c.getParent() instanceof android.view.View) {
                c = (android.view.View) c.getParent();
            }
            // A match with no clickable ancestor yields null here, and the loop below goes on to
            // the next sibling.
            return c.hasOnClickListeners() ? c : null;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = cell(((android.view.ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Checks the condition first, so it returns at once when the condition already holds.
     * Otherwise it idles the main looper and sleeps 20 ms per round. It fails with "timed out"
     * after 60 s of wall-clock time.
     */
    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
