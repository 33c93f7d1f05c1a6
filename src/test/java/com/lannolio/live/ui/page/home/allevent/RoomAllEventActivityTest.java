package com.lannolio.live.ui.page.home.allevent;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Room events, as the hot tab's events row opens them: going on now, coming up, and my own. */
@RunWith(RobolectricTestRunner.class)
public class RoomAllEventActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void eventsGoingOnAndComingUpAreOnTheirOwnTabs() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000003", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);
        Activity all = Screens.open(RoomAllEventActivity.class.getName(), new Intent());
        await(() -> list(all, 1) != null && texts(list(all, 1)).contains("Lounge quiz night"));
        assertFalse(texts(list(all, 1)).contains("Karaoke contest"));
        ((ViewPager) all.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> list(all, 2) != null && texts(list(all, 2)).contains("Karaoke contest"));
    }

    @Test
    public void myEventsListTheOnesIPosted() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000001", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
        Activity mine = Screens.open(MyActivityActivity.class.getName(), new Intent());
        ((ViewPager) mine.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> list(mine, 5) != null && texts(list(mine, 5)).contains("Lounge quiz night"));
        assertFalse(texts(list(mine, 5)).contains("Karaoke contest"));
    }

    /** The view of the events list of one type (1 going on, 2 coming up, 3 ended). */
    private static View list(Activity screen, int type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (f instanceof EventListFragment && ((EventListFragment) f).getListType() == type) {
                return f.getView();
            }
        }
        return null;
    }
}
