/*
 * Runs private chat end to end between seeded accounts 100001 and 100002 against the local backend
 * and its IM server. logInAs switches the single shared auth session between the two accounts. The
 * tests then open the main screen's Msg tab and reach a chat either from the session list or from
 * the friends list. tap finds a row by its shown text and returns the activity that the tap
 * started. chat checks that this activity is the P2P chat and builds it. The recursive view
 * searches at the bottom locate the chat's controls by widget type alone, because the tests work
 * through the real layouts.
 */
package com.vellador.xxm.im;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.room.gift.GiftDialog;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.im.custom.bean.RedPacketNewP2PAttachment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** Private chat between two seeded accounts (Mira 100001, Dario 100002), opened from the main screen's Msg tab. */
@RunWith(RobolectricTestRunner.class)
public class PrivateChatTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
        // Storage permissions are granted to the application before each test, so any screen that
        // checks them finds them already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Any session still open is logged out first, because the auth core holds one login at a time.
     * The wait checks three things: the app is logged in, the IM SDK reports LOGINED, and the IM
     * server's current account is the one asked for. Without the account check, a leftover IM
     * login of the other account could satisfy the wait.
     */
    private static void logInAs(String phone, String account) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login(phone, "pass1234", "", "");
        await(() -> auth.isLogin() && NIMClient.getStatus() == StatusCode.LOGINED && account.equals(NimServer.current));
    }

    /** The main screen (its onCreate sets up the chat's actions and message holders). */
    private static Activity main() {
        return Screens.open("com.vellador.xxm.ui.MainActivity", null);
    }

    /** Taps the row of the screen that shows the text; answers the activity the tap starts. */
    private static Intent tap(View root, String text) {
        // Clearing the queue of started activities means the intent returned below is the one this
        // tap started, not one left over from an earlier step.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Lists fill in asynchronously, so the method waits for the text to appear before tapping.
        await(() -> find(root, text) != null);
        Screens.tap(find(root, text));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Searches depth first for a shown TextView whose text contains the given text, then climbs to
     * the nearest ancestor that has a click listener. If no ancestor has one, the climb stops at
     * the topmost View. Returns null when nothing matches.
     */
    private static View find(View view, String text) {
        if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            View row = view;
            while (row.getParent() instanceof View && !row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static P2PMessageActivity chat(Intent intent) {
        // Fails early if the tap opened anything other than the P2P chat. setup() then takes the
        // activity through create, start and resume so that its views exist.
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
    }

    @Test
    public void aRedPacketTheAppEncodesArrivesParsedOnTheOtherAccountAndLeadsToItsRoom() {
        logInAs("13800000002", "100002");
        // The outgoing side: account 100002 sends account 100001 a custom message carrying a red
        // packet attachment whose room uid is 100002.
        RedPacketNewP2PAttachment packet = new RedPacketNewP2PAttachment(46, 461);
        packet.setUserName("Dario");
        RedPacketNewP2PAttachment.RedenvelopeInfo info = new RedPacketNewP2PAttachment.RedenvelopeInfo();
        info.setRoomUid(100002);
        info.setGoldNum("300");
        packet.setRedenvelopeInfo(info);
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("100001", SessionTypeEnum.P2P, packet), false);

        logInAs("13800000001", "100001");
        Activity main = main();
        Screens.tap(main.findViewById(R.id.main_msg_tab));
        P2PMessageActivity chat = chat(tap(main.getWindow().getDecorView(), "Dario"));
        View screen = chat.getWindow().getDecorView();
        // The chat row shows the packet as the two string resources with the sender's name between
        // them, so the row can only be found if the attachment was received and parsed.
        String shown = chat.getString(R.string.received_lucky_money_01) + "Dario" + chat.getString(R.string.received_lucky_money_02);
        Intent room = tap(screen, shown);
        assertEquals(RoomMainActivity.class.getName(), room.getComponent().getClassName());
        // Tapping the packet has to start the room screen for the uid carried in the attachment;
        // the default of 0 would show that the extra is missing.
        assertEquals(100002L, room.getLongExtra(RoomMainActivity.EXTRA_ROOM_UID, 0));
    }

    @Test
    public void fromTheFriendsListAChatSendsToTheFriendAndShowsTheReply() {
        logInAs("13800000001", "100001");
        Activity main = main();
        Screens.tap(main.findViewById(R.id.main_msg_tab));
        // The friends entry starts an activity. Its intent is read from the main activity's shadow
        // and then opened through Screens.
        Screens.tap(main.findViewById(R.id.msg_entry_friend));
        Intent friends = shadowOf(main).getNextStartedActivity();
        Activity list = Screens.open(friends.getComponent().getClassName(), friends);
        // Mira and Dario follow each other: friends
        P2PMessageActivity chat = chat(tap(list.getWindow().getDecorView(), "Dario"));
        View screen = chat.getWindow().getDecorView();
        // MainActivity's session customization: the image and gift actions under the input
        assertEquals(2, countActions((ViewGroup) screen));

        // nanoTime makes the text unique, so a match cannot come from a message sent in an earlier
        // run against the same backend.
        String text = "See you in the lounge " + System.nanoTime();
        EditText input = findInput((ViewGroup) screen);
        input.setText(text);
        Screens.tap(findSend((ViewGroup) screen));
        await(() -> texts(screen).contains(text));
        // The server's recent contacts for 100002 have this message first, which confirms it left
        // the device and not just the local screen.
        assertEquals(text, NimServer.recentContactsOf("100002").get(0).getContent());

        String reply = "On my way " + System.nanoTime();
        NimServer.sendTextMessage("100002", "100001", reply);
        await(() -> texts(screen).contains(reply));
        // the sender's name comes from the IM profile cache
        assertTrue(texts(screen).contains("Dario"));
        // The peer's display name is shown and the bare account id is not, so the name came from
        // the profile cache.
        assertFalse(texts(screen).contains("100002"));
    }

    @Test
    public void aGiftFromTheChatsGiftActionTakesTheSendersGoldAndShowsInThePeersChat() {
        // Balances are read from the backend store before the gift is sent; the later checks are
        // differences from these values.
        long miraGold = BackendServer.store().user(100001L).gold;
        long darioDiamonds = BackendServer.store().user(100002L).diamond;
        logInAs("13800000001", "100001");
        Activity main = main();
        Screens.tap(main.findViewById(R.id.main_msg_tab));
        Screens.tap(main.findViewById(R.id.msg_entry_friend));
        Intent friends = shadowOf(main).getNextStartedActivity();
        Activity list = Screens.open(friends.getComponent().getClassName(), friends);
        P2PMessageActivity chat = chat(tap(list.getWindow().getDecorView(), "Dario"));
        View screen = chat.getWindow().getDecorView();

        Screens.tap(findAction((ViewGroup) screen, chat.getString(R.string.gift_action)));
        // The dialog tagged "gift" needs its view, and gift 1 has to be known to the gift core,
        // before the send button can act.
        await(() -> chat.getSupportFragmentManager().findFragmentByTag("gift") != null
                && chat.getSupportFragmentManager().findFragmentByTag("gift").getView() != null
                && CoreManager.getCore(IGiftCore.class).findGiftInfoById(1) != null);
        GiftDialog gifts = (GiftDialog) chat.getSupportFragmentManager().findFragmentByTag("gift");
        Screens.tap(gifts.getView().findViewById(R.id.btn_send));

        // the panel's first gift, a Rose of 10 gold, for Dario alone
        await(() -> BackendServer.store().user(100001L).gold == miraGold - 10);
        assertEquals(darioDiamonds + 10, BackendServer.store().user(100002L).diamond);
        String shown = chat.getString(R.string.msg_type_gift) + " Rose x1";
        await(() -> texts(screen).contains(shown));

        // The receiving side: switching to account 100002 checks that the gift reaches the peer,
        // both in the session list and in the chat itself.
        logInAs("13800000002", "100002");
        Activity hers = main();
        Screens.tap(hers.findViewById(R.id.main_msg_tab));
        // the Msg tab words the last message as a gift
        await(() -> texts(hers.getWindow().getDecorView()).contains(hers.getString(R.string.msg_type_gift)));
        P2PMessageActivity received = chat(tap(hers.getWindow().getDecorView(), "Mira"));
        await(() -> texts(received.getWindow().getDecorView()).contains(shown));
    }

    /**
     * Returns the first ImageButton, in depth-first order, whose content description equals the
     * title. String.valueOf turns a missing description into "null", so a button without one never
     * matches a real title.
     */
    private static View findAction(ViewGroup root, String title) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof android.widget.ImageButton && title.equals(String.valueOf(v.getContentDescription()))) {
                return v;
            }
            View found = v instanceof ViewGroup ? findAction((ViewGroup) v, title) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * An ImageButton is not a ViewGroup, so it is counted and its branch ends there; other groups
     * are searched recursively.
     */
    private static int countActions(ViewGroup root) {
        int n = 0;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof android.widget.ImageButton) {
                n++;
            } else if (v instanceof ViewGroup) {
                n += countActions((ViewGroup) v);
            }
        }
        return n;
    }

    /**
     * Returns the first EditText in depth-first order, or null; the chat is expected to contain
     * only one.
     */
    private static EditText findInput(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof EditText) {
                return (EditText) v;
            }
            if (v instanceof ViewGroup) {
                EditText e = findInput((ViewGroup) v);
                if (e != null) {
                    return e;
                }
            }
        }
        return null;
    }

    /**
     * Returns the first Button in depth-first order, so the send button has to come before any
     * other Button in the layout tree.
     */
    private static Button findSend(ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v instanceof Button) {
                return (Button) v;
            }
            if (v instanceof ViewGroup) {
                Button b = findSend((ViewGroup) v);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
