/*
 * Shows a room header, filled from the presenter's getUserRoom result, above a ViewPager with two
 * HomeMeFootprintFragment tabs. The presenter is attached in onCreate, and getUserRoom is
 * requested from loadData, onResume and the login event. The answer comes back through
 * userRoomSuccess or userRoomFail, which switch the header between the room's details and a
 * create-your-room prompt. setupTabs builds the pager adapter, titles and indicator; it runs when
 * the view is created and again on login. Header and im_room clicks arrive through the binding
 * class and either open a room or ask the room core for one.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.presenter.home.HomeMePresenter;
import com.vellador.xxm.presenter.home.IHomeMeView;
import com.vellador.xxm.ui.home.adpater.HomeItemMarker;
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
import com.vellador.xxm.utils.CustomRoundAngleImageView;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.auth.AccountInfo;
import com.zalbevia.auth.IAuthClient;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.HomeRoom;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements IHomeMeView so the presenter can report the room through userRoomSuccess and
 * userRoomFail.
 */
@RequiresPresenter(HomeMePresenter.class)
public class HomeMeFragment extends BaseMvpFragment<IHomeMeView, HomeMePresenter> implements IHomeMeView, HomeItemMarker {
    /**
     * Package-private so HomeMeFragment_ViewBinding can assign them.
     */
    TextView nick;
    ImageView ivCountryIcon;
    View centre;
    TextView message;
    MagicIndicator indicator;
    ViewPager mViewPager;
    ImageView imRoom;
    ImageView ivOnlineAnim;
    TextView tvRoomCount;
    LinearLayout llEnd;
    CustomRoundAngleImageView avatar;
    /**
     * Keeps the indicator's selected tab in step with the pager; setupTabs attaches it to the
     * indicator at its end.
     */
    private IndicatorHelper magicIndicatorHelper = new IndicatorHelper();


    /**
     * Order matters: index 0 is type 2 and index 1 is type 1, matching the titles list built in
     * setupTabs.
     */
    private List<Fragment> createTabFragments() {

        List<Fragment> fragments = new ArrayList<>();

        fragments.add(HomeMeFootprintFragment.newInstance(2));
        fragments.add(HomeMeFootprintFragment.newInstance(1));

        return fragments;
    }


    @Override
    protected void loadData() {
        super.loadData();
        getMvpPresenter().getUserRoom();

    }

    /** Back on the page (say from setting up my room), the room header is fetched again. */
    @Override
    public void onResume() {
        super.onResume();
        getMvpPresenter().getUserRoom();
    }

    //设置Tab
    public void setupTabs() {

        // Clearing first stops listeners from piling up, because setupTabs runs from onViewCreated
        // and again on each login.
        mViewPager.clearOnPageChangeListeners();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Swipes move the indicator through the helper; title taps do the same below.
                magicIndicatorHelper.handlePageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });


        // Titles must line up with createTabFragments: scan is over the type 2 list and collect is
        // over the type 1 list.
        final List<String> titles = new ArrayList<>();

        titles.add(getString(R.string.scan));
        titles.add(getString(R.string.collect));


        // Each call builds a new adapter with two new tab fragments, held by the child fragment
        // manager so they live inside this fragment.
        TitledFragmentPagerAdapter pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), createTabFragments(), titles);
        mViewPager.setAdapter(pagerAdapter);


        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(titles.get(index));
                clipPagerTitleView.setTextSize(DensityUtil.sp2px(12));
                clipPagerTitleView.setTextColor(Color.parseColor("#9C9C9C"));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title tap updates the indicator, then switches the pager, whose
                        // onPageSelected also passes the index to the helper.
                        magicIndicatorHelper.handlePageSelected(index);
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line fills the dp_20 height minus a 1dp border top and bottom and is rounded
                // into a pill. If 1dp is 3px and dp_20 is 60px, the line height is 54px, the
                // radius 27px and the offset 3px.
                float borderWidth = UIUtil.dip2px(context, 1.0);
                float height = context.getResources().getDimension(R.dimen.dp_20);
                float lineHeight = height - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(Color.parseColor("#0AE1D1"));
                return indicator;
            }
        });
        indicator.setNavigator(commonNavigator);
        magicIndicatorHelper.attach(indicator);

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CallSiteLogger.info("HomeMeFragment", "onCreate: ");
        // Attached in onCreate, so it is in place before loadData and onResume ask for the room.
        getMvpPresenter().attachMvpView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; ButterKnife.bind wires the fields and click listeners through
        // HomeMeFragment_ViewBinding.
        View view = inflater.inflate(R.layout.layout_home_me_list, null);
        ButterKnife.bind(this, view);
        // The helper is told page 0 is selected before setupTabs attaches it to the indicator.
        magicIndicatorHelper.selectPage(0, true);
        return view;
    }

    /**
     * Called through CoreManager when IAuthClient reports a login; it refreshes the room header
     * and rebuilds the tabs, so new tab fragments load again.
     */
    @CoreEvent(coreClientClass = IAuthClient.class)
    public void onLogin(AccountInfo loginInfo, int second) {
        //获取房间信息
        getMvpPresenter().getUserRoom();

        //设置Tab
        setupTabs();
    }


    /**
     * cv_userinfo opens my room; im_room (shown while I have no room) asks for my room first.
     */
    public void onViewClicked(View view) {

        if (view.getId() == R.id.cv_userinfo) {
            // The cached login user is tried first, then a lookup by the current uid. If both are
            // null, or the fragment has no context, only a toast is shown.
            UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
            if (userInfo != null && getContext() != null) {

                RoomRouter.INSTANCE.openRoom(getContext(), userInfo.getUid(), userInfo.getAvatar());
            }else{
               UserInfo info = CoreManager.getCore(IUserCore.class).getUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid()) ;
                if (info != null && getContext() != null){
                    RoomRouter.INSTANCE.openRoom(getContext(), info.getUid(), info.getAvatar());
                }else{
                    ToastUtils.showToast(getString(R.string.failed_Userinfo));
                }
            }
        } else if (view.getId() == R.id.im_room) {
            // no room yet: HomeFragment.onGetRoomInfo opens it, or room setup when there is none
            CoreManager.getCore(IRoomCore.class).requestRoomInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid(), 0);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CallSiteLogger.debug("HomeMeFragment", "onViewCreated: ");
        // Tabs are built once the view and its bound fields exist.
        setupTabs();
    }

    @Override
    public void userRoomFail(String error) {
        // Switches the header to the create-your-room state: room details are hidden and im_room
        // is shown.
        nick.setText(R.string.create_your_room);
        message.setText(R.string.let_journey);
        llEnd.setVisibility(View.GONE);
        imRoom.setVisibility(View.VISIBLE);

    }

    @Override
    public void userRoomSuccess(ServiceResult<HomeRoom> response) {

        // Null data means there is no room. It gets the same prompt as userRoomFail, plus a hidden
        // flag and the no-room avatar.
        if (response.getData() != null) {
            llEnd.setVisibility(View.VISIBLE);
            imRoom.setVisibility(View.GONE);
            nick.setText(response.getData().title);
            // A room with no notice shows the room_info_no_notice text instead.
            if (response.getData().getRoomNotice() == null) {
                message.setText(R.string.room_info_no_notice);
            } else {
                message.setText(response.getData().getRoomNotice());
            }
            // Appending to a String makes setText show the number itself rather than treat it as a
            // string resource id.
            tvRoomCount.setText(response.getData().onlineNum + "");
            // A null or empty country code hides the flag.
            if (!TextUtils.isEmpty(response.getData().getCountryCode())) {
                ivCountryIcon.setVisibility(View.VISIBLE);
                UiUtils.setCountryInfo(ivCountryIcon, null, response.getData().getCountryCode());
            } else {
                ivCountryIcon.setVisibility(View.GONE);
            }
            ImageLoader.loadImage(mContext, response.getData().getAvatar(), avatar, R.drawable.ic_home_list_default);
            // The background is set, read back and started; ic_new_online must be an
            // animation-list, or the cast to AnimationDrawable fails.
            ivOnlineAnim.setBackgroundResource(R.drawable.ic_new_online);
            AnimationDrawable ropeAnimation = (AnimationDrawable) ivOnlineAnim.getBackground();
            ropeAnimation.start();
        } else {
            nick.setText(R.string.create_your_room);
            message.setText(R.string.let_journey);
            llEnd.setVisibility(View.GONE);
            imRoom.setVisibility(View.VISIBLE);
            ivCountryIcon.setVisibility(View.GONE);
            avatar.setImageResource(R.mipmap.ic_no_room_sign);
        }
    }
}
