/*
 * Checks the ranking screens built from gifts sent through Gifts.send, with one backend shared by
 * the whole class, so gifts from earlier tests remain in the counts. Texts are read with
 * Bound.texts, which also takes hidden views, while taps and scrolls go only to views that
 * onScreen finds wholly on screen. Tests open the wealth and charm tabs, scroll the charm list to
 * its fourth place, filter by country code and compare rooms in the hot ranking.
 */
package com.vellador.xxm.ui.home.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.home.Bound.texts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.Screens;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import java.util.function.Predicate;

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
        // The wealth tab opens first and lists the sender, Mira.
        await(() -> texts(root).contains("Mira"));
        tapTitle(root, rank.getString(R.string.rank_heart_title));
        // After the switch the charm tab lists Dario, who received the gift.
        await(() -> texts(root).contains("Dario"));
    }

    @Test
    public void theCharmTabShowsItsFourthAsARowUnderTheTopThree() {
        Gifts.send("13800000001", 100002, 100002);
        Gifts.send("13800000002", 100003, 100002);
        Gifts.send("13800000004", 100001, 100001);
        Gifts.send("13800000001", 100004, 100001);
        Activity rank = Screens.open(HomeRankActivity.class.getName(), new Intent().putExtra("countryCode", ""));
        View root = rank.getWindow().getDecorView();
        tapTitle(root, rank.getString(R.string.rank_heart_title));
        // the user scrolls the charm list past the top three to its first row
        Predicate<View> list = v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter().getItemCount() > 1;
        await(() -> onScreen(root, list) != null);
        Screens.swipeTo((RecyclerView) onScreen(root, list), 1);
        // The place number text is matched only when shown whole, so a row hidden by the scroll
        // doesn't count.
        View rank4 = onScreen(root, v -> v.getId() == R.id.ranking_number && "4".contentEquals(((TextView) v).getText()));
        // The number's grandparent holds the whole row, whose texts must include a user ID
        // starting with ID:88000.
        assertTrue(rank4 != null && texts((View) rank4.getParent().getParent()).stream().anyMatch(t -> t.startsWith("ID:88000")));
    }

    private static void tapTitle(View root, String title) {
        Predicate<View> titled = v -> v instanceof TextView && title.contentEquals(((TextView) v).getText());
        await(() -> onScreen(root, titled) != null);
        Screens.tap(onScreen(root, titled));
    }

    /** The first view under view that matches and shows whole on the screen, or null. */
    private static View onScreen(View view, Predicate<View> match) {
        // Parents are tested before children; a view counts only when its visible rectangle is as
        // large as the view, so a clipped view is passed over.
        Rect shown = new Rect();
        if (match.test(view) && view.isShown() && view.getGlobalVisibleRect(shown)
                && shown.height() == view.getHeight() && shown.width() == view.getWidth()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = onScreen(((ViewGroup) view).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aCountrysRankingListsOnlyItsUsers() {
        Gifts.send("13800000004", 100001, 100001);
        Activity rank = Screens.open(HomeRankActivity.class.getName(), new Intent().putExtra("countryCode", "BR"));
        View root = rank.getWindow().getDecorView();
        await(() -> texts(root).contains("Tomas"));
        // Mira appears in the ranking without the country filter; here she must be absent while
        // Tomas is shown.
        assertFalse(texts(root).contains("Mira"));
    }

    @Test
    public void theHotRankOrdersRoomsByTheGiftsSentInThem() {
        Gifts.send("13800000001", 100002, 100002);
        // Two gifts in room 100002 give that room a larger gift total for the hot ranking.
        Gifts.send("13800000001", 100002, 100002);
        Activity rank = Screens.open(HomeHotRankActivity.class.getName(), new Intent().putExtra("rankType", 1));
        View root = rank.getWindow().getDecorView();
        await(() -> texts(root).contains("Friday Karaoke"));
        java.util.List<String> shown = texts(root);
        // Passes when Evening Lounge is missing or listed after Friday Karaoke; the contains check
        // keeps the -1 that indexOf returns for a missing name from counting as first.
        assertFalse(shown.contains("Evening Lounge") && shown.indexOf("Evening Lounge") < shown.indexOf("Friday Karaoke"));
    }
}
