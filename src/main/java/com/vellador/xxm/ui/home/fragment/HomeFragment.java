/*
 * Hosts the home screen: a pager of three pages under an animated tab strip, plus handlers for
 * room-core events that open or create a room. Tabs are built once per view. onViewCreated builds
 * them when a user id is set, and onResume builds them later if the title list is still empty.
 * onDestroyView clears both lists so the next view starts from nothing. Each room event handler
 * first dismisses the dialog manager's dialog, then routes into a room, shows a tag-picker dialog
 * that leads to openRoomByTag, or starts the room edit screen.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.roomEdit.RoomEditActivity;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.ui.home.CreatRoomModeDialog;
import com.vellador.xxm.ui.home.adpater.TitledFragmentPagerAdapter;
import com.vellador.xxm.ui.home.view.HorizontalCanScrollViewPager;
import com.vellador.xxm.ui.search.SearchActivity;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.TabInfo;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.room.IRoomCore;
import com.zalbevia.room.IRoomCoreClient;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseKeyEventFragment implements View.OnClickListener {
    /**
     * Filled by HomeFragment_ViewBinding when onViewCreated binds, and set back to null by unbind
     * in onDestroyView; they are valid only between those two calls.
     */
    HorizontalCanScrollViewPager vpHome;
    ImageView ivSearch;
    MagicIndicator magicIndicator;

    private Unbinder viewUnbinder;
    /**
     * Index of the page shown when tabs are built; 1 is the second page (hot), and onViewCreated
     * resets it to 1 for every new view.
     */
    private int currentTab = 1;

    /**
     * Read by index alongside tabTitles: page i is pageFragments[i] under title tabTitles[i], so
     * both lists must keep the same length and order for the pager adapter and the navigator.
     */
    private List<Fragment> pageFragments;
    private List<String> tabTitles;

    /**
     * The lists live as long as the fragment instance, not its view, and setupTabs only appends to
     * them, so they depend on onDestroyView clearing them.
     */
    public HomeFragment() {
        pageFragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }


    private void initTabs() {
        setupTabs();
    }


    /**
     * Uses the cached login user's uid with the fixed second argument 3; nothing happens if the
     * user core is unavailable.
     */
    private void openDefaultRoom() {
        LogUtils.log("openRoom", "onOpenRoom");
        IUserCore iUserCore = CoreManager.getCore(IUserCore.class);
        if (null != iUserCore) {
            UserInfo userInfo = iUserCore.getCacheLoginUserInfo();
            CoreManager.getCore(IRoomCore.class).openRoom(userInfo.getUid(), 3);
        }
    }

    /**
     * Same call as openDefaultRoom with the chosen tag id added; called from the mode dialog in
     * onRoomGetTag.
     */
    private void openRoomByTag(int tagId) {
        LogUtils.log("openRoom", "onOpenRoom--tagId");
        IUserCore iUserCore = CoreManager.getCore(IUserCore.class);
        if (null != iUserCore) {
            UserInfo userInfo = iUserCore.getCacheLoginUserInfo();
            CoreManager.getCore(IRoomCore.class).openRoom(userInfo.getUid(), 3, tagId);
        }
    }

    /**
     * Titles and pages are added in the same order, giving index 0 = me, 1 = hot, 2 = chat, which
     * currentTab and handlePageSelected(1) depend on.
     */
    public void setupTabs() {
        tabTitles.add(mContext.getResources().getString(R.string.home_tab_me));
        tabTitles.add(mContext.getResources().getString(R.string.fun_tab_hot));
        tabTitles.add(mContext.getResources().getString(R.string.home_chat));

        HomeMeFragment homeMeFragment = new HomeMeFragment();
        HomeHotFragment homeHotFragment = new HomeHotFragment();
        HomeChatRoomFragment homeChatRoomFragment = new HomeChatRoomFragment();

        pageFragments.add(homeMeFragment);
        pageFragments.add(homeHotFragment);
        pageFragments.add(homeChatRoomFragment);

        TitledFragmentPagerAdapter myFragmentPageAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), pageFragments, tabTitles);
        vpHome.setAdapter(myFragmentPageAdapter);
        vpHome.setCurrentItem(currentTab);
        // The limit equals the page count (3), so with three pages every page stays loaded
        // whichever one is shown, and switching tabs does not recreate them.
        vpHome.setOffscreenPageLimit(tabTitles.size());

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // The adapter reads tabTitles on each call rather than copying it, so the count and labels
        // follow the list's current contents.
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                simplePagerTitleView.applyDefaultStyle();
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(18);
                // A tap only moves the pager; the page change listener added below then animates
                // the indicator, so taps and swipes share one path.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        vpHome.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // Exactly mode uses the fixed 15dp width set below instead of the title's width,
                // drawn 4dp thick and offset 5dp from the bottom.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 5.0));
                indicator.setLineHeight(UIUtil.dip2px(context, 4.0));
                indicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_0FE3D3));
                return indicator;
            }


        });


        magicIndicator.setNavigator(commonNavigator);

        // The title container is read after setNavigator, since the navigator builds its layout
        // when attached to the indicator.
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set is transparent, so only its 16dp intrinsic width
        // matters. SHOW_DIVIDER_MIDDLE puts that gap between titles only, not before the first or
        // after the last.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 16.0);
            }
        });

        // The helper animates the indicator line between tabs over 300 ms with an overshoot of
        // tension 2.0. The initial 1 matches currentTab, so the line starts under the page the
        // pager opens on.
        final IndicatorHelper indicatorHelper = new IndicatorHelper(magicIndicator);
        indicatorHelper.handlePageSelected(1);
        indicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        indicatorHelper.setDuration(300);
        vpHome.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicatorHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the search icon registers this fragment as its click listener.
        if (view.getId() == R.id.iv_search) {
            SearchActivity.start(mContext);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Unbinding nulls the view fields. Clearing the lists lets the next setupTabs start empty
     * instead of appending a second set of three titles and pages.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewUnbinder != null) {
            viewUnbinder.unbind();
        }
        tabTitles.clear();
        pageFragments.clear();
    }

    /**
     * The charm flag is true only when charmOpen exceeds 1, e.g. 2 gives true while 0 or 1 give
     * false; it is stored before routing into the room.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoom(RoomInfo info) {
        getDialogManager().dismissDialog();
        LogUtils.log("onOpenRoom", "" + info.charmOpen);
        AvRoomDataManager.get().setHasCharm(info.charmOpen > 1);
        RoomRouter.INSTANCE.openRoom(getContext(), info.getUid(), info.getAvatar());
    }

    /**
     * Dismisses the loading dialog and shows the error text as a toast.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onOpenRoomFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * Binding must come before ivSearch is used. Tabs are built only for a nonzero current uid;
     * otherwise onResume builds them once a uid appears.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewUnbinder = ButterKnife.bind(this, mView);

        ivSearch.setOnClickListener(this);
        currentTab = 1;
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (currentUid != 0L) {
            initTabs();
        }
    }

    /**
     * The empty-title check stops a second build after onViewCreated already built the tabs, while
     * still covering a login that happens after the view was created.
     */
    @Override
    public void onResume() {
        super.onResume();
        long currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        if (currentUid != 0L) {
            if (tabTitles.size() == 0) {
                initTabs();
            }
        }
    }

    /**
     * 获取标签列表
     * 显示弹窗
     * 选择标签
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onRoomGetTag(List<TabInfo> tabs) {
        // Dismisses the loading dialog, then shows the tag picker with the tag list and the user's
        // defUser value. The listener is attached after show, and the dialog closes only once a
        // room open starts.
        getDialogManager().dismissDialog();
        IUserCore iUserCore = CoreManager.getCore(IUserCore.class);
        if (null != iUserCore) {
            UserInfo userInfo = iUserCore.getCacheLoginUserInfo();
            CreatRoomModeDialog creatRoomModeDialog = CreatRoomModeDialog.newInstance();
            creatRoomModeDialog.setData(tabs, userInfo.getDefUser());
            creatRoomModeDialog.show(getFragmentManager(), "creatRoomModeDialog");
            creatRoomModeDialog.setOnModeSelectedListener(new CreatRoomModeDialog.OnModeSelectedListener() {
                @Override
                public void onModeSelected(int modePos) {
                    // -1 means no tag was picked. A user whose defUser is 1 must pick one and only
                    // gets a toast, with the dialog left open. Any other user falls back to the
                    // first tag, so tabs must hold at least one entry on this path.
                    if (modePos == -1) {
                        if (userInfo.getDefUser() == 1) {
                            toast(getString(R.string.please_select_label));
                        } else {
                            //开房操作
                            Log.e("openRoom====>>", tabs.get(0).getId() + "");
                            // Each room event handler in this class calls dismissDialog, which is
                            // where this progress dialog is taken down.
                            getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
                            openRoomByTag(tabs.get(0).getId());
                            creatRoomModeDialog.dismiss();
                        }
                    } else {
                        getDialogManager().showProgressDialog(getActivity(), getString(R.string.loading_toast_02));
                        openRoomByTag(tabs.get(modePos).getId());
                        creatRoomModeDialog.dismiss();
                    }
                }
            });
        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onRoomGetTagFail(String error) {
        getDialogManager().dismissDialog();
        toast(error);
    }

    /**
     * There are three outcomes. A valid room is handled like onOpenRoom. A room that is present
     * but not valid leads to openDefaultRoom, with the dialog left showing. A null room starts the
     * room edit screen with the user's defUser value as "usertype". If no cached user info exists
     * for the current uid, the method returns without dismissing the dialog.
     */
    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onGetRoomInfo(RoomInfo roomInfo, int code) {
        if (roomInfo != null) {
            if (roomInfo.isValid()) {
                LogUtils.log("charmOpen", roomInfo.charmOpen + "");
                getDialogManager().dismissDialog();
                AvRoomDataManager.get().setHasCharm(roomInfo.charmOpen > 1);
                RoomRouter.INSTANCE.openRoom(getContext(), roomInfo.getUid(), roomInfo.getAvatar());
            } else {
                openDefaultRoom();
            }
        } else {
            IUserCore iUserCore = CoreManager.getCore(IUserCore.class);
            UserInfo cacheUserInfo = iUserCore.getUserInfoByUid(CoreManager.getCore(IAuthCore.class).getCurrentUid());
            if (cacheUserInfo == null) {
                return;
            }
            getDialogManager().dismissDialog();
            Intent intent = new Intent(getContext(), RoomEditActivity.class);
            intent.putExtra("usertype", cacheUserInfo.getDefUser());
            getContext().startActivity(intent);
        }
    }
}
