/*
 * Robolectric test of the message tab against the in-process backend and the IM SDK's test server.
 * After logging in, it waits for the IM session of uid 100001 and hosts the fragment in a bare
 * FragmentActivity. It then has NimServer deliver a text from 100002 and checks the conversation
 * row, its sender and the unread label. Tapping the row must start P2PMessageActivity; the test
 * builds that activity from the recorded intent and waits for the text to show in the chat.
 */
package com.vellador.xxm.ui.message.fragment;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.session.activity.P2PMessageActivity;
import com.netease.nimlib.NimServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.vellador.xxm.ui.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The Msg tab: a message another account sends shows as a conversation with its unread count, and opens in the chat. */
@RunWith(RobolectricTestRunner.class)
public class NewMsgFragmentTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void aMessageFromAnotherAccountShowsInTheMsgTabAndTheChat() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "");
        // an earlier login's IM session may still be up: wait for this account's
        await(() -> auth.isLogin() && NIMClient.getStatus() == StatusCode.LOGINED && "100001".equals(NimServer.current));

        // A bare host is enough for the fragment. commitNow attaches it at once, so getView is not
        // null on the next lines.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewMsgFragment tab = new NewMsgFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();

        // The nanoTime suffix makes the text unique, so an earlier test's message cannot end the
        // wait.
        String text = "Are you coming to the lounge? " + System.nanoTime();
        NimServer.sendTextMessage("100002", "100001", text);
        View root = tab.getView();
        await(() -> texts(root).contains(text) && texts(root).contains("Dario"));
        // The count is read after the row shows the message, and the label must show that exact
        // figure. For example, 3 gives "3 unread".
        int unread = NIMClient.getService(MsgService.class).getTotalUnreadCount();
        assertTrue(unread > 0);
        assertTrue(texts(root).contains(unread + " unread"));

        Screens.tap(findText(root, text));
        // The app's start is only recorded, so the test builds the chat screen itself from that
        // intent.
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        P2PMessageActivity chatScreen = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        await(() -> texts(chatScreen.getWindow().getDecorView()).contains(text));
    }

    /** The conversation row holding the text (a row reacts to taps as a whole). */
    private static View findText(View view, String text) {
        // contentEquals also matches styled text. The search returns the first match in child
        // order, then climbs to the nearest view with a click listener.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row.getParent() instanceof View && !row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            return row;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when no view shows the text; the caller then taps null.
        return null;
    }
}
