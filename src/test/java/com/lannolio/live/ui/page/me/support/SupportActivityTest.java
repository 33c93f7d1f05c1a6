/*
 * A Robolectric test of the supporters list, run against a BackendServer started once for the
 * class, with user 100001 logged in before each test. gift appends gift records straight into the
 * backend store. The test then opens my profile, finds the supporters title row among the
 * profile's ProfileItems, and taps its imageSeven to open the list. It then checks that the top
 * row names the bigger giver and shows their gold.
 */
package com.lannolio.live.ui.page.me.support;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.ProfileItem;
import com.pelridor.erban.binding.AbstractUserProfileBinding;

import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendServer;
import backend.Store;

/** A user's supporters, as their profile's supporters row opens the list: those who gave them the most gold first. */
@RunWith(RobolectricTestRunner.class)
public class SupportActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void logIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    /**
     * Puts a gift record of gold amount from user from to user to directly into the backend store,
     * stamped with the current time, without going through the app.
     */
    private static void gift(long from, long to, long gold) {
        Store.GiftRecord r = new Store.GiftRecord();
        r.uid = from;
        r.targetUid = to;
        r.goldNum = gold;
        r.createTime = System.currentTimeMillis();
        BackendServer.store().giftRecords.add(r);
    }

    private static RecyclerView find(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup ends
        // the search with null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The supporters' title row of the profile's list. */
    private static int supportersRow(RecyclerView rows) {
        List<ProfileItem> items = ((androidx.recyclerview.widget.ListAdapter<ProfileItem, ?>) rows.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            // Both the type and the title text are checked, so another row of type 5 with a
            // different title is not taken.
            if (items.get(i).getItemType() == 5 && rows.getContext().getString(R.string.userinfo_suppport).equals(items.get(i).getExtra())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void supportersAreListedByTheGoldTheyGave() {
        // 100004 gave 200 against 100003's 50, so 100004 must head the list.
        gift(100003L, 100001L, 50);
        gift(100004L, 100001L, 200);
        // my profile's supporters row opens the list
        Activity profile = Screens.open(com.lannolio.live.ui.page.me.UserInfoActivity.class.getName(), new Intent().putExtra("userId", 100001L));
        RecyclerView rows = find(profile.getWindow().getDecorView());
        await(() -> rows.getAdapter() != null && supportersRow(rows) >= 0);
        AbstractUserProfileBinding row = DataBindingUtil.getBinding(Screens.swipeTo(rows, supportersRow(rows)));
        // imageSeven on the supporters row starts the list screen, and its intent is opened next.
        Screens.tap(row.imageSeven);
        Intent next = org.robolectric.Shadows.shadowOf(profile).getNextStartedActivity();
        Activity page = Screens.open(next.getComponent().getClassName(), next);
        RecyclerView list = find(page.getWindow().getDecorView());
        // Waiting for two items and at least one child view means the two gifts were counted and
        // the first row exists before its texts are read.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        // the most gold first, with the gold shown on my own list
        List<String> first = Screens.texts(list.getChildAt(0));
        // The row's texts form the failure message, so a wrong order or amount shows what was
        // there.
        assertTrue(first.toString(), first.contains("Tomas") && first.contains("200"));
    }
}
