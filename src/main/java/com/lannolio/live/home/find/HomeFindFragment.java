/*
 * Drives a discovery screen. A paged home-info fetch fills view-model state for country chips, a
 * hot-activity marquee, a rank notice marquee, top banners and a room-activity list. A separate
 * fetch fills a PK showcase with two avatars, two nicknames and a progress bar. The layout
 * observes the fragment-scoped FindViewModel and the activity-scoped CountryViewModel, so data
 * flows from repository Singles through LiveData into adapters and views. Both getLayoutConfig and
 * onViewCreated read homeViewModel, which initData assigns. onViewCreated registers on EventBus,
 * binds the views and starts the first fetch; onResume, page changes and PK-end events re-run the
 * PK fetch.
 */
package com.lannolio.live.home.find;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannolio.live.R;
import com.lannolio.live.event.UpdateEvent;
import com.lannolio.live.event2.ActivityAttentionEvent;
import com.lannolio.live.banner.marquee.BannerLoopView;
import com.lannolio.live.banner.marquee.RoomRankMarqueeAdapter;
import com.lannolio.live.home.viewmodel.CountryViewModel;
import com.lannolio.live.home.viewmodel.FindViewModel;
import com.lannolio.live.ui.base.BaseBindingAdapter;
import com.lannolio.live.ui.base.BaseFragment;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.home.find.activity.ActivityDetailsActivity;
import com.lannolio.live.ui.page.home.find.activity.CountryListActivity;
import com.lannolio.live.ui.page.home.find.activity.RoomActivityActivity;
import com.lannolio.live.ui.page.home.find.adapter.CountryListAdapter;
import com.lannolio.live.ui.page.home.find.adapter.OfficialActivityAdapter;
import com.lannolio.live.ui.page.home.find.adapter.RoomActivityAdapter;
import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.lannolio.live.ui.page.room.pk.RoomPKActivity;
import com.lannolio.live.utils.RoomRouter;
import com.pelridor.erban.BR;
import com.vellador.xxm.model.CountryManager;
import com.vellador.xxm.ui.find.activity.Bean.RoomPkInfoDTO;
import com.vellador.xxm.ui.home.activity.FindHawaActivityActivity;
import com.vellador.xxm.ui.home.activity.HomeRankActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.erban.binding.FindFragmentBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.DrawableUtils;
import com.pelridor.xchat_framework.util.util.StringCheckUtils;
import com.zalbevia.UriProvider;
import com.zalbevia.home.BannerInfo;
import com.zalbevia.home.BannerLoopData;
import com.zalbevia.home.LocalRankingAvatars;
import com.zalbevia.home.CountryInfo;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFindFragment extends BaseFragment {
    /**
     * 分页页码
     */
    private int page = 1;


    /**
     * Holds the LiveData that the layout and adapters observe, plus the repository both fetches go
     * through.
     */
    private FindViewModel homeViewModel;
    /**
     * Obtained through getActivityViewModel, so the country list and keyword it holds outlive this
     * fragment's view.
     */
    private CountryViewModel findViewModel;
    /**
     * Assigned in onViewCreated. Every fetch callback and event handler dereferences it, so they
     * assume a bound view.
     */
    private FindFragmentBinding findBinding;


    /**
     * Requests the current page with a page size of 10, observing on the main thread so setValue
     * and view calls are allowed. Page 1 rebuilds countries, marquees and banners and replaces the
     * room list. Later pages only append rooms and update banners.
     */
    private void getFragmentProvider() {
        homeViewModel.repository.fetchHomeInfo(page, 10)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<HomeInfo>() {
                    @Override
                    public void onSuccess(HomeInfo response) {

                        homeViewModel.showEmpty.setValue(true);
                        findBinding.refreshLayout.finishLoadMore();
                        hideProgressBar();
                        if (page == 1) {
                            // A first page with no countries, no room activities and no rank
                            // avatars shows the no-data content and returns early, so none of the
                            // LiveData below changes.
                            if (response.countryList == null && response.roomActivitys == null && response.rankAvatarList == null) {
                                showNoDataContent();
                                return;
                            } else
                                findBinding.refreshLayout.setVisibility(View.VISIBLE);
                            List<CountryInfo> countries = response.countryList;
                            List<CountryInfo> filteredData = new ArrayList<>();
                            if (countries != null && countries.size() > 0) {
                                for (int i = 0; i < countries.size(); i++) {
                                    // Uses String.contains on the area-code string, so a country
                                    // is dropped whenever its code occurs anywhere in that string.
                                    // When no area codes are set, every country is kept.
                                    String areaCodes = CountryManager.getInstance().getAreaCodes();
                                    if (!TextUtils.isEmpty(areaCodes) && areaCodes.contains(countries.get(i).getCountryCode())) {
                                        //  in area
                                    } else {
                                        filteredData.add(new CountryInfo(countries.get(i).getCountryCode(), countries.get(i).getCountryName()));
                                    }
                                }

                                //  国家列表
                                findViewModel.homeCountryList.set(filteredData);
                                //  默认前8个国家
                                List<CountryInfo> defaultCountries = new ArrayList<>();
                                // Only the first eight filtered countries become chips, while
                                // homeCountryList keeps all of them for the full list screen. For
                                // example, 12 filtered countries give 8 chips, and 5 give 5.
                                if (filteredData.size() > 8) {
                                    defaultCountries.addAll(filteredData.subList(0, 8));
                                } else
                                    defaultCountries.addAll(filteredData);
                                homeViewModel.countries.postValue(defaultCountries);

                                //  默认选中第一个
                                if (!defaultCountries.isEmpty())
                                    homeViewModel.selectedCountry.postValue(CountryManager.getInstance().getCountryInfo(defaultCountries.get(0).getCountryCode()));
                            }
                            // banner
                            List<BannerLoopData> bannerData = response.activityFirstThreeAvatar;
                            // Updated only on non-empty data, so an empty response leaves the
                            // previous loop banners showing.
                            if (bannerData != null && bannerData.size() > 0) {
                                homeViewModel.loopBanners.setValue(response.activityFirstThreeAvatar);
                            }

                            //  通知滚动条
                            LocalRankingAvatars rankAvatar = response.localFirstThreeAvatar;
                            // Each non-empty rank group becomes one notice item tagged by type:
                            // room avatars 5, wealth 6, charm 7. The shared click listener in
                            // setupBanners maps these types to a rank tab.
                            if (rankAvatar != null) {
                                List<BannerLoopData> loopData = new ArrayList<>();
                                if (rankAvatar.getRoomAvatar() != null && rankAvatar.getRoomAvatar().size() > 0) {
                                    loopData.add(new BannerLoopData(5, rankAvatar.getRoomAvatar()));
                                }
                                if (rankAvatar.getWealthAvatar() != null && rankAvatar.getWealthAvatar().size() > 0) {
                                    loopData.add(new BannerLoopData(6, rankAvatar.getWealthAvatar()));
                                }
                                if (rankAvatar.getCharmAvatar() != null && rankAvatar.getCharmAvatar().size() > 0) {
                                    loopData.add(new BannerLoopData(7, rankAvatar.getCharmAvatar()));
                                }
                                // Set even when all three groups are empty, which leaves the
                                // notice marquee with no items.
                                homeViewModel.bannerLoopData.setValue(loopData);
                            }

                            if (response.getRankAvatarList() != null) {
                                int len = response.getRankAvatarList().size();
                            }

                        }


                        List<ActivityDetail> roomList = response.roomActivitys;
                        // showMore is true when this page returned no rooms, on page 1 as well as
                        // on later pages.
                        if (roomList == null || roomList.size() == 0) {
                            homeViewModel.showMore.postValue(true);
                        } else {
                            homeViewModel.showMore.postValue(false);
                        }

                        // Page 1 replaces the list, possibly with null. A later page appends to
                        // the current list in place, then re-sets it so observers fire. An empty
                        // later page leaves the list as it was.
                        if (page == 1) {
                            homeViewModel.pkRooms.postValue(response.roomActivitys);
                        } else if (response.roomActivitys != null && response.roomActivitys.size() != 0) {
                            List<ActivityDetail> tList = homeViewModel.pkRooms.getValue();
                            if (tList == null)
                                tList = new ArrayList<>();
                            tList.addAll(response.roomActivitys);
                            homeViewModel.pkRooms.setValue(tList);
                        }

                        // banner
                        List<BannerInfo> bannerData = response.topBanner;
                        // Top banners change only on non-empty data, on every page, so paging can
                        // also replace them.
                        if (bannerData != null && !bannerData.isEmpty()) {
                            homeViewModel.banners.setValue(response.topBanner);
                        }


                        homeViewModel.showRefresh.postValue(true);
                        if (response.roomActivitys != null) {
                            // Load-more stays on only after a full page: 10 rooms allow another
                            // page, 7 turn it off. A null room list keeps the previous setting.
                            findBinding.refreshLayout.setEnableLoadMore(response.roomActivitys.size() >= 10);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // page is not rolled back here, so after a failed nextPage the retry below
                        // asks for that same advanced page again.
                        homeViewModel.showEmpty.postValue(true);
                        findBinding.refreshLayout.finishLoadMore();
                        hideProgressBar();
                        homeViewModel.showRefresh.postValue(false);
                        homeViewModel.title.set(getString(R.string.fetch_data_error_tips_01));
                        // Retry shows the loading state and repeats the fetch with the current
                        // page value.
                        showNetworkErrorContent(v -> {
                            showLoading();
                            getFragmentProvider();
                        });
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept in the fragment's composite disposable alongside its other
                        // subscriptions.
                        getCompositeDisposable().add(d);
                        homeViewModel.showLoading.setValue(true);
                    }
                });
    }

    /**
     * Connects the top banner list, the hot-activity marquee and the notice marquee to their
     * LiveData using the view lifecycle owner. LiveData replays its latest value on observe, so
     * data fetched before this call still appears.
     */
    private void setupBanners() {
        findBinding.layoutSixth.setOnClickListener(v -> {
            FindHawaActivityActivity.start(getActivity());
        });
        OfficialActivityAdapter secondPageAdapter = new OfficialActivityAdapter();
        homeViewModel.banners.observe(getViewLifecycleOwner(), infos -> secondPageAdapter.setNewData(infos));
        findBinding.recyclerSecond.setAdapter(secondPageAdapter);

        // 画背景
        int radius = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        // Four-colour gradient with the same dp_10 corner radius used for the notice marquee
        // below.
        GradientDrawable marqueeBackground = DrawableUtils.createGradientDrawableFromColors(
                new int[]{
                        0xffce87fa,
                        0xff5576f2,
                        0xff7592ff,
                        0xff04e1ed
                }, radius);

        //  热门活动
        BannerLoopView bannerView = new BannerLoopView(getContext(), 0);
        homeViewModel.loopBanners.observe(getViewLifecycleOwner(), bannerDatas -> bannerView.setData(bannerDatas));

        // Shared by both marquees, so it has to handle the hot-activity banner types as well as
        // the rank types 5 to 7 built in the home-info fetch.
        com.gongwen.marqueen.util.OnItemClickListener clickEvent = new com.gongwen.marqueen.util.OnItemClickListener() {
            @Override
            public void onItemClickListener(View view, Object item, int position) {
                BannerLoopData data = (BannerLoopData) item;
                if (data == null)
                    return;

                // Types 5 and above open the rank screen for the user's country. Lower types open
                // the top web page with the type as a query parameter, for example type 2 loads
                // the page with ?type=2.
                if (data.getType() >= 5) {
                    UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                    String countryCode = null;
                    if (userInfo != null) {
                        countryCode = userInfo.getCountryCode();
                    }
                    // With no cached user, countryCode stays null. Whenever getCountryInfo returns
                    // null, the literal "SA" is passed as the country code.
                    com.vellador.xxm.model.CountryInfo currentInfo = CountryManager
                            .getInstance().getCountryInfo(countryCode);
                    // Tab index from type: 5 gives 2, 7 gives 1, and 6 or any higher type gives 0.
                    int initPosition = 0;
                    if (data.getType() == 5)
                        initPosition = 2;
                    else if (data.getType() == 7)
                        initPosition = 1;
                    HomeRankActivity.startAtPosition(getContext(), currentInfo != null ? currentInfo.getCountryCode() : "SA", initPosition);
                } else {
                    CommonWebViewActivity.start(getActivity(), UriProvider.getHawaTop() + "?type=" + data.getType());
                }
            }
        };

        // Marquee index 0 factory; the notice marquee below uses index 1 and is fed from
        // bannerLoopData instead of loopBanners.
        findBinding.marqueeView.setMarqueeFactory(bannerView);
        findBinding.marqueeView.setOnItemClickListener(clickEvent);
        findBinding.marqueeView.setBackground(marqueeBackground);

        findBinding.marqueeNotice.setBackground(
                DrawableUtils.createGradientDrawable(
                        0xffff7a27,
                        0xffffd236,
                        radius));

        //  通知跑马灯
        BannerLoopView noticeView = new BannerLoopView(getContext(), 1);
        homeViewModel.bannerLoopData.observe(getViewLifecycleOwner(), bannerDatas -> noticeView.setData(bannerDatas));
        findBinding.marqueeNotice.setMarqueeFactory(noticeView);
        findBinding.marqueeNotice.setOnItemClickListener(clickEvent);

    }


    @Override
    protected void initData() {
        // The fragment-scoped view model must exist before getLayoutConfig hands it to the binding
        // config and before onViewCreated wires observers.
        homeViewModel = getFragmentViewModel(FindViewModel.class);
        findViewModel = getActivityViewModel(CountryViewModel.class);
    }


    /**
     * Fetches the running room PK and mirrors it into pkInfo and the showcase views. It is called
     * from onResume, every page change and every PK-end event, and whichever response arrives last
     * decides what the showcase shows.
     */
    public void getActivityProvider() {

        homeViewModel.repository.fetchRoomPkStart()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<RoomPkInfoDTO>() {
                    @Override
                    public void onSuccess(RoomPkInfoDTO response) {
                        // Posted before the views are updated; the open-room handlers read this
                        // value when a side is tapped.
                        homeViewModel.pkInfo.postValue(response);
                        if (response != null) {
                            findBinding.avatarTop.setVisibility(View.VISIBLE);
                            findBinding.avatarBottom.setVisibility(View.VISIBLE);
                            findBinding.textSecond.setVisibility(View.VISIBLE);
                            findBinding.textThird.setVisibility(View.VISIBLE);

                            ImageLoader.loadAvatar(getContext(), response.getCreatorAvatar(), findBinding.avatarTop);
                            ImageLoader.loadAvatar(getContext(), response.getReceiverAvatar(), findBinding.avatarBottom);
                            findBinding.textSecond.setText(response.getCreatorNick());
                            findBinding.textThird.setText(response.getReceiverNick());
                            findBinding.seekBar.setProgress(response.getProgress());

                        } else {
                            findBinding.avatarTop.setVisibility(View.GONE);
                            findBinding.avatarBottom.setVisibility(View.GONE);
                            findBinding.textSecond.setVisibility(View.GONE);
                            findBinding.textThird.setVisibility(View.GONE);
                            // Without a PK, both sides are hidden and the bar is reset to 50.
                            findBinding.seekBar.setProgress(50);


                        }
                    }

                    @Override
                    public void onError(Throwable t) {

                        findBinding.avatarTop.setVisibility(View.GONE);
                        findBinding.avatarBottom.setVisibility(View.GONE);
                        findBinding.textSecond.setVisibility(View.GONE);
                        findBinding.textThird.setVisibility(View.GONE);
                        findBinding.seekBar.setProgress(50);
                        // Clearing pkInfo makes openCreatorRoom and openReceiverRoom return
                        // without navigating.
                        homeViewModel.pkInfo.postValue(null);

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        getCompositeDisposable().add(d);
                    }
                });
    }

    /**
     * Bound to the layout under BR.click. As an inner class, its methods reach the fragment's view
     * models and its page counter.
     */
    public class HomeFindHandler {
        public void openRankByCountry(String countryCode) {
            if (countryCode == null)
                return;
            // Stores the code as the shared keyword before opening that country's rank screen; a
            // null code does neither.
            findViewModel.keyword.set(countryCode);
            HomeRankActivity.start(getContext(), countryCode);
        }

        public void openCpRank() {
            CommonWebViewActivity.start(getActivity(), UriProvider.getcpRank());
        }

        public void openRoomPk() {
            Intent intent = new Intent(getActivity(), RoomPKActivity.class);
            getActivity().startActivity(intent);
        }

        /** With no PK running there is no showcase value (the fetch ends in onError): the tap does nothing. */
        public void openCreatorRoom() {
            // Reads pkInfo once per access, so the null check and the getters see the latest value
            // set on the main thread.
            if (homeViewModel.pkInfo.getValue() == null)
                return;
            RoomRouter.INSTANCE.openRoom(getActivity(), homeViewModel.pkInfo.getValue().getCreatorRoomUid(), homeViewModel.pkInfo.getValue().getCreatorAvatar());
        }

        public void openReceiverRoom() {
            if (homeViewModel.pkInfo.getValue() == null)
                return;

            RoomRouter.INSTANCE.openRoom(getActivity(), homeViewModel.pkInfo.getValue().getReceiverRoomUid(), homeViewModel.pkInfo.getValue().getReceiverAvatar());
        }

        public void openWorldRank() {
            HomeRankActivity.start(getActivity(), "");
        }

        public void openRoomActivity() {
            RoomActivityActivity.start(getContext());
        }

        public void openHawaTop() {
            CommonWebViewActivity.start(getActivity(), UriProvider.getHawaTop());
        }

        public void openCountryList() {
            // Stays null until a first page returns a non-empty country list, so after an empty
            // response or an error this only shows a toast.
            if (findViewModel.homeCountryList.get() == null) {
                ToastUtils.show("获取国家列表失败");
                return;
            }
            ArrayList<CountryInfo> countries = new ArrayList<>();
            countries.addAll(Objects.requireNonNull(findViewModel.homeCountryList.get()));
            CountryListActivity.start(getActivity(), countries);
        }

        public void nextPage() {
            // Increments before fetching, so the request asks for the next page; the PK showcase
            // is refreshed alongside it.
            page++;
            getFragmentProvider();
            getActivityProvider();
        }

        public void resetPage() {
            // Back to page 1, which replaces the room list and rebuilds the countries, banners and
            // marquees.
            page = 1;
            getFragmentProvider();
            getActivityProvider();
        }

        public void openHawaActivity() {
            FindHawaActivityActivity.start(getActivity());
        }
    }

    /**
     * 关注状态变化时更新活动列表
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void AttentionEven(ActivityAttentionEvent data) {
        // Sticky, so a change posted while the view was gone arrives on the next registration.
        // Every row whose id matches gets the new attention flag and user count. The list is then
        // re-set and the room adapter redrawn.
        if (homeViewModel.pkRooms.getValue() != null && homeViewModel.pkRooms.getValue().size() != 0) {
            List<ActivityDetail> tList = homeViewModel.pkRooms.getValue();

            for (int i = 0; i < tList.size(); i++) {
                if (tList.get(i).getId() == data.getId()) {
                    tList.get(i).setAttention(data.getAttention());
                    tList.get(i).setUserNum(data.getUserNum());

                }


            }
            homeViewModel.pkRooms.setValue(tList);
            try {

                // recyclerThird may have no adapter; the resulting exception is swallowed so the
                // sticky removal below still runs.
                Objects.requireNonNull(findBinding.recyclerThird.getAdapter()).notifyDataSetChanged();
            } catch (Exception ignored) {

            }

        }


        // Runs even when the list is empty or null, so each attention event is handled once and
        // not redelivered on the next registration.
        EventBus.getDefault().removeStickyEvent(ActivityAttentionEvent.class);
    }

    /**
     * PK结束后刷新PK信息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void finishPk(UpdateEvent data) {
        // The sticky UpdateEvent is not removed, so every later registration also triggers a PK
        // refetch.
        getActivityProvider();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onViewCreated; a recreated view registers again and
        // receives the current sticky events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the PK showcase each time the fragment returns to the foreground.
        getActivityProvider();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sticky events already posted are delivered during this call, on the main thread, before
        // findBinding is assigned below.
        EventBus.getDefault().register(this);
        findBinding = (FindFragmentBinding) getBinding();
        setupBanners();

        // Hidden until a first page with data arrives; the success path of the home-info fetch
        // makes it visible again.
        findBinding.refreshLayout.setVisibility(View.GONE);
        new RoomRankMarqueeAdapter(getContext());
        // The loading state comes first, and the first page is requested after observers are wired
        // in setupBanners.
        showLoading();
        getFragmentProvider();

    }

    @Override
    protected BindingConfig getLayoutConfig() {
        // Country chips: an item whose code is "0" or null does not navigate; any other code opens
        // that country's rank screen.
        BaseBindingAdapter countryAdapter = new CountryListAdapter(getContext());
        countryAdapter.setOnItemClickListener((BaseBindingAdapter.OnItemClickListener<CountryInfo>) (item, position) -> {

            if (!"0".equals(item.getCountryCode())) {
                if (item.getCountryCode() == null)
                    return;
                HomeRankActivity.start(getContext(), item.getCountryCode());
            }
        });
        //  房间活动
        BaseBindingAdapter activityAdapter = new RoomActivityAdapter(getContext(), true);
        activityAdapter.setOnItemClickListener((BaseBindingAdapter.OnItemClickListener<ActivityDetail>) (item, position) -> {
            // Looks up the row in pkRooms by position rather than using item, so positions must
            // follow that list's order. Type 1 opens the details screen by id; any other type
            // opens its url when the url is non-empty.
            if (homeViewModel.pkRooms.getValue().get(position).getType() == 1) {
                ActivityDetailsActivity.start(getContext(), homeViewModel.pkRooms.getValue().get(position).getId());
            } else {
                if (StringCheckUtils.isNotEmpty(homeViewModel.pkRooms.getValue().get(position).getUrl()))
                    CommonWebViewActivity.start(getContext(), homeViewModel.pkRooms.getValue().get(position).getUrl());
            }


        });
        BindingConfig config = new BindingConfig(R.layout.fragment_find_new, homeViewModel);
        config.addBindingParam(BR.click, new HomeFindHandler());
        // Binding variable ids 8 and 21 receive the country adapter and the room-activity adapter,
        // next to BR.click for the handler.
        config.addBindingParam(8, countryAdapter);
        config.addBindingParam(21, activityAdapter);
        return config;
    }

}
