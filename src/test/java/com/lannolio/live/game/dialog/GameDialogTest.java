/*
 * A Robolectric test that opens a room through the GameRoom helper, taps the room banner's page,
 * and checks that the game dialog appears as a child fragment tagged GameWebDialog, loads the game
 * page under the web base URL, and closes on a tap on its outer layout. The room is left after
 * each test, whether or not it passed.
 */
package com.lannolio.live.game.dialog;

import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.pelridor.erban.binding.FragmentRoomBinding;
import com.vellador.xxm.room.game.GameRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The room's game banner (skip type 9) opens its H5 game: GameDialog.newInstance(url, false). */
@RunWith(RobolectricTestRunner.class)
public class GameDialogTest {
    private ActivityController<RoomMainActivity> room;

    @After
    public void leave() {
        // Runs after each test, a failed one included.
        GameRoom.leaveRoom(room);
    }

    @Test
    public void theRoomsBannerOpensItsGameAndATapOutsideClosesIt() {
        room = GameRoom.openRoom("13800000002", GameRoom.MIRA);
        Fragment fragment = GameRoom.fragment(room);
        View banner = ((FragmentRoomBinding) GameRoom.fragment(room).getBinding()).bannerView;
        // The banner must be visible and have bound a page before the tap.
        await(() -> banner.getVisibility() == View.VISIBLE && page(banner) != null);

        tap(page(banner));

        // The dialog lives in the room fragment's child manager, and its view must exist before
        // the web view is looked up.
        await(() -> fragment.getChildFragmentManager().findFragmentByTag("GameWebDialog") != null
                && fragment.getChildFragmentManager().findFragmentByTag("GameWebDialog").getView() != null);
        GameDialog game = (GameDialog) fragment.getChildFragmentManager().findFragmentByTag("GameWebDialog");
        ViewGroup web = game.getView().findViewById(R.id.web_game);
        WebView page = web.findViewById(R.id.webview);
        // The shadow web view records the last URL it was asked to load.
        assertEquals(com.zalbevia.UriProvider.JAVA_WEB_URL + "game/fruits.html", shadowOf(page).getLastLoadedUrl());

        tap(game.getView().findViewById(R.id.layout_game_out));
        // Tapping the outer layout removes the dialog, polled through isAdded.
        await(() -> !game.isAdded());
    }

    /** The banner's page (the room's banner item it shows). */
    private static View page(View view) {
        // A page is recognised by a tag keyed with the banner item layout id; the search is
        // depth-first and returns the first match, or null.
        if (view.getTag(R.layout.banner_page_item) != null) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = page(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
