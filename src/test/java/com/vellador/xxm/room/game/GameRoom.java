/*
 * Test helpers that put one logged-in user into Mira's or another owner's room, either on a bare
 * AppCompatActivity with AvRoomDataManager's current room set by hand (enter) or through the app's
 * own room screen over a connected room socket (openRoom). Both paths go through logIn, which
 * starts BackendServer, registers the cores with CoreManager and blocks until login and the user's
 * info have loaded. Waiting is done by polling: await runs the main looper between checks, so
 * posted work and callbacks advance while the test thread waits. The other helpers tap views, find
 * menu entries and read back view texts or gold from the backend store. Callers pair enter with
 * leave and openRoom with leaveRoom.
 */
package com.vellador.xxm.room.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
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
import com.zalbevia.room.lotterybox.ILotteryBoxCore;
import com.zalbevia.room.lotterybox.LotteryBoxCoreImpl;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.UserCoreImpl;
import com.zalbevia.user.VersionsCore;
import com.zalbevia.user.VersionsCoreImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.ui.page.room.main.RoomFragment;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.lannolio.live.utils.RoomRouter;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;

/**
 * A user logged in (the cores the app registers, on the backend stand-in) and in a room, as the
 * room screen keeps it once entered; the room's host activity shows the games' dialogs.
 */
public final class GameRoom {
    /**
     * Uids in the backend store; the tests log MIRA in with phone 13800000001 and DARIO with
     * 13800000002, and MIRA's room is the one they enter.
     */
    public static final long MIRA = 100001L;
    public static final long DARIO = 100002L;

    private GameRoom() {
    }

    /** Logs in with phone, enters the room of owner roomOwner and returns the host activity. */
    public static ActivityController<AppCompatActivity> enter(String phone, long roomOwner) {
        // The room is not entered through the room screen; only its uid and the backend's roomId
        // are put where the cores read the current room.
        logIn(phone);
        RoomInfo room = new RoomInfo();
        room.setUid(roomOwner);
        room.setRoomId(BackendServer.store().roomOf(roomOwner).roomId);
        AvRoomDataManager.get().mCurrentRoomInfo = room;
        // setup takes the activity through create, start and resume, so dialogs can be shown on
        // its support fragment manager straight away.
        return Robolectric.buildActivity(AppCompatActivity.class).setup();
    }

    private static void logIn(String phone) {
        // The server is started before any core is registered or sends a request.
        BackendServer.start();
        Application app = RuntimeEnvironment.getApplication();
        BasicConfig.INSTANCE.setAppContext(app);
        UriProvider.init(0, app);
        CoreManager.register(IAuthCore.class, AuthCoreImpl.class);
        CoreManager.register(IRoomCore.class, RoomCoreImpl.class);
        CoreManager.register(VersionsCore.class, VersionsCoreImpl.class);
        CoreManager.register(IUserCore.class, UserCoreImpl.class);
        CoreManager.register(IPayCore.class, PayCoreImpl.class);
        CoreManager.register(IGiftCore.class, GiftCoreImpl.class);
        CoreManager.register(ILotteryBoxCore.class, LotteryBoxCoreImpl.class);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // Every phone in these tests logs in with the same password, as
        // TurntableResultDialogTest.call does too.
        auth.login(phone, "pass1234", "", "");
        // login answers asynchronously, so isLogin is polled while the main looper runs its
        // callbacks.
        await(auth::isLogin);
        IUserCore users = CoreManager.getCore(IUserCore.class);
        // The user info is asked for only once the uid is known, and the wait ends when the cached
        // login user is set.
        users.requestUserInfo(auth.getCurrentUid());
        await(() -> users.getCacheLoginUserInfo() != null);
    }

    /** Logs in with phone, on the room socket too, and opens the room of owner roomOwner on the app's room screen. */
    public static ActivityController<RoomMainActivity> openRoom(String phone, long roomOwner) {
        logIn(phone);
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The room socket is opened with the logged-in uid and ticket; the wait below keeps the
        // room from being routed before the socket is connected.
        SocketActionManager.get().initIM(String.valueOf(auth.getCurrentUid()), auth.getTicket());
        RoomOwner.await(SocketActionManager.get()::isConnect);
        Application app = RuntimeEnvironment.getApplication();
        // RoomRouter only starts an intent on the application; Robolectric records it, and the
        // next line builds RoomMainActivity from that recorded intent so it carries the router's
        // extras.
        RoomRouter.INSTANCE.openRoom(app, roomOwner, null);
        ActivityController<RoomMainActivity> room = Robolectric.buildActivity(RoomMainActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        long roomId = BackendServer.store().roomOf(roomOwner).roomId;
        // Three conditions in order: the room info has loaded, the IM room is joined, and the
        // backend lists this uid among the room's members.
        RoomOwner.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null);
        RoomOwner.await(() -> SocketHandleMsgManager.get().isImRoomConnection());
        RoomOwner.await(() -> BackendServer.store().room(roomId).members.contains(auth.getCurrentUid()));
        RoomOwner.queueReadingApplied();
        return room;
    }

    /** The room screen's fragment. */
    public static RoomFragment fragment(ActivityController<RoomMainActivity> room) {
        // Returns null if the room screen has not yet added its fragment under "room".
        return (RoomFragment) room.get().getSupportFragmentManager().findFragmentByTag("room");
    }

    /** Taps the bottom bar's games button and, in the menu it opens, the entry titled title. */
    public static void tapGame(ActivityController<RoomMainActivity> room, String title) {
        RoomFragment fragment = fragment(room);
        // the bar's buttons take one tap a second
        long free = System.currentTimeMillis() + 1000;
        // The deadline is set when this is called, so every call waits at least a second before
        // tapping.
        RoomOwner.await(() -> System.currentTimeMillis() > free);
        tap(room.get().findViewById(R.id.iv_more_game));
        // The "roomMore" menu is added asynchronously; the wait needs the fragment, its view and
        // the titled entry, because any of them may still be missing.
        RoomOwner.await(() -> fragment.getChildFragmentManager().findFragmentByTag("roomMore") != null
                && fragment.getChildFragmentManager().findFragmentByTag("roomMore").getView() != null
                && item(fragment.getChildFragmentManager().findFragmentByTag("roomMore").getView(), title) != null);
        tap(item(fragment.getChildFragmentManager().findFragmentByTag("roomMore").getView(), title));
    }

    /** The menu entry titled title, or null. */
    public static View item(View view, String title) {
        // Depth-first in child order, so the first TextView whose text equals title wins; its
        // grandparent is returned as the tappable entry row.
        if (view instanceof TextView && title.contentEquals(((TextView) view).getText())) {
            return (View) view.getParent().getParent();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = item(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * room may be null; RoomOwner.leave runs either way.
     */
    public static void leaveRoom(ActivityController<RoomMainActivity> room) {
        if (room != null) {
            room.pause().stop().destroy();
        }
        RoomOwner.leave();
    }

    public static void leave(ActivityController<AppCompatActivity> host) {
        // Pending main-looper posts run before the host is destroyed, so they do not run against a
        // destroyed activity.
        shadowOf(Looper.getMainLooper()).idle();
        if (host != null) {
            host.pause().stop().destroy();
        }
        // Clears the current room so the next test starts with none.
        AvRoomDataManager.get().release();
    }

    /** Taps view as a user would: the tap, then what it posts (ButterKnife lets the next tap through after it). */
    public static void tap(View view) {
        com.vellador.xxm.ui.Screens.tap(view);
    }

    public static long gold(long uid) {
        // Reads the backend's balance, not the app's wallet cache, so assertions see what the
        // server charged.
        return BackendServer.store().user(uid).gold;
    }

    /**
     * Fails with "timed out" after 60 seconds; if done is already true, it returns without idling
     * the looper.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The 20 ms sleep lets background threads, such as network calls, move on between
                // idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows of the room's chat that show a content bubble with no words in it. */
    public static int emptyBubbles(ActivityController<RoomMainActivity> room) {
        // The message view's first child holds one row per chat message; rows without a tv_content
        // view are skipped.
        ViewGroup chat = (ViewGroup) ((ViewGroup) room.get().findViewById(R.id.message_view)).getChildAt(0);
        int empty = 0;
        for (int i = 0; i < chat.getChildCount(); i++) {
            TextView bubble = chat.getChildAt(i).findViewById(R.id.tv_content);
            if (bubble != null && bubble.getVisibility() == View.VISIBLE && bubble.getText().length() == 0) {
                empty++;
            }
        }
        return empty;
    }

    /** The visible texts under root, in view order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A view that is not VISIBLE is skipped with its whole subtree, and a null root gives an
        // empty list.
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
