/*
 * Tests the events list screen with Dario signed in. Each test logs in, opens the screen and polls
 * the RecyclerView's adapter until the expected rows arrive. One test replaces the backend's event
 * list route with twelve paged entries and swipes to the last row so the next page loads. A
 * backend restart after each test drops such replaced routes and any changed data.
 */
package com.vellador.xxm.ui.home.activity;

import static com.vellador.xxm.ui.Screens.await;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** The events list the Find page's "more" opens: one row for each of the app's events. */
@RunWith(RobolectricTestRunner.class)
public class FindHawaActivityActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Test
    public void everyEventHasARow() {
        RecyclerView list = openEvents();
        // The seeded backend holds three events; the first row's view type is part of the expected
        // result.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.getAdapter().getItemViewType(0) == 13);
    }

    @Test
    public void scrollingAFullPageToItsEndLoadsTheNextPage() {
        // 12 events: a full first page of 10, then 2
        BackendServer.handle("/activity/list", req -> {
            JsonArray out = new JsonArray();
            // Page n starts at index (n - 1) * 10 and stops at 12 entries or 10 per page: page 1
            // gives indexes 0 to 9, page 2 gives 10 and 11, and page 3 starts at 20 and is empty.
            for (int i = (req.integer(1, "pageNum") - 1) * 10; i < 12 && out.size() < 10; i++) {
                JsonObject event = new JsonObject();
                event.addProperty("bannerStatus", 1);
                out.add(event);
            }
            return out;
        });
        RecyclerView list = openEvents();
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);

        // Showing row 9, the last of the full first page, is what makes the list ask for page 2.
        Screens.swipeTo(list, 9);

        await(() -> list.getAdapter().getItemCount() == 12);
        // Swiping to row 11 passes only if the two added rows are laid out and reachable.
        Screens.swipeTo(list, 11);
    }

    /** A fresh backend for the next case: its own routes and data again. */
    @After
    public void restartBackend() {
        // Routes set through BackendServer.handle would otherwise stay in force for the next test.
        BackendServer.stop();
        BackendServer.start();
    }

    /** Dario signed in, the events list open. */
    private static RecyclerView openEvents() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000002", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
        Activity events = Screens.open(FindHawaActivityActivity.class.getName(), new Intent());
        return events.findViewById(R.id.recyclerView);
    }
}
