package com.vellador.xxm.ui.profile;

import static com.vellador.xxm.ui.Screens.await;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The Me tab's card: the logged-in user's name, ID, follow and fan counts and gold. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void theMeTabShowsTheAccountCard() {
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000002", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_me_tab).performClick();
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("Dario"));
        await(() -> Screens.texts(main.getWindow().getDecorView()).contains("ID: 8800002"));
    }
}
