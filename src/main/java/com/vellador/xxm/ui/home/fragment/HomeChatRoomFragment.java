/*
 * Hosts the chat-room home tab: a title strip over a pager with one ChatRoomChildFragment per tab,
 * plus buttons to create a room or enter a random one. Each resume fetches the home info. On
 * success the tabs are hot rooms (tag -1), all rooms (tag 0), then one tab per returned tag,
 * titled in Arabic or English by the app language. A failed fetch shows an error panel whose
 * refresh button fetches again behind a progress dialog. The create button is shown or hidden from
 * the cached login user, from user-info events for the current uid and from the room-created
 * event.
 */
package com.vellador.xxm.ui.home.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lannolio.live.R;
import com.lannolio.live.utils.RoomRouter;
import com.vellador.xxm.base.BaseKeyEventFragment;
import com.vellador.xxm.event.room.RoomCreatedEvent;
import com.vellador.xxm.model.home.HomeModel;
import com.vellador.xxm.ui.home.CreateChatRoomModeDialog;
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
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.LanguageUtils;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.home.CreateChatRoomBean;
import com.zalbevia.home.HomeInfo;
import com.zalbevia.home.RoomTag;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeChatRoomFragment extends BaseKeyEventFragment {
    ViewPager viewPager;
    MagicIndicator viewIndicator;
    LinearLayout viewCreateRoom;
    LinearLayout viewRandomRoom;
    TextView tvErrorTips;
    TextView tvNoDataTips;
    TextView btnRefresh;
    ConstraintLayout viewNoContent;

    private Unbinder unbinder;
    private HomeModel homeModel;

    private List<RoomTag> tagList = new ArrayList<>();
    /**
     * Last selected pager position, written by the page listener.
     */
    private int currentPage = 0;
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Keeps the selection of the title strip in step with the pager; it is attached to the
     * indicator again after each tab rebuild.
     */
    private IndicatorHelper indicatorBinder = new IndicatorHelper();

    public HomeChatRoomFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_chat_room;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registered in onViewCreated, so each view lifetime registers and unregisters exactly
        // once.
        EventBus.getDefault().unregister(this);
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onViewCreated(View mView, Bundle savedInstanceState) {
        super.onViewCreated(mView, savedInstanceState);
        EventBus.getDefault().register(this);
        unbinder = ButterKnife.bind(this, rootView);
        homeModel = new HomeModel();

        initViewPager();
        // Starts with the first tab selected.
        indicatorBinder.selectPage(0, true);
    }

    private void loadHomeInfo() {
        // Asks only for the first page of ten; each child fragment loads its own rooms, and this
        // call supplies the tag list and the success flag.
        homeModel.getHomeInfo(1, 10, new HttpClient.ResultCallback<ServiceResult<HomeInfo>>() {
            @Override
            public void onError(Exception e) {
                // Closes the progress dialog opened by the refresh button, then shows the error
                // panel while the view is still there.
                getDialogManager().dismissDialog();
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
                // Also hides an error panel shown earlier once a fetch succeeds.
                showErrorState(!response.isSuccess());
                if (response.isSuccess()) {
                    // Tabs are kept when the tag count is unchanged, so a resume does not rebuild
                    // the pager: 5 known and 5 returned tags return here, while 5 and 6 rebuild.
                    // Only the count is compared, and an empty known list always rebuilds.
                    if (response.getData().tagList != null
                            && tagList.size() != 0
                            && tagList.size() == response.getData().tagList.size()) {
                        return;
                    }
                    titles.clear();
                    fragments.clear();
                    titles.add(getString(R.string.today_hot));
                    titles.add(getString(R.string.all_chat_room));
                    // The two fixed tabs come first; -1 picks the hot list in
                    // ChatRoomChildFragment and 0 is passed to its tag query.
                    fragments.add(ChatRoomChildFragment.newInstance(-1));
                    fragments.add(ChatRoomChildFragment.newInstance(0));
                    if (response.getData().tagList != null) {
                        tagList = response.getData().tagList;
                        for (int i = 0; i < tagList.size(); i++) {
                            fragments.add(ChatRoomChildFragment.newInstance(tagList.get(i).getId()));
                            // Titles follow the app language: Arabic names for "ar" and English
                            // names for any other language.
                            if (LanguageUtils.getLanguage().equals("ar")) {
                                titles.add(tagList.get(i).getNameAR());
                            } else {
                                titles.add(tagList.get(i).getNameEN());
                            }
                        }
                    }
                }
                // Also reached on a failed response, so the pager and strip are rebuilt from
                // whatever titles and fragments were held before, which are empty on the first
                // resume.
                TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
                viewPager.setAdapter(adapter);
                CommonNavigator commonNavigator = new CommonNavigator(getContext());
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        // Reads the shared titles list, which the build above keeps equal in
                        // length and order to fragments.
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
                                // Moves the indicator and the pager together on tap; the page
                                // listener then selects the same index again.
                                indicatorBinder.selectPage(index);
                                viewPager.setCurrentItem(index);
                            }
                        });
                        return clipPagerTitleView;
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        float lineHeight = context.getResources().getDimension(R.dimen.dp_20);
                        float strokeWidth = UIUtil.dip2px(context, 1.0);
                        // One stroke width is taken off the top and one off the bottom of the tab
                        // height, and the result is used as the pill height. The radius of half
                        // that height gives fully rounded ends, and the offset of one stroke keeps
                        // the pill inside the tab.
                        lineHeight = lineHeight - 2 * strokeWidth;
                        indicator.setLineHeight(lineHeight);
                        indicator.setRoundRadius(lineHeight / 2);
                        indicator.setYOffset(strokeWidth);
                        indicator.setColors(Color.parseColor("#0AE1D1"));
                        return indicator;
                    }
                });
                viewIndicator.setNavigator(commonNavigator);
                indicatorBinder.attachIndicator(viewIndicator);
            }
        });
    }

    private void showErrorState(boolean showError) {
        if (showError) {
            viewNoContent.setVisibility(View.VISIBLE);
            tvErrorTips.setVisibility(View.VISIBLE);
            btnRefresh.setVisibility(View.VISIBLE);
            tvNoDataTips.setVisibility(View.GONE);
            tvErrorTips.setText(getString(R.string.ry_footer_failed));
            // The listener is set again each time the panel is shown; a tap opens a progress
            // dialog that the loader's callbacks close.
            btnRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDialogManager().showProgressDialog(getContext());
                    loadHomeInfo();
                }
            });
        } else {
            viewNoContent.setVisibility(View.GONE);
        }
    }

    private void initViewPager() {
        UserInfo info = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (info != null) {
            // Status 1 hides the create button and any other status shows it; with no cached user
            // the layout default stays.
            viewCreateRoom.setVisibility(info.getChatRoomOpenStatus() != 1 ? View.VISIBLE : View.GONE);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Stored so the indicator follows swipes as well as taps.
                currentPage = position;
                indicatorBinder.selectPage(currentPage);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void enterRandomRoom() {
        homeModel.getRandomRoom(new HttpClient.ResultCallback<ServiceResult<CreateChatRoomBean>>() {
            @Override
            public void onError(Exception e) {
                // Shows the exception message and closes the dialog opened by onViewClicked.
                ToastUtils.show(e.getMessage());
                getDialogManager().dismissDialog();
            }

            @Override
            public void onResponse(ServiceResult<CreateChatRoomBean> response) {
                getDialogManager().dismissDialog();
                if (response.isSuccess()) {
                    // Opens the room returned by the server using its uid and avatar.
                    RoomRouter.INSTANCE.openRoom(getContext(), response.getData().getUid(), response.getData().getAvatar());
                } else {
                    ToastUtils.show(response.getMessage());
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void createChatRoomEvent(RoomCreatedEvent event) {
        // Once a room is created, the create button stays hidden for this view.
        viewCreateRoom.setVisibility(View.GONE);
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {
        if (userInfo == null) {
            return;
        }
        // Only user info for the logged-in uid changes the button, using the same status rule as
        // initViewPager.
        if (userInfo.getUid() == CoreManager.getCore(IAuthCore.class).getCurrentUid()) {
            viewCreateRoom.setVisibility(userInfo.getChatRoomOpenStatus() == 1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home info is fetched again on every resume; the tag-count check avoids rebuilding
        // the tabs when the count is unchanged.
        loadHomeInfo();
    }

    /**
     * Called by the view binding for taps on the create and random-room buttons; any other id is
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_create_room:
                new CreateChatRoomModeDialog().show(getChildFragmentManager(), "CreateChatRoomModeDialog");
                break;
            case R.id.view_random_room:
                getDialogManager().showProgressDialog(mContext);
                enterRandomRoom();
                break;
        }
    }
}
