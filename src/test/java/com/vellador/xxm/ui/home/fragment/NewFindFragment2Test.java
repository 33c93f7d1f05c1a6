package com.vellador.xxm.ui.home.fragment;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.home.Bound.texts;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The Find tab as the main screen hosts it: the explore page lists the room events, the hand-picked page the rooms. */
@RunWith(RobolectricTestRunner.class)
public class NewFindFragment2Test {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000002", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
    }

    @Test
    public void exploreShowsTheEventsAndHandpickTheRooms() {
        FragmentActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NewFindFragment2 find = new NewFindFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, find, "NewFindFragment2").commitNow();
        View root = find.getView();
        await(() -> texts(root).contains("Lounge quiz night"));

        ((ViewPager) root.findViewById(R.id.vp_find)).setCurrentItem(1);
        await(() -> texts(root).contains("Evening Lounge") && texts(root).contains("Friday Karaoke"));
    }
}
