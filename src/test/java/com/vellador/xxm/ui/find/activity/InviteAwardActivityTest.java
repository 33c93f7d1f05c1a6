/*
 * Tests the invite-and-earn screen against the local backend, whose store keeps its data across
 * the tests of this class. Before each test the set-up makes Dario enter Mira's invite code
 * through the HTTP client, skipping this once the store already records an inviter for him. Each
 * test logs in a seeded user by phone, opens the screen and waits for the invite number to load.
 * From there the tests check the shown info, enter an inviter's code, follow taps to the income
 * and invited-user screens, and withdraw invite gold through the withdraw dialog, checking both
 * the screen and the backend store.
 */
package com.vellador.xxm.ui.find.activity;

import static com.vellador.xxm.ui.Screens.await;
import static com.vellador.xxm.ui.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.lannolio.live.R;
import com.pelridor.erban.binding.RedPacketBinding;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.IUserCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;

/**
 * Invite and earn, as a banner of skip type 1 opens it: my invite info, filling in an inviter's code, the income
 * records and the invited users it leads to, and withdrawing the invite gold into my gold.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAwardActivityTest {
    /**
     * Built by class name through Screens.open, which asserts if the class is not in the build.
     */
    private static final String SCREEN = "com.vellador.xxm.ui.find.activity.InviteAwardActivity";

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    /** Dario (100002) filled in Mira's code (8800001), once for all tests. */
    @Before
    public void darioWasInvitedByMira() {
        Screens.appStarted();
        // The store outlives single tests, so a nonzero invitedBy means an earlier test already
        // ran this set-up; sending the code again is skipped.
        if (BackendServer.store().user(100002L).invitedBy != 0) {
            return;
        }
        // The code is entered as Dario, so his ticket goes with the request below.
        login("13800000002", 100002L);
        Map<String, String> params = CommonParams.buildDefaultParams();
        params.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        params.put("inviteCode", "8800001");
        AtomicReference<ServiceResult<Boolean>> done = new AtomicReference<>();
        HttpClient.getInstance().sendRequest(UriProvider.JAVA_WEB_URL + "user/invite/addInviteCode", params,
                new HttpClient.ResultCallback<ServiceResult<Boolean>>() {
                    @Override
                    public void onResponse(ServiceResult<Boolean> response) {
                        done.set(response);
                    }
                });
        // A failed reply sets done but never makes it successful, so await keeps polling until its
        // 60-second timeout and fails the set-up.
        await(() -> done.get() != null && done.get().isSuccess());
    }

    /**
     * Logs out first, so the uid wait below cannot pass on a session left by another test.
     */
    private static void login(String phone, long uid) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        if (auth.isLogin()) {
            auth.logout();
        }
        auth.login(phone, "pass1234", "", "86");
        // the app asks for my user info on login, long before a banner can be tapped
        await(() -> auth.isLogin() && auth.getCurrentUid() == uid
                && CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo() != null);
    }

    private static Activity openAs(String phone, long uid) {
        login(phone, uid);
        Activity award = Screens.open(SCREEN, null);
        // Waits until the invite number field shows any text, the sign that the screen's invite
        // info has arrived.
        await(() -> "8800001".equals(text(award, R.id.erban_no)) || !text(award, R.id.erban_no).isEmpty());
        return award;
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) a.findViewById(id)).getText());
    }

    private static DialogFragment dialog(Activity award) {
        AtomicReference<DialogFragment> shown = new AtomicReference<>();
        await(() -> {
            // The tag is the one the screen shows the withdraw dialog under; getView stays null
            // until the dialog's view is built, so both are checked before fields are read.
            shown.set((DialogFragment) ((FragmentActivity) award).getSupportFragmentManager().findFragmentByTag("WithdrawGoldCoinsDialog"));
            return shown.get() != null && shown.get().getView() != null;
        });
        return shown.get();
    }

    @Test
    public void myInviteInfoShowsMyCodeAndHowManyIInvited() {
        Activity award = openAs("13800000001", 100001L);
        assertEquals("8800001", text(award, R.id.erban_no));
        assertEquals("1/20", text(award, R.id.tv_percentage));
        // my invite gold: 100 for Dario, less what I withdrew
        long left = 100;
        // The store keeps withdrawals across tests, so the expected balance is 100 less the amount
        // in the second slot of each record; after a withdrawal of 40 it is 60.
        for (long[] w : BackendServer.store().user(100001L).inviteWithdrawals) {
            left -= w[1];
        }
        // The page is bound through data binding, so its binding is read from the first child of
        // the content view.
        RedPacketBinding page = DataBindingUtil.getBinding(((ViewGroup) award.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(String.valueOf(left), String.valueOf(page.tvRedPacketStatus.getText()));
    }

    @Test
    public void fillingInAnInvitersCodeShowsItAndLocksTheCard() {
        // User 100003 has no inviter yet, so the invite card can still be tapped.
        Activity award = openAs("13800000003", 100003L);
        Screens.tap(award.findViewById(R.id.invite_msg));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_code)).setText("8800004");
        Screens.tap(dialog.findViewById(R.id.btn_ok));
        // A non-clickable card shows the screen has locked the entered code.
        await(() -> "8800004".equals(text(award, R.id.inviteCode)) && !award.findViewById(R.id.fl_invite).isClickable());
        // The backend must map code 8800004 to user 100004.
        assertEquals(100004L, BackendServer.store().user(100003L).invitedBy);
    }

    /** The screen Mira's invite page opens on a tap of the view with this id. */
    private static Activity opensFromMyInvitePage(int id) {
        Activity award = openAs("13800000001", 100001L);
        Screens.tap(award.findViewById(id));
        // Robolectric records the started intent without running the screen, so it is built here
        // from that intent.
        Intent next = shadowOf(award).getNextStartedActivity();
        return Screens.open(next.getComponent().getClassName(), next);
    }

    @Test
    public void theIncomeRecordsListTheInvitedUsersReward() {
        Activity income = opensFromMyInvitePage(R.id.invite_record);
        await(() -> "100".equals(text(income, R.id.tv_invitations_gold))
                && texts(income.getWindow().getDecorView()).contains("Dario")
                && texts(income.getWindow().getDecorView()).contains("+100"));
        // the other tab: Dario recharged nothing since, so no income from recharges
        Screens.tap(income.findViewById(R.id.cumulative_income));
        // Leaving "+100" and showing the empty view proves the tab switch reloaded the list rather
        // than keeping the earlier rows.
        await(() -> !texts(income.getWindow().getDecorView()).contains("+100")
                && income.findViewById(R.id.ll_empty).getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void theInvitedUsersListShowsWhoFilledInMyCode() {
        Activity people = opensFromMyInvitePage(R.id.rly_people);
        await(() -> "1".equals(text(people, R.id.tv_invitations_num))
                && texts(people.getWindow().getDecorView()).contains("Dario"));
    }

    @Test
    public void withdrawingMovesInviteGoldIntoMyGold() {
        // The balance is read first because other tests of the class may already have changed
        // Mira's gold.
        long gold = BackendServer.store().user(100001L).gold;
        Activity award = openAs("13800000001", 100001L);
        Screens.tap(award.findViewById(R.id.withdraw));
        DialogFragment withdraw = dialog(award);
        ((EditText) withdraw.getView().findViewById(R.id.et_extraction_yield)).setText("40");
        Screens.tap(withdraw.getView().findViewById(R.id.withdraw));
        // Gold rises by exactly the 40 asked for, so the whole withdrawal reached the store.
        await(() -> BackendServer.store().user(100001L).gold == gold + 40);
        // the rest of the invite gold is 60: asking for more is refused and moves nothing
        Activity reopened = openAs("13800000001", 100001L);
        Screens.tap(reopened.findViewById(R.id.withdraw));
        DialogFragment again = dialog(reopened);
        assertEquals("60", String.valueOf(((TextView) again.getView().findViewById(R.id.tv_goldNum)).getText()));
        ((EditText) again.getView().findViewById(R.id.et_extraction_yield)).setText("61");
        Screens.tap(again.getView().findViewById(R.id.withdraw));
        await(() -> "not enough invite gold".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request of 61 leaves the earlier gold + 40 unchanged.
        assertEquals(gold + 40, BackendServer.store().user(100001L).gold);
    }

    @Test
    public void anAmountTooLargeToCountAsksForAnAmount() {
        Activity award = openAs("13800000001", 100001L);
        Screens.tap(award.findViewById(R.id.withdraw));
        DialogFragment withdraw = dialog(award);
        ((EditText) withdraw.getView().findViewById(R.id.et_extraction_yield)).setText("99999999999");
        Screens.tap(withdraw.getView().findViewById(R.id.withdraw));
        // No await is needed: Screens.tap idles the main looper, so the prompt must already be
        // shown.
        assertEquals(award.getString(R.string.enter_the_withdrawal_amount), ShadowToast.getTextOfLatestToast());
    }
}
