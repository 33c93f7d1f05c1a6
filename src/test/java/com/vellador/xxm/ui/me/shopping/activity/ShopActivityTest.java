package com.vellador.xxm.ui.me.shopping.activity;

import static com.vellador.xxm.ui.Screens.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.mall.number.list.MallNumberFragment;
import com.pelridor.erban.binding.HomeTabBinding;

import com.lannolio.live.R;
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

/** The shop: the car page lists the cars; buying one takes its price and the car is owned. */
@RunWith(RobolectricTestRunner.class)
public class ShopActivityTest {

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void loggedIn() {
        Screens.appStarted();
        IAuthCore auth = CoreManager2.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "86");
        await(() -> auth.isLogin() && auth.getCurrentUid() == 100001L);
    }

    private static void confirm() {
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertNotNull(question);
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void buyingACarTakesItsPrice() {
        Store.User user = BackendServer.store().user(CoreManager2.getCore(IAuthCore.class).getCurrentUid());
        user.owned.remove(1);
        long gold = user.gold;

        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        View carPage = shop.findViewById(R.id.rv_shop);
        RecyclerView cars = (RecyclerView) carPage;
        await(() -> cars.getAdapter() != null && cars.getAdapter().getItemCount() == 2);
        assertTrue(Screens.texts(cars).contains("City Cruiser"));

        // the first car is selected as the list loads
        ((View) carPage.getParent()).findViewById(R.id.buy).performClick();
        confirm();
        await(() -> user.owned.containsKey(1));
        assertEquals(gold - 1500, user.gold);
    }

    @Test
    public void buyingAPrettyNumberMakesItMine() {
        Store.User user = BackendServer.store().user(CoreManager2.getCore(IAuthCore.class).getCurrentUid());
        long gold = user.gold;

        ShopActivity shop = (ShopActivity) Screens.open(ShopActivity.class.getName(), null);
        shop.findViewById(R.id.number_list).performClick();
        MallNumberFragment numbers = null;
        for (Fragment f : shop.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallNumberFragment && f.getView() != null) {
                numbers = (MallNumberFragment) f;
            }
        }
        HomeTabBinding page = (HomeTabBinding) numbers.getBinding();
        await(() -> page.recyclerView.getAdapter() != null && page.recyclerView.getAdapter().getItemCount() > 0);
        page.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        page.recyclerView.layout(0, 0, 1080, 1920);
        await(() -> page.recyclerView.findViewHolderForAdapterPosition(0) != null);
        page.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        page.tvRetry.performClick();
        confirm();
        await(() -> user.gold < gold);
        assertEquals(5, String.valueOf(user.erbanNo).length());
    }
}
