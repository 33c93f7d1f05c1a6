package com.vellador.xxm.ui.home.activity;

import static com.vellador.xxm.ui.Screens.await;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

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
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login("13800000002", "pass1234", "", "");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100002L);
        Activity events = Screens.open(FindHawaActivityActivity.class.getName(), new Intent());
        RecyclerView list = events.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3
                && list.getAdapter().getItemViewType(0) == 13);
    }
}
