package com.vellador.xxm.ui.message.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import com.pelridor.xchat_framework.coremanager.CoreManager2;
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

/** The follow and fans lists show the users the backend holds for the logged-in account. */
@RunWith(RobolectricTestRunner.class)
public class BaseHomeMsgListActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    private static void logIn() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "");
        await(auth::isLogin);
    }

    private static View open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseHomeMsgListActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(BaseHomeMsgListActivity.class, intent).setup().get().getWindow().getDecorView();
    }

    @Test
    public void theFollowListShowsWhomTheUserFollows() {
        logIn();
        View screen = open("follow");
        // Mira follows Dario only.
        await(() -> texts(screen).contains("Dario"));
        assertFalse(texts(screen).contains("Noor"));
    }

    @Test
    public void theFansListShowsWhoFollowsTheUser() {
        logIn();
        View screen = open("fans");
        await(() -> texts(screen).contains("Dario") && texts(screen).contains("Noor"));
        assertFalse(texts(screen).contains("Tomas"));
    }
}
