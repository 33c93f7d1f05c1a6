/*
 * Shows gifts in a ViewPager2 whose pages each hold 8 gifts, with a row of dots for the pages, and
 * tracks one selected gift across pages. newInstance stores the list and the initial selection in
 * arguments, and onViewCreated reads them before calling super. Choosing a gift clears a selection
 * held on another page and posts GiftSelectEvent; this fragment also receives that event, and
 * FreeGiftEvent updates the selected gift's purse count. EventBus registration made in
 * onViewCreated is undone in onDestroyView.
 */
package com.vellador.xxm.room.gift;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.vellador.xxm.base.BaseLoadingFragment;
import com.vellador.xxm.event.gift.FreeGiftEvent;
import com.vellador.xxm.event.gift.GiftSelectEvent;
import com.vellador.xxm.room.gift.adapter.GiftPageAdapter;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.gift.GiftInfo;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftFragment extends BaseLoadingFragment {

    /**
     * A gift's index / 8 gives its page, and index % 8 gives its slot on that page.
     */
    private ArrayList<GiftInfo> giftList = new ArrayList<>();
    /**
     * Compared by reference (==), while indexOf finds it in the list by equals.
     */
    private GiftInfo selectedGift;

    MagicIndicator viewIndicator;
    ViewPager2 viewPager;
    private GiftPageAdapter adapter;

    private Unbinder unbinder;

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One dot per page: 17 gifts give ceil(17/8) = 3, and an empty list gives none.
                return (int) Math.ceil(giftList.size() / (double) 8);
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.white_alpha_50));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.white));
                // Each title is a dot; the current page's dot is white, the others
                // half-transparent white.
                simplePagerTitleView.setText("●");
                simplePagerTitleView.setPadding(5, 0, 5, 0);
                simplePagerTitleView.setTextSize(8);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The line has zero size and a transparent colour, so only the dot colours mark
                // the current page.
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setYOffset(UIUtil.dip2px(context, 0));
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 0));
                linePagerIndicator.setColors(ContextCompat.getColor(getContext(), R.color.transparent));
                return linePagerIndicator;
            }

        });
        viewIndicator.setNavigator(commonNavigator);
    }

    private void initPager() {
        adapter = new GiftPageAdapter(giftList, getContext(),selectedGift);
        viewPager.setAdapter(adapter);
        adapter.setPageListener(new GiftPageAdapter.OnGiftPageListener() {
            @Override
            public void onMoreClick() {
            }

            @Override
            public void onGiftSelected(GiftInfo info, int position) {
                // Picking the instance that is already selected does nothing.
                if (info == selectedGift) {
                    return;
                }
                // Only a previous selection on another page is cleared here, and notifyItemChanged
                // gets its page index; a previous index of 10 with a new position of 3 refreshes
                // page 1.
                if (selectedGift != null && ( giftList.indexOf(selectedGift) / 8) != (position/8)) {
                    selectedGift.setSelected(false);
                    giftList.get(giftList.indexOf(selectedGift)).setSelected(false);
                    adapter.notifyItemChanged(giftList.indexOf(selectedGift)/8 );
                }
                giftList.get(position).setSelected(true);
                selectedGift = info;
                // This event also reaches chooseCurGiftEvent here, which does nothing because
                // selectedGift is already info.
                EventBus.getDefault().post(new GiftSelectEvent(info));
            }
        });
        initIndicator();
        // Forwards pager movement so the dots follow swipes.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                viewIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                viewIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                viewIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    protected void initData() {
        initPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_gift;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseCurGiftEvent(GiftSelectEvent event) {
        // When a different instance is selected, the held gift is cleared, its page is refreshed
        // and the selection is dropped. If the held gift is not in the list, get(-1) throws and
        // the catch leaves selectedGift set.
        if (event.getGiftInfo() != null) {
            if (selectedGift != null && selectedGift != event.getGiftInfo()) {
                try {
                    selectedGift.setSelected(false);
                    giftList.get(giftList.indexOf(selectedGift)).setSelected(false);
                    adapter.notifyItemChanged(giftList.indexOf(selectedGift) / 8);
                    selectedGift = null;
                } catch (Exception e) {

                }

            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in onViewCreated, so no events arrive after the view is gone.
        EventBus.getDefault().unregister(this);
        if (selectedGift != null) {
            selectedGift.setSelected(false);
        }
        if (adapter != null) {
            adapter.release();
            adapter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        LogUtils.log("GiftFragment onDestroyView-----> ");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Registration and reading the arguments both happen before super.onViewCreated, so the
        // list and selection are set before the base class's handling runs.
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        if (getArguments() != null) {
            // Replaces the empty default list with the one packed by newInstance.
            giftList = getArguments().getParcelableArrayList("giftInfoList");
            selectedGift = getArguments().getParcelable("curGiftInfo");
        }
        super.onViewCreated(view, savedInstanceState);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshFreeGift(FreeGiftEvent event) {
        // Acts only on the selected gift, matched by id, and only while its purse count is
        // nonzero; refreshItem gets the slot within the page, so index 10 gives slot 2.
        if (selectedGift != null && selectedGift.getGiftId() == event.getGiftId() && selectedGift.getUserGiftPurseNum() != 0) {
            selectedGift.setUserGiftPurseNum(event.getPurseNum());
            try {
                adapter.refreshItem(selectedGift, giftList.indexOf(selectedGift) % 8);
            } catch (Exception e) {

            }

        }
    }

    /**
     * The keys match those read in onViewCreated.
     */
    public static GiftFragment newInstance(ArrayList<GiftInfo> list, GiftInfo selectedInfo) {
        Bundle bundle = new Bundle();
        GiftFragment fragment = new GiftFragment();
        bundle.putParcelableArrayList("giftInfoList", list);
        bundle.putParcelable("curGiftInfo", selectedInfo);
        fragment.setArguments(bundle);
        return fragment;

    }
}
