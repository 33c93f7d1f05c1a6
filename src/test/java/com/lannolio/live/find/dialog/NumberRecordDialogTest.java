/*
 * Robolectric tests of taking or declining a pretty number another user gave. Each test adds a
 * NumberGift from 100001 to 100003 straight into the test backend's store, logs in as 100003,
 * waits for the main screen's fetch-number icon and taps it to open the record dialog. It then
 * taps confirm or cancel and polls the gift's status: 1 after taking, 2 after declining.
 */
package com.lannolio.live.find.dialog;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.lannolio.live.R;
import com.pelridor.erban.binding.ItemUserInfoBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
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

/** A pretty number given to me: the main screen's icon opens its record; taking it makes it my number, declining it leaves mine. */
@RunWith(RobolectricTestRunner.class)
public class NumberRecordDialogTest {

    /**
     * Started once for the class; each test adds its own gift with its own id and number.
     */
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
        Store.NumberGift gift = given(8, 56565);
        NumberRecordDialog record = openRecord();
        // the confirm button
        Screens.tap(((ItemUserInfoBinding) record.getBinding()).tvSeven);

        // Status 1 means taken; the receiver's number becomes the gift's 56565.
        await(() -> gift.status == 1);
        assertEquals(56565, BackendServer.store().user(100003L).erbanNo);
        // The icon is expected to hide after the gift is taken.
        await(() -> !record.requireActivity().findViewById(R.id.iv_fetch_number).isShown());
    }

    @Test
    public void decliningAGivenNumberLeavesMineAsItWas() {
        // Read before the gift is added, to compare with the number after declining.
        long mine = BackendServer.store().user(100003L).erbanNo;
        Store.NumberGift gift = given(9, 57575);
        NumberRecordDialog record = openRecord();
        // the cancel button: the other text that answers a click (the binding keeps no field for it)
        Screens.tap(cancel(record.getView(), ((ItemUserInfoBinding) record.getBinding()).tvSeven));

        // Status 2 means declined; the receiver's number must be the one read before.
        await(() -> gift.status == 2);
        assertEquals(mine, BackendServer.store().user(100003L).erbanNo);
    }

    private static android.view.View cancel(android.view.View view, android.view.View confirm) {
        // Returns the first clickable TextView that is not the confirm button, depth-first in
        // child order, so it relies on cancel being the only other clickable text in the dialog.
        if (view instanceof android.widget.TextView && view != confirm && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = cancel(((android.view.ViewGroup) view).getChildAt(i), confirm);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Store.NumberGift given(int id, int erbanNo) {
        Store.NumberGift gift = new Store.NumberGift();
        gift.id = id;
        gift.sendUid = 100001L;
        gift.receiveUid = 100003L;
        gift.erbanNo = erbanNo;
        gift.createTime = System.currentTimeMillis();
        BackendServer.store().numberGifts.add(gift);
        return gift;
    }

    /** Logs in as the receiver and opens the record from the main screen's icon. */
    private static NumberRecordDialog openRecord() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The receiver's account, so the main screen shows the gift waiting for it.
        auth.login("13800000003", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100003L);

        FragmentActivity main = (FragmentActivity) Screens.open(MainActivity.class.getName(), null);
        // the icon follows the user info on the main looper's clock
        await(() -> {
            // Advances the main looper 500 ms on each poll, since the icon shows only after
            // delayed work on that looper runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return main.findViewById(R.id.iv_fetch_number).isShown();
        });
        Screens.tap(main.findViewById(R.id.iv_fetch_number));
        // Idling runs the pending fragment commit, so the dialog is found under its tag.
        shadowOf(Looper.getMainLooper()).idle();
        return (NumberRecordDialog) main.getSupportFragmentManager().findFragmentByTag("numberdialog");
    }
}
