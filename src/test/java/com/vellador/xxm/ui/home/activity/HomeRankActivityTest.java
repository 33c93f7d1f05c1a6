package com.vellador.xxm.ui.home.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.home.Bound.texts;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Rankings from today's gifts: the sender heads wealth, the receiver charm, and a country's list keeps its own users. */
@RunWith(RobolectricTestRunner.class)
public class HomeRankActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void theWealthAndCharmTabsRankTheSenderAndTheReceiver() {
        Gifts.send("13800000001", 100002, 100002);
        Activity rank = Screens.open(HomeRankActivity.class.getName(), new Intent().putExtra("countryCode", ""));
        View root = rank.getWindow().getDecorView();
        await(() -> texts(root).contains("Mira"));
        ((ViewPager) rank.findViewById(R.id.viewPager)).setCurrentItem(1);
        await(() -> texts(root).contains("Dario"));
    }

    @Test
    public void aCountrysRankingListsOnlyItsUsers() {
        Gifts.send("13800000004", 100001, 100001);
        Activity rank = Screens.open(HomeRankActivity.class.getName(), new Intent().putExtra("countryCode", "BR"));
        View root = rank.getWindow().getDecorView();
        await(() -> texts(root).contains("Tomas"));
        assertFalse(texts(root).contains("Mira"));
    }

    @Test
    public void theHotRankOrdersRoomsByTheGiftsSentInThem() {
        Gifts.send("13800000001", 100002, 100002);
        Gifts.send("13800000001", 100002, 100002);
        Activity rank = Screens.open(HomeHotRankActivity.class.getName(), new Intent().putExtra("rankType", 1));
        View root = rank.getWindow().getDecorView();
        await(() -> texts(root).contains("Friday Karaoke"));
        java.util.List<String> shown = texts(root);
        assertFalse(shown.contains("Evening Lounge") && shown.indexOf("Evening Lounge") < shown.indexOf("Friday Karaoke"));
    }
}
