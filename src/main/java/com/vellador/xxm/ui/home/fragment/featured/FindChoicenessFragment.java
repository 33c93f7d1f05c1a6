/*
 * Builds the featured screen's tab bar and pages from the room tags the server returns.
 * onViewCreated binds the views and keeps the Unbinder so onDestroyView can release them. It then
 * registers the page listener in bindPager and calls loadTabs. The loadTabs callback fills
 * fragments and titles with the featured page first and then one page per tag. It sets the pager
 * adapter and builds an indicator whose title taps move the pager. showErrorState toggles the
 * no-content panel, and that panel's refresh button calls loadTabs again.
 */
package com.vellador.xxm.ui.home.fragment.featured;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.ui.home.adpater.TitledFragmentPagerAdapter;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.RoomTag;

import java.util.ArrayList;
import java.util.List;

/**
 * 精选
 *
 */
public class FindChoicenessFragment extends BaseKeyEventFragment {
    /**
     * Kept so onDestroyView can clear the bound views; the request callbacks depend on this when
     * they check viewPager for null.
     */
    private Unbinder unbinder;
    private HomeModel homeModel;
    MagicIndicator viewIndicator;
    ViewPager viewPager;
    TextView tvErrorTips;
    TextView tvNoDataTips;
    TextView btnRefresh;
    ConstraintLayout viewNoContent;

    private List<RoomTag> roomTags = new ArrayList<>();
    /**
     * Index of the selected page, set from onPageSelected.
     */
    private int currentPage = 0;
    /**
     * fragments and titles are filled in pairs, so the page at index i carries the title at index
     * i.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    private IndicatorHelper indicatorHelper = new IndicatorHelper();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choiceness;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        homeModel = new HomeModel();
        bindPager();
        loadTabs();
        // Marks index 0 as selected in the helper right after the tab request is sent.
        indicatorHelper.handlePageSelected(0, true);
    }

    private void loadTabs() {
        // Sends the same page-1, size-10 request as the featured page, but reads only roomTagList
        // from the answer.
        homeModel.loadTopRooms(1, 10,
                new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {

                    @Override
                    public void onError(Exception e) {
                        // Closes the progress dialog opened by the refresh button.
                        getDialogManager().dismissDialog();
                        // Bound views are null once onDestroyView has unbound them, so an answer
                        // that arrives after that is dropped.
                        if (viewPager == null) {
                            return;
                        }
                        showErrorState(true);
                    }

                    @Override
                    public void onResponse(ServiceResult<HomeInfo> response) {
                        getDialogManager().dismissDialog();
                        if (viewPager == null) {
                            return;
                        }
                        // A response where isSuccess is false shows the error panel with its
                        // refresh button; a successful one hides it.
                        showErrorState(!response.isSuccess());
                        if (response.isSuccess()) {
                            // With two tags, for example, the pager gets three pages: the featured
                            // page, then one ChoicenessChildFragment per tag, each given that
                            // tag's id.
                            roomTags = response.getData().roomTagList;
                            fragments.add(ChoicenessTopChildFragment.newInstance());
                            titles.add(getString(R.string.featured));
                            for (int i = 0; i < roomTags.size(); i++) {
                                fragments.add(ChoicenessChildFragment.newInstance(roomTags.get(i).getId()));
                                // The Arabic name is used only when LanguageUtils reports "ar";
                                // any other language gets the English name.
                                if (LanguageUtils.getLanguage().equals("ar")) {
                                    titles.add(roomTags.get(i).getNameAR());
                                } else {
                                    titles.add(roomTags.get(i).getNameEN());
                                }
                            }
                        }

                        // The adapter and navigator are built after either kind of answer, from
                        // whatever fragments and titles hold at that point.
                        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);

                        viewPager.setAdapter(adapter);

                        CommonNavigator commonNavigator = new CommonNavigator(getContext());
                        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                            @Override
                            public int getCount() {
                                // The size of titles sets how many tabs the navigator draws.
                                return titles.size();
                            }

                            @Override
                            public IPagerTitleView getTitleView(Context context, final int index) {
                                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                                clipPagerTitleView.setText(titles.get(index));
                                clipPagerTitleView.setTextSize(DensityUtil.sp2px(12));
                                clipPagerTitleView.setTextColor(Color.parseColor("#9C9C9C"));
                                clipPagerTitleView.setClipColor(Color.WHITE);
                                // A tap updates the helper and moves the pager; when the page
                                // changes, setCurrentItem also fires onPageSelected in bindPager,
                                // which records currentPage.
                                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        indicatorHelper.handlePageSelected(index);
                                        viewPager.setCurrentItem(index);
                                    }
                                });
                                return clipPagerTitleView;
                            }

                            @Override
                            public IPagerIndicator getIndicator(Context context) {
                                LinePagerIndicator indicator = new LinePagerIndicator(context);
                                // The bar is the dimension's height minus a 1dp margin on each
                                // side, with a radius of half that height. For a 40px dimension
                                // and a 2px margin it is 36px tall with an 18px radius, offset by
                                // the same margin.
                                float indicatorHeight = context.getResources().getDimension(R.dimen.dp_20);
                                float indicatorMargin = UIUtil.dip2px(context, 1);
                                indicator.setLineHeight(indicatorHeight - indicatorMargin * 2);
                                indicator.setRoundRadius((indicatorHeight - indicatorMargin * 2) / 2);
                                indicator.setYOffset(indicatorMargin);
                                indicator.setColors(Color.parseColor("#0AE1D1"));
                                return indicator;
                            }
                        });
                        viewIndicator.setNavigator(commonNavigator);
                        indicatorHelper.attachMagicIndicator(viewIndicator);
                    }
                });
    }

    private void bindPager() {
        // Only onPageSelected does work; scroll progress and scroll state changes are ignored.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                // Keeps the helper in step with swipes as well as with tab taps.
                indicatorHelper.handlePageSelected(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 显示错误状态
     */
    private void showErrorState(boolean isErro) {
        // The error text is shown and the empty-data text is hidden, so the panel shows only the
        // failure message and the refresh button.
        if (isErro) {
            viewNoContent.setVisibility(View.VISIBLE);
            tvErrorTips.setVisibility(View.VISIBLE);
            btnRefresh.setVisibility(View.VISIBLE);
            tvNoDataTips.setVisibility(View.GONE);
            tvErrorTips.setText(getString(R.string.ry_footer_failed));
            // The listener is set again each time the error shows; a tap shows a progress dialog
            // and then calls loadTabs, whose answer closes it.
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDialogManager().showProgressDialog(getContext());
                    loadTabs();
                }
            });
        } else {

            // Only the panel is hidden; its tip texts keep their last visibility until the next
            // error.
            viewNoContent.setVisibility(View.GONE);
        }
    }
}
