/*
 * Robolectric tests for the CP list and for the CP row on my profile, run against a BackendServer
 * started once for the class, with user 100001 logged in before each test. One test finds a
 * low-level CP in CpListActivity's ListAdapter and opens it from its cover. Through the "cpdialog"
 * fragment and a confirming AlertDialog it lifts the CP, then waits for the list to shrink by one.
 * The other test writes a remark through the profile row's input dialog, waits for the review
 * toast, and reads the remark back from a newly opened profile.
 */
package com.lannolio.live.ui.page.me.cp;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.me.ProfileItem;
import com.lannolio.live.ui.page.me.UserInfoActivity;
import com.pelridor.erban.binding.AbstractUserProfileBinding;
import com.pelridor.erban.binding.CpInfoBaseBinding;
import com.pelridor.erban.binding.LayoutCpListItemBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/**
 * CP list: one's couples show; lifting a low-level CP (confirmed in its dialog) ends it at once. The CP on
 * my profile takes the remark I write for it.
 */
@RunWith(RobolectricTestRunner.class)
public class CpListActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        // The tests go on only once the session belongs to uid 100001, whose CPs and profile they
        // inspect.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    /**
     * Depth-first search in child order that returns the view itself if it is a RecyclerView,
     * otherwise the first one found among its descendants, or null when there is none.
     */
    private static RecyclerView firstList(android.view.View v) {
        if (v instanceof RecyclerView) {
            return (RecyclerView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView found = firstList(g.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void liftingALevelOneCpEndsIt() {
        CpListActivity screen = (CpListActivity) Screens.open(CpListActivity.class.getName(), null);
        RecyclerView list = firstList(screen.getWindow().getDecorView());
        // The adapter is set and filled after loading, so both are awaited before the count is
        // saved as the baseline for the final check.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();
        List<CpInfoBean> cps = ((CpListActivity.CpListAdapter) list.getAdapter()).getCurrentList();
        int row = -1;
        // The loop does not stop at a match, so row ends as the last position whose level is 2 or
        // lower; if no CP qualifies it stays -1.
        for (int i = 0; i < cps.size(); i++) {
            if (cps.get(i).getCpLevel() <= 2) {
                row = i;
            }
        }
        // row is reassigned in the loop, so the lambdas below need this final copy.
        int pick = row;
        // lay the list out at a phone's size so that its rows are made
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // RecyclerView creates holders only during layout, which is why the explicit measure and
        // layout come first.
        await(() -> list.findViewHolderForAdapterPosition(pick) != null);
        // The row's data binding is taken from the holder's item view to reach the cover image.
        LayoutCpListItemBinding item = DataBindingUtil.getBinding(list.findViewHolderForAdapterPosition(pick).itemView);
        // Tapping the cover shows the CP dialog fragment under the tag "cpdialog".
        Screens.tap(item.ivCpCover);

        await(() -> screen.getSupportFragmentManager().findFragmentByTag("cpdialog") != null);
        CpDialogFragment dialog = (CpDialogFragment) screen.getSupportFragmentManager().findFragmentByTag("cpdialog");
        // The fragment exists before its view does, so its binding is awaited before use.
        await(() -> dialog.getBinding() != null);
        Screens.tap(((CpInfoBaseBinding) dialog.getBinding()).cpActionText);
        // The action text asks for confirmation in an AlertDialog, and the positive button carries
        // out the lifting.
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(question);
        Screens.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));

        // Exactly one fewer row shows the lift took effect at once, with no further confirmation.
        await(() -> list.getAdapter().getItemCount() == before - 1);
    }

    /**
     * Returns the first position whose ProfileItem has item type 9, or -1 if none. It reads the
     * adapter's current list on each call, so it follows list updates.
     */
    private static int cpRow(RecyclerView rows) {
        List<?> items = ((androidx.recyclerview.widget.ListAdapter<?, ?>) rows.getAdapter()).getCurrentList();
        for (int i = 0; i < items.size(); i++) {
            if (((ProfileItem) items.get(i)).getItemType() == 9) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void theRemarkWrittenOnMyProfileIsSavedForTheCp() {
        UserInfoActivity profile = (UserInfoActivity) Screens.open(UserInfoActivity.class.getName(),
                new Intent().putExtra("userId", 100001L));
        RecyclerView rows = firstList(profile.getWindow().getDecorView());
        await(() -> rows.getAdapter() != null && cpRow(rows) >= 0);
        // Screens.swipeTo brings the CP row into view, and the view it returns is used as the root
        // of that row's binding.
        AbstractUserProfileBinding row = DataBindingUtil.getBinding(Screens.swipeTo(rows, cpRow(rows)));
        // imageTwo on the CP row opens the dialog whose et_content field takes the remark.
        Screens.tap(row.imageTwo);

        android.app.Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.et_content)).setText("Stars");
        Screens.tap(input.findViewById(R.id.tv_ok));

        // The under_review toast after confirming is the sign the remark was submitted.
        await(() -> profile.getString(R.string.under_review).equals(ShadowToast.getTextOfLatestToast()));
        // A second profile page is opened so the remark is read from rows loaded again, not from
        // the first page's list.
        UserInfoActivity again = (UserInfoActivity) Screens.open(UserInfoActivity.class.getName(),
                new Intent().putExtra("userId", 100001L));
        RecyclerView rowsAgain = firstList(again.getWindow().getDecorView());
        await(() -> rowsAgain.getAdapter() != null && cpRow(rowsAgain) >= 0);
        // The CP row is looked up again here because its position may differ on the new page.
        assertEquals("Stars", ((ProfileItem) ((androidx.recyclerview.widget.ListAdapter<?, ?>) rowsAgain.getAdapter())
                .getCurrentList().get(cpRow(rowsAgain))).getRemark());
    }
}
