/*
 * Shows a wallet screen with two tabs in a ViewPager, a charge page and a withdraw page, driven by
 * a MagicIndicator tab strip. onCreate binds the views and reads an optional pay source from the
 * intent, which it passes to the charge fragment. It also requests wallet info that shows or hides
 * the charge-menu view, and connects the tab adapter, the navigator and the pager. Tab clicks and
 * page changes both end in highlightTab, which makes the chosen title dark and the others grey.
 * onDestroy releases the view binding.
 */
package com.vellador.xxm.ui.me.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.ui.me.bills.activity.BillActivity;
import com.vellador.xxm.ui.me.wallet.adapter.TabNavigatorAdapter;
import com.vellador.xxm.ui.me.wallet.fragment.ChargeFragment;
import com.vellador.xxm.ui.me.wallet.fragment.WithDrawFragment;
import com.vellador.xxm.ui.presenter.me.wallet.WalletPresenter;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.TabInfo;
import com.zalbevia.pay.bean.WalletInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RequiresPresenter(WalletPresenter.class)
public class WalletActivity extends BaseActivity implements View.OnClickListener, TabNavigatorAdapter.TabClickListener {
    ViewPager mViewPager;
    MagicIndicator indicator;
    private CommonNavigator navigator;
    TextView tvCharge;
    private Unbinder unbinder;
    /**
     * Read once in onCreate from the "paySource" extra, defaulting to 0, and given only to the
     * charge fragment.
     */
    private int paySource;

    /**
     * Puts no extra, so paySource falls back to 0 in onCreate.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, WalletActivity.class);
        context.startActivity(intent);
    }

    /**
     * The "paySource" key must match the one onCreate reads.
     */
    public static void startWithSource(Context context, int paySource) {
        Intent intent = new Intent(context, WalletActivity.class);
        intent.putExtra("paySource", paySource);
        context.startActivity(intent);
    }

    /**
     * Page order must match the tab order set up in onCreate: index 0 is the charge page under the
     * first tab, and index 1 is the withdraw page under the second.
     */
    private List<Fragment> createFragments() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(ChargeFragment.newInstance(paySource));
        fragmentList.add(WithDrawFragment.newInstance());
        return fragmentList;
    }

    /**
     * 设置Tab标题颜色，高亮选中的Tab
     */
    public void highlightTab(int pos) {
        // When the container is null, the call does nothing.
        LinearLayout layout = navigator.getTitleContainer();
        if (layout != null) {
            for (int index = 0; index < layout.getChildCount(); index++) {
                // Every child of the title container is cast to TextView; for example, pos 1
                // colours the second title 333333 and the first 999999.
                TextView tagView = (TextView) layout.getChildAt(index);
                if (pos == index) {
                    tagView.setTextColor(getResources().getColor(R.color.color_333333));
                } else {
                    tagView.setTextColor(getResources().getColor(R.color.color_999999));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The generated binding routes these two ids here, and any other id matches no case and
        // does nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.charge_menu:
                startActivity(new Intent(this, BillActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        // Must come before any use of mViewPager, indicator or tvCharge below, since those fields
        // are null until the binding fills them.
        unbinder = ButterKnife.bind(this);
        // Must be read before createFragments runs further down, because the charge fragment is
        // built with this value.
        paySource = getIntent().getIntExtra("paySource", 0);
        // The result arrives through a callback that changes tvCharge, which the binding has
        // already filled at this point.
        loadWalletInfo();
        List<TabInfo> tabInfo = new ArrayList<>();
        tabInfo.add(new TabInfo(1, getString(R.string.charge)));
        tabInfo.add(new TabInfo(2, getString(R.string.exchange)));
        TabNavigatorAdapter tabAdapter = new TabNavigatorAdapter(this, tabInfo);
        tabAdapter.setOnTabClickListener(this);
        tabAdapter.setTextSize(17);
        tabAdapter.setMinScale(1f);
        // Colour resource ids are passed here; highlightTab resolves the same two ids itself when
        // it recolours the titles.
        tabAdapter.setNormalColor(R.color.color_999999);
        tabAdapter.setSelectedColor(R.color.color_333333);
        navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        navigator.setAdapter(tabAdapter);
        indicator.setNavigator(navigator);
        // Colours the titles for page 0, the page the pager shows first.
        highlightTab(0);
        MedalPagerAdapter adapter = new MedalPagerAdapter(getSupportFragmentManager(), createFragments());
        mViewPager.setAdapter(adapter);
        // With only two pages, a limit of 2 keeps both fragments alive when the user switches
        // tabs.
        mViewPager.setOffscreenPageLimit(2);
        ViewPagerHelper.bind(indicator, mViewPager);
        // Forwards pager events to the navigator and recolours the titles when a page is selected,
        // so swipes keep the highlight in step with taps.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                navigator.onPageScrollStateChanged(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
                navigator.onPageScrolled(i, v, i1);
            }

            @Override
            public void onPageSelected(int i) {
                navigator.onPageSelected(i);
                highlightTab(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a null binder in case onCreate never reached the bind call; calling
        // unbind twice would throw.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void loadWalletInfo() {
        Map<String, String> param = CommonParams.getParams();
        //用户id
        param.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        //票据
        param.put("ticket", CoreManager.getCore(IAuthCore.class).getTicket());
        //增加no cache
        param.put("Cache-Control", "no-cache");
        HttpClient.getInstance().request(UriProvider.getWalletInfos(), param, new HttpClient.ResultCallback<ServiceResult<WalletInfo>>() {
            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                if (response != null && response.isSuccess()) {
                    // Errors and unsuccessful responses leave tvCharge unchanged; on success a
                    // diamond count of 0 or more shows it (0 gives VISIBLE) and a negative count
                    // such as -1 hides it.
                    tvCharge.setVisibility(response.getData().diamondNum >= 0 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
            }
        });
    }

    @Override
    public void onTabClick(int index) {
        // Selects the page and then recolours; the page listener also recolours on selection, so
        // the same index can be highlighted twice.
        mViewPager.setCurrentItem(index);
        highlightTab(index);
    }
}
