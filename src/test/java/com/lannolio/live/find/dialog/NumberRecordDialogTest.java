package com.lannolio.live.find.dialog;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lannolio.live.R;
import com.pelridor.erban.binding.ItemUserInfoBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.MainActivity;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import backend.BackendServer;
import backend.Store;

/** A pretty number given to me: the main screen's icon opens its record; taking it makes it my number. */
@RunWith(RobolectricTestRunner.class)
public class NumberRecordDialogTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void appStarted() {
        Screens.appStarted();
    }

    @Test
    public void takingAGivenNumberMakesItMine() {
        Store.NumberGift gift = new Store.NumberGift();
        gift.id = 8;
        gift.sendUid = 100001L;
        gift.receiveUid = 100003L;
        gift.erbanNo = 56565;
        gift.createTime = System.currentTimeMillis();
        BackendServer.store().numberGifts.add(gift);
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000003", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        // the icon follows the user info on the main looper's clock
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return main.findViewById(R.id.iv_fetch_number).isShown();
        });
        main.findViewById(R.id.iv_fetch_number).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NumberRecordDialog record = (NumberRecordDialog) main.getSupportFragmentManager().findFragmentByTag("numberdialog");
        // the confirm button
        ((ItemUserInfoBinding) record.getBinding()).tvSeven.performClick();

        await(() -> gift.status == 1);
        assertEquals(56565, BackendServer.store().user(100003L).erbanNo);
        await(() -> !main.findViewById(R.id.iv_fetch_number).isShown());
    }
}
