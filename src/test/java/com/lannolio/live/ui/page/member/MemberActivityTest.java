package com.lannolio.live.ui.page.member;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import androidx.fragment.app.Fragment;

import com.pelridor.erban.binding.MemberListBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager2;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/** VIP: the VIP1 page shows its price and rights; buying it again takes the gold and adds 30 days. */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
    }

    private static MemberFragment page(MemberActivity screen, int level) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof MemberFragment && f.getArguments().getInt("tab") == level && f.getView() != null) {
                return (MemberFragment) f;
            }
        }
        return null;
    }

    @Test
    public void renewingVip1TakesItsPrice() {
        Store.User user = BackendServer.store().user(CoreManager2.getCore(IAuthCore.class).getCurrentUid());
        long gold = user.gold;
        long until = Math.max(user.memberValidTime, System.currentTimeMillis());

        MemberActivity screen = (MemberActivity) Screens.open(MemberActivity.class.getName(), null);
        await(() -> page(screen, 1) != null);
        MemberListBinding binding = (MemberListBinding) page(screen, 1).getBinding();
        await(() -> binding.labelText.getText().length() > 0);

        binding.nameText.performClick();
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(question);
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        await(() -> user.gold == gold - 3000);
        assertEquals(1, user.memberLevel);
        assertTrue(user.memberValidTime >= until + 30L * 24 * 3600 * 1000 - 60000);
    }
}
