package com.lannolio.live.game.dialog;

import static com.vellador.xxm.room.game.GameRoom.await;
import static com.vellador.xxm.room.game.GameRoom.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannolio.live.R;
import com.vellador.xxm.room.game.GameRoom;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A game banner (skip type 9) opens its H5 game as the home screens do: GameDialog.newInstance(url, true). */
@RunWith(RobolectricTestRunner.class)
public class GameDialogTest {
    private ActivityController<AppCompatActivity> host;

    @After
    public void leave() {
        GameRoom.leave(host);
    }

    @Test
    public void theGameLoadsItsPageAndATapOutsideClosesIt() {
        host = GameRoom.enter("13800000002", GameRoom.MIRA);
        String url = com.zalbevia.UriProvider.JAVA_WEB_URL + "game/fruits.html";
        GameDialog game = GameDialog.newInstance(url, true);
        game.show(host.get().getSupportFragmentManager(), "GameWebDialog");
        await(() -> game.getView() != null);

        ViewGroup web = game.getView().findViewById(R.id.web_game);
        WebView page = web.findViewById(R.id.webview);
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        tap(game.getView().findViewById(R.id.layout_game_out));
        await(() -> !game.isAdded());
    }
}
