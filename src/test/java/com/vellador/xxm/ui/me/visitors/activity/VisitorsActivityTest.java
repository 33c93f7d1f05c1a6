/*
 * Robolectric tests of the visitors screen against the in-process backend. The backend is started
 * once for the class and the app is restarted before each test. Each test logs in through the
 * login helper, which writes two visitor uids into that user's backend record, then opens the
 * screen and polls its views with await until the expected rows, count or button text appear. One
 * test sends a real down/up touch pair to a row's follow button and waits for that row's label to
 * switch to the followed text.
 */
package com.vellador.xxm.ui.me.visitors.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/**
 * Visitors: a VIP sees who visited and follows them back; others see only how many, with the offer to become
 * a VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {

    @BeforeClass
    public static void startBackend() {
        // One backend serves every test in the class, so a user's stored visitors carry over from
        // one test to the next.
        BackendServer.start();
    }

    @Before
    public void started() {
        Screens.appStarted();
    }

    /**
     * Logs in with the shared password and country code "86" and waits until the uid now current
     * maps, in the backend store, to this phone. It then resets the user's visitors to exactly
     * 100003 and 100002, in that order, and returns the store's live record.
     */
    private static Store.User login(String phone) {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login(phone, "pass1234", "", "86");
        // Comparing the phone keeps a uid left over from an earlier test's login from ending the
        // wait too early.
        await(() -> auth.isLogin() && auth.getCurrentUid() != 0
                && BackendServer.store().user(auth.getCurrentUid()).phone.equals(phone));
        Store.User me = BackendServer.store().user(auth.getCurrentUid());
        // Clearing first keeps the list at exactly two entries however many tests log in as this
        // user, and the tests below expect that count.
        me.visitors.clear();
        me.visitors.add(100003L);
        me.visitors.add(100002L);
        return me;
    }

    @Test
    public void aVipSeesTheVisitors() {
        login("13800000001");
        VisitorsActivity screen = (VisitorsActivity) Screens.open(VisitorsActivity.class.getName(), null);
        RecyclerView list = screen.findViewById(R.id.rv_visitors);
        // The adapter can still be null before the screen has loaded, so it is checked before the
        // count is read; 2 is the number of visitors seeded by login.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void othersSeeOnlyTheCountAndTheVipOffer() {
        login("13800000002");
        VisitorsActivity screen = (VisitorsActivity) Screens.open(VisitorsActivity.class.getName(), null);
        // The count label is read straight from the activity's field. The wait ends once its text
        // holds "2", the number of seeded visitors.
        TextView count = screen.tv_no_member_level;
        await(() -> count.getText().toString().contains("2"));
        RecyclerView list = screen.findViewById(R.id.rv_visitors);
        // Read once the count is showing: by then the list is expected to hold no rows at all for
        // this account.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void aVisitorIsFollowedBackFromTheList() {
        Store.User me = login("13800000001");
        VisitorsActivity screen = (VisitorsActivity) Screens.open(VisitorsActivity.class.getName(), null);
        RecyclerView list = screen.findViewById(R.id.rv_visitors);
        // both rows show under their date header
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && list.findViewHolderForAdapterPosition(1) != null);
        // the latest visitor (Dario) follows me and I him; Noor I don't follow yet
        View noor = list.findViewHolderForAdapterPosition(1).itemView;
        TextView follow = noor.findViewById(R.id.attention_img);
        // Before the tap, the button must show the not-yet-followed label.
        assertEquals(screen.getString(R.string.fans_focus), follow.getText().toString());

        // a tap on her follow button: the list learns the row, the button follows her
        int[] at = new int[2];
        int[] origin = new int[2];
        follow.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        // This is the button's centre in the list's own coordinates: the button's window position
        // minus the list's, plus half its size. For example, a 80x40 button at (300, 520) in a
        // list at (0, 400) gives (340, 140).
        float x = at[0] - origin[0] + follow.getWidth() / 2f;
        float y = at[1] - origin[1] + follow.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down and up events, 50 ms apart at the same point, go through the list rather than a
        // direct click, so the list's own touch handling decides which row and child were hit.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The view holder is fetched again on each poll, because after the change the row may be
        // bound to a different holder.
        await(() -> screen.getString(R.string.had_focus_ta).equals(
                ((TextView) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.attention_img)).getText().toString()));
    }
}
