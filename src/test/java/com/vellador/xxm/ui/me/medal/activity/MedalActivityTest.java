package com.vellador.xxm.ui.me.medal.activity;

import static com.vellador.xxm.ui.Screens.await;

import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The medal wall: the achievement medals a user's levels have earned show on its first tab. */
@RunWith(RobolectricTestRunner.class)
public class MedalActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    @Test
    public void theWallShowsTheEarnedMedals() {
        MedalActivity screen = (MedalActivity) Screens.open(MedalActivity.class.getName(), null);
        await(() -> Screens.texts(screen.getWindow().getDecorView()).contains("Wealth"));
    }
}
