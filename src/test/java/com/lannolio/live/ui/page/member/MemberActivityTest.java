/*
 * Robolectric tests of the VIP pages in MemberActivity, run against a BackendServer started once
 * for the class, with user 100004 logged in before each test. The page helper finds the VIP1
 * MemberFragment once its view exists, and the tests act through its MemberListBinding. The
 * renewal and gift tests read Store.User objects fetched from the backend before acting and wait
 * for the backend to change their fields. The rights test lays out the rights list and checks the
 * detail dialog the first right opens.
 */
package com.lannolio.live.ui.page.member;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.erban.binding.MemberListBinding;
import com.pelridor.erban.binding.MemberRightItemBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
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

/**
 * VIP: the VIP1 page shows its price and rights; buying it again takes the gold and adds 30 days; a right opens
 * its detail; VIP1 given to a friend is theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000004", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100004L);
    }

    /**
     * Returns the MemberFragment whose "tab" argument equals level and whose view has been
     * created, or null while none qualifies, so callers can poll it.
     */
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
        // The later waits read fields of this same object, so they see the backend's changes to
        // the logged-in user.
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        long gold = user.gold;
        // A renewal extends from the current expiry, or from now if the membership has lapsed: an
        // expiry in the past gives now as the base.
        long until = Math.max(user.memberValidTime, System.currentTimeMillis());

        MemberActivity screen = (MemberActivity) Screens.open(MemberActivity.class.getName(), null);
        await(() -> page(screen, 1) != null);
        MemberListBinding binding = (MemberListBinding) page(screen, 1).getBinding();
        // The label text being filled in shows the page has bound its data.
        await(() -> binding.labelText.getText().length() > 0);
        // VIP1 already: its panel renews it; the others are hidden
        assertTrue(binding.bottomLayout.isShown() && !binding.contentLayout.isShown() && !binding.headerLayout.isShown());

        // Tapping scoreText asks for confirmation in an AlertDialog, and only its positive button
        // buys.
        Screens.tap(binding.scoreText);
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(question);
        Screens.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));

        // The VIP1 renewal is expected to cost exactly 3000 gold.
        await(() -> user.gold == gold - 3000);
        assertEquals(1, user.memberLevel);
        // 30L keeps the sum in long: 30 × 24 × 3600 × 1000 is 2,592,000,000 milliseconds, above
        // int's 2,147,483,647, so int arithmetic would overflow. The 60000 allows a minute of
        // slack.
        assertTrue(user.memberValidTime >= until + 30L * 24 * 3600 * 1000 - 60000);
    }

    @Test
    public void aRightOpensItsDetail() {
        MemberActivity screen = (MemberActivity) Screens.open(MemberActivity.class.getName(), null);
        await(() -> page(screen, 1) != null);
        MemberFragment vip1 = page(screen, 1);
        MemberListBinding binding = (MemberListBinding) vip1.getBinding();
        // The rights sit in gridView when its adapter is a MemberIdentRightAdapter, otherwise in
        // listView.
        RecyclerView rights = binding.gridView.getAdapter() instanceof MemberIdentRightAdapter ? binding.gridView : binding.listView;
        await(() -> rights.getAdapter() != null && rights.getAdapter().getItemCount() > 0);
        // Measuring and laying out at 1080 by 1920 makes the list create its view holders, so
        // position 0 has one.
        rights.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rights.layout(0, 0, 1080, 1920);
        MemberRightItemBinding first = DataBindingUtil.getBinding(rights.findViewHolderForAdapterPosition(0).itemView);
        Screens.tap(first.icon);
        // Idling the main looper lets the dialog fragment's transaction run before it is looked up
        // by tag.
        shadowOf(Looper.getMainLooper()).idle();

        // The detail dialog is added to the VIP1 fragment's child fragment manager under
        // "vipitem".
        VipRightDetailDialog detail = (VipRightDetailDialog) vip1.getChildFragmentManager().findFragmentByTag("vipitem");
        assertTrue(Screens.texts(detail.getView()).contains("VIP1 right"));
    }

    @Test
    public void vip1GivenToAFriendIsTheirs() {
        Store.User friend = BackendServer.store().user(100003L);
        // Resetting the friend to level 0 means reaching level 1 at the end can only come from
        // this gift.
        friend.memberLevel = 0;
        // 100004 is made to follow 100003, so the give screen has someone to list.
        BackendServer.store().following(100004L).add(100003L);
        MemberActivity screen = (MemberActivity) Screens.open(MemberActivity.class.getName(), null);
        await(() -> page(screen, 1) != null);
        MemberListBinding binding = (MemberListBinding) page(screen, 1).getBinding();
        await(() -> binding.labelText.getText().length() > 0);

        // "give": the give screen lists the people I follow
        Screens.tap(binding.subtitleText);
        android.content.Intent next = shadowOf(screen).getNextStartedActivity();
        android.app.Activity give = Screens.open(next.getComponent().getClassName(), next);
        RecyclerView friends = give.findViewById(R.id.recycler_view);
        // The give screen is expected to list exactly one followed user, whose row is tapped
        // below.
        await(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1);
        friends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        friends.layout(0, 0, 1080, 1920);
        Screens.tap(friends.findViewHolderForAdapterPosition(0).itemView);
        await(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog && ShadowAlertDialog.getLatestDialog().isShowing());
        // Confirming the AlertDialog that the row opened sends the gift, after which the friend's
        // record in the store turns to level 1.
        Screens.tap(((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        await(() -> friend.memberLevel == 1);
    }
}
