/*
 * Exercises the shop's car, entrance effect and pretty number pages against the local backend,
 * with each test logged in as the same seeded user. Each test first sets the user's owned items,
 * gold or in-use effects directly in the backend store. It then drives the shop, answers its
 * question with confirm, and waits until the store shows the purchase, renewal, gift or use.
 * pickFirstNumber opens the number page and taps its first entry for both number tests, and
 * firstList finds the effects list inside its fragment.
 */
package com.vellador.xxm.ui.me.shopping.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.approach.MallFragment;
import com.lannolio.live.mall.number.list.MallNumberFragment;
import com.pelridor.erban.binding.ItemRoomMicBinding;
import com.pelridor.erban.binding.HomeTabBinding;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.ui.Screens;
import com.zalbevia.auth.IAuthCore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The shop: the car page lists the cars; buying one takes its price and the car is owned, renewing adds its
 * days, giving one makes it the friend's; an entrance effect shown is put in use; a pretty number bought is
 * mine, and too little gold offers a recharge.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        // Login completes asynchronously. Every test reads the store's user through the current
        // uid, so the session must be up first.
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    /**
     * Asserts that a dialog was shown, then presses its positive button. Every purchase, renewal
     * and gift here passes through this one question.
     */
    private static void confirm() {
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(question);
        Screens.tap(question.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void buyingACarTakesItsPrice() {
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Car 1 is removed first, so the purchase has to create the ownership the test then waits
        // for.
        user.owned.remove(1);
        // Gold is read before buying, so the assertion can expect exactly 1500 less after the
        // purchase.
        long gold = user.gold;

        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        View carPage = shop.findViewById(R.id.rv_shop);
        RecyclerView cars = (RecyclerView) carPage;
        await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(cars).contains("City Cruiser"));

        // the first car is selected as the list loads
        Screens.tap(((View) carPage.getParent()).findViewById(R.id.buy));
        confirm();
        await(() -> user.owned.containsKey(1));
        assertEquals(gold - 1500, user.gold);
    }

    @Test
    public void renewingAnOwnedCarAddsItsDays() {
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // Car 1 is set to expire one day from now, where one day is 24*3600*1000 = 86,400,000 ms.
        long until = System.currentTimeMillis() + 24L * 3600 * 1000;
        user.owned.put(1, until);

        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        RecyclerView cars = shop.findViewById(R.id.rv_shop);
        await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        android.widget.TextView buy = ((View) cars.getParent()).findViewById(R.id.buy);
        // The buy button must first show the renew label, which confirms the owned car is
        // recognised before it is tapped.
        await(() -> shop.getString(R.string.shop_renew).contentEquals(buy.getText()));
        Screens.tap(buy);
        confirm();
        // Renewing must push the expiry past one more day on top of the old one. With until at now
        // + 86,400,000 ms, the stored value must exceed now + 172,800,000 ms.
        await(() -> user.owned.get(1) > until + 24L * 3600 * 1000);
    }

    @Test
    public void anEntranceEffectShownOnTheEffectsPageIsPutInUse() {
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        user.owned.put(1, System.currentTimeMillis() + 24L * 3600 * 1000);
        // Clearing in-use means a later match can only come from this test's action.
        user.inUse.clear();

        ActivityController<ShopActivity> controller = Robolectric.buildActivity(ShopActivity.class).setup();
        ShopActivity shop = controller.get();
        // the tabs sit in a row
        assertEquals(shop.findViewById(R.id.car_list).getTop(), shop.findViewById(R.id.into_list).getTop());
        Screens.tap(shop.findViewById(R.id.into_list));
        // Idling runs the tab's fragment switch, so the MallFragment's view exists before the list
        // is searched.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView effects = null;
        // If several MallFragments have views, the last one found is used.
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallFragment && f.getView() != null) {
                effects = firstList(f.getView());
            }
        }
        RecyclerView list = effects;
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // "show" on the first effect (the car I own), then leaving the shop puts it in use
        ItemRoomMicBinding row = DataBindingUtil.getBinding(Screens.swipeTo(list, 0));
        Screens.tap(row.statusIconFive);
        // The activity is only paused and stopped through the controller, not destroyed, before
        // the store is checked.
        controller.pause().stop();
        await(() -> user.inUse.containsValue(1));
    }

    /**
     * Depth-first search returning the first RecyclerView, checking the view itself first and then
     * its children in order, or null when there is none.
     */
    private static RecyclerView firstList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = firstList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aCarGivenToAFriendIsTheirs() {
        Store.User friend = BackendServer.store().user(100002L);
        // The friend's car 1 is removed, so receiving it shows up as a new key.
        friend.owned.remove(1);
        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        RecyclerView cars = shop.findViewById(R.id.rv_shop);
        await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        Screens.tap(((View) cars.getParent()).findViewById(R.id.give));
        android.content.Intent next = shadowOf(shop).getNextStartedActivity();
        GiveGoodsActivity give = (GiveGoodsActivity) Screens.open(next.getComponent().getClassName(), next);

        // the people I follow: Dario
        RecyclerView friends = give.findViewById(R.id.recycler_view);
        // The list must hold exactly one followed user before its row is tapped.
        await(() -> friends.getAdapter() != null && friends.getAdapter().getItemCount() == 1);
        // The list is measured and laid out by hand at 1080x1920. Without a layout pass no rows
        // are bound, and findViewHolderForAdapterPosition would return null.
        friends.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        friends.layout(0, 0, 1080, 1920);
        Screens.tap(friends.findViewHolderForAdapterPosition(0).itemView);
        confirm();
        await(() -> friend.owned.containsKey(1));
    }

    @Test
    public void buyingAPrettyNumberMakesItMine() {
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        long gold = user.gold;

        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        HomeTabBinding page = pickFirstNumber(shop);
        Screens.tap(page.tvRetry);
        confirm();
        await(() -> user.gold < gold);
        // The bought number is checked only by its length: the user's erbanNo must have five
        // digits.
        assertEquals(5, String.valueOf(user.erbanNo).length());
    }

    /** Opens the pretty-number page of the shop and picks its first number. */
    private static HomeTabBinding pickFirstNumber(ShopActivity shop) {
        Screens.tap(shop.findViewById(R.id.number_list));
        MallNumberFragment numbers = null;
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallNumberFragment && f.getView() != null) {
                numbers = (MallNumberFragment) f;
            }
        }
        // The last MallNumberFragment with a view is used. Its binding is cast to HomeTabBinding,
        // whose tvRetry the callers tap to buy.
        HomeTabBinding page = (HomeTabBinding) numbers.getBinding();
        await(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() > 0);
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        // Even after layout, the test waits for the holder at position 0 before tapping its row.
        await(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        Screens.tap(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        return page;
    }

    @Test
    public void buyingANumberWithTooLittleGoldOffersARecharge() {
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        long gold = user.gold;
        // Gold is cut to 10 so the number cannot be paid for, and finally puts the real amount
        // back.
        user.gold = 10;
        try {
            ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
            Screens.tap(pickFirstNumber(shop).tvRetry);
            confirm();
            // Too little gold must show the fragment tagged chargeEnterRoom, while the gold stays
            // at 10, showing nothing was taken.
            await(() -> shop.getSupportFragmentManager().findFragmentByTag("chargeEnterRoom") != null);
            assertEquals(10, user.gold);
        } finally {
            user.gold = gold;
        }
    }

    @Test
    public void mineWithNoEffectOwnedSaysNothingIsThere() {
        Store.User user = BackendServer.store().user(CoreManager.getCore(IAuthCore.class).getCurrentUid());
        // With no items owned, the effects list under the mine tab has nothing to show, so the
        // empty-data tip must appear.
        user.owned.clear();
        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        Screens.tap(shop.findViewById(R.id.dtv_mall_me));
        Screens.tap(shop.findViewById(R.id.into_list));
        await(() -> Screens.texts(shop.getWindow().getDecorView()).contains(shop.getString(R.string.fetch_data_empty_tips)));
    }
}
