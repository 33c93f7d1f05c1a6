/*
 * Shows a bottom dialog for picking a gift, a quantity and the people to get it in a voice room,
 * then sends it through the gift core. The constructors collect the recipients (one given user, or
 * the members on mic seats) and the gift groups, taking those from the cache or asking the core
 * for them. onCreateView binds the views and posts setup of the quantity popup, the six-tab gift
 * pager and the avatar list. The chosen gift arrives through GiftSelectEvent. Recipient choice is
 * kept in the select flags of the micMembers entries, the avatar adapter and the "all" button
 * together. The dialog is registered with CoreManager and EventBus from onCreateView to
 * onDestroyView, and gets wallet, coin and gift callbacks in that span.
 */
package com.vellador.xxm.room.gift;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.lannolio.live.event.GiftGoldRefreshEvent;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.event.gift.GiftSelectEvent;
import com.vellador.xxm.room.gift.adapter.GiftAvatarAdapter;
import com.vellador.xxm.room.gift.widget.StrokeTextView;
import com.vellador.xxm.room.widget.dialog.UserInfoDialog;
import com.vellador.xxm.ui.common.widget.dialog.ConfirmDialog;
import com.vellador.xxm.ui.home.adpater.TitledFragmentPagerAdapter;
import com.vellador.xxm.ui.me.wallet.activity.WalletActivity;
import com.vellador.xxm.ui.sign.TaskCenterActivity;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.vellador.xxm.ui.widget.RechargeTextBinder;
import com.vellador.xxm.ui.widget.RechargeTextController;
import com.vellador.xxm.ui.widget.magicindicator.IndicatorHelper;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.vellador.xxm.utils.ConfigPrefs;
import com.lannolio.live.utils.ImageLoader;
import com.vellador.xxm.utils.NumberFormatUtils;
import com.vellador.xxm.utils.ToastUtils;
import com.vellador.xxm.utils.WebUrlConfig;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.drawable.DrawableUtils;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.lannolio.live.http.LogUtils;
import com.pelridor.xchat_framework.util.util.TextUtil;
import com.zalbevia.DemoCache;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.bean.RoomQueueInfo;
import com.zalbevia.common.ICommonClient;
import com.zalbevia.gift.GiftInfo;
import com.zalbevia.gift.IGiftCore;
import com.zalbevia.gift.IGiftCoreClient;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.pay.IPayCore;
import com.zalbevia.pay.IPayCoreClient;
import com.zalbevia.pay.bean.DianDianCoinInfo;
import com.zalbevia.pay.bean.WalletInfo;
import com.zalbevia.room.bean.RoomInfo;
import com.zalbevia.room.queue.bean.MicMemberInfo;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;
import com.zyyoona7.lib.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 房间礼物弹窗
 */
public class GiftDialog extends DialogFragment implements View.OnClickListener, GiftAvatarAdapter.OnSelectionChangedListener {

    /**
     * Static, so every dialog instance shares one send-click timestamp; isFastClick reads and
     * updates it.
     */
    private static long lastClickTime;
    /**
     * Quantity sent per gift; it starts at 1, is reset to 1 whenever the pager is rebuilt, and
     * otherwise changes only through the number popup.
     */
    private int giftNumber = 1;
    private TextView nameText;
    /**
     * 默认选择
     */
    private MicMemberInfo selectedMember;
    /**
     * Avatar and name views used only in the single-recipient layout, filled from the first entry
     * of micMembers.
     */
    private ImageView avatarImage;
    /**
     * 单人礼物
     */
    private RelativeLayout singlePeopleLayout;
    /**
     * 多人礼物
     */
    private RelativeLayout headerLayout;
    /**
     * 头像
     */
    private GiftAvatarAdapter avatarAdapter;
    /**
     * 待选择的成员
     */
    private List<MicMemberInfo> micMembers = new ArrayList<>();
    /**
     * 无用户tips
     */
    private TextView noUserTipsText;
    /**
     * 金币
     */
    private TextView goldText;
    /**
     * 典典币
     */
    private TextView dianDianCoinText;
    /**
     * 数量
     */
    private TextView giftNumberText;
    /**
     * 发送
     */
    private TextView sendButton;
    /**
     * Horizontal list that shows avatarAdapter's members; initAvatarList gives it its layout
     * manager and spacing.
     */
    private RecyclerView avatarList;
    /**
     * 个人礼物，选中的成员
     */
    private TextView manText;
    /**
     * 全部
     */
    private TextView allText;
    /**
     * Tapping this row re-evaluates whether the "all" button should show, through
     * refreshAllButtonVisibility.
     */
    private RelativeLayout giftDialogToManLayout;
    /**
     * Created in a posted runnable in initView, so setGiftNumber and showNumberPopup expect that
     * runnable to have run first.
     */
    private EasyPopup numberPopup;
    private ImageView arrowImage;
    /**
     * 个人信息
     */
    private TextView giftInfoText;
    /**
     * 是否是单人礼物
     */
    private boolean personalMode = false;
    /**
     * When true in personal mode, and a send listener is set, the gift is handed to that listener
     * instead of being sent as a room gift.
     */
    private boolean sendToNim = false;
    private PersonalGiftSendListener sendListener;
    /**
     * Holds the six gift fragments; onDestroyView detaches them from the pager before dropping the
     * adapter.
     */
    private TitledFragmentPagerAdapter pagerAdapter;
    private GiftDialogDismissListener dismissListener;
    private LinearLayout rechargeButton;
    private LinearLayout nobleLayout;
    /**
     * 充值类型
     */
    private int rechargeType = 0;
    /**
     * 礼物列表
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Kept parallel to fragments: index i in both lists is the same tab. The navigator and the
     * page-change handler rely on that order.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * One list per gift group. They are filled in place by loadNormalGifts and loadGiftLists, and
     * each one backs one pager tab.
     */
    private ArrayList<GiftInfo> normalGifts = new ArrayList<>();
    private ArrayList<GiftInfo> bosomGifts = new ArrayList<>();
    private ArrayList<GiftInfo> characterGifts = new ArrayList<>();
    private ArrayList<GiftInfo> countryGifts = new ArrayList<>();
    private ArrayList<GiftInfo> privilegeGifts = new ArrayList<>();
    private ArrayList<GiftInfo> mysteryGifts = new ArrayList<>();
    private ViewPager giftViewPager;
    private MagicIndicator magicIndicator;
    /**
     * Starts as the first normal gift when the pager is built, is replaced by each non-null
     * GiftSelectEvent, and is cleared in onDestroyView.
     */
    private GiftInfo selectedGift = null;
    /**
     * Uid of the intended recipient; zero or less means no fixed target. sendGift, openMemberCard
     * and loadMicMembers each read it.
     */
    private long targetUid;
    private ImageView customMadeImage;

    /**
     * Creates the dialog with nothing loaded: no recipients, no gift lists, targetUid 0 and
     * personalMode false.
     */
    public GiftDialog() {

    }

    /**
     * Creates a single-recipient dialog; it is the five-argument form with personalMode true.
     */
    public GiftDialog(Context context, long targetUid, String nick, String avatar) {
        this(context, targetUid, nick, avatar, true);
    }

    /**
     * Sets up recipients and gifts before any view exists. In personal mode the given user becomes
     * the only member and the preselected one. Otherwise the current mic seats are read. If the
     * cached gift list is missing or empty, a request is sent, and onRequestGiftList later fills
     * the groups. If not, the groups are filled from the cache at once.
     */
    public GiftDialog(Context context, long targetUid, String nick, String avatar, boolean personalMode) {
        this.targetUid = targetUid;
        this.personalMode = personalMode;
        if (personalMode) {
            addOwnerMember(this.targetUid, nick, avatar);
        } else {
            loadMicMembers(false);
        }

        if (null == DemoCache.readGiftList() || CollectionUtils.isEmpty(DemoCache.readGiftList().getGift())) {
            CoreManager.getCore(IGiftCore.class).requestGiftInfos();
        } else {
            selectedGift = null;
            loadNormalGifts();
        }
    }

    /**
     * Refreshes gift groups 3 to 6 and the mystery gifts from the gift core. A list is replaced
     * only when the core returns at least one item, so an empty result keeps the earlier contents
     * instead of clearing the tab.
     */
    private void loadGiftLists() {
        List<GiftInfo> giftInfosByGiftGroup = null;

        giftInfosByGiftGroup = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(3);
        if (giftInfosByGiftGroup.size() > 0) {
            bosomGifts.clear();
            bosomGifts.addAll(0, giftInfosByGiftGroup);
        }

        giftInfosByGiftGroup = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(4);
        if (giftInfosByGiftGroup.size() > 0) {
            characterGifts.clear();
            characterGifts.addAll(0, giftInfosByGiftGroup);
        }

        giftInfosByGiftGroup = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(5);
        if (giftInfosByGiftGroup.size() > 0) {
            countryGifts.clear();
            countryGifts.addAll(0, giftInfosByGiftGroup);
        }

        giftInfosByGiftGroup = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(6);
        if (giftInfosByGiftGroup.size() > 0) {
            privilegeGifts.clear();
            privilegeGifts.addAll(0, giftInfosByGiftGroup);
        }

        giftInfosByGiftGroup = CoreManager.getCore(IGiftCore.class).getMysteryGiftInfoData();
        if (giftInfosByGiftGroup.size() > 0) {
            mysteryGifts.clear();
            mysteryGifts.addAll(0, giftInfosByGiftGroup);
        }
    }

    /**
     * Registered as a user-info callback, but the body does nothing with the user info.
     */
    @CoreEvent(coreClientClass = IUserClient.class)
    public void onRequestUserInfo(UserInfo userInfo) {

    }


    /**
     * 加载用户数据
     */
    private void loadUserInfo() {
        // Posts to the current thread's looper, so the avatar list, balances and member view are
        // set up after the current pass. initAvatarList must run before refreshMemberView, because
        // refreshMemberView uses the adapter it creates.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //头像列表
                initAvatarList();
                //个人信息
                UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
                // Gold and coin balances come from the cached login user here; wallet and coin
                // callbacks later overwrite the texts.
                setGoldText(R.drawable.ic_gold, userInfo.getGoldNum());
                dianDianCoinText.setText(NumberFormatUtils.format(userInfo.getMcoinNum()));

                refreshMemberView();
            }
        });
    }


    /**
     * Builds the quantity popup from its layout. It routes the seven preset count views to
     * onClick, which maps each id to its count through setGiftNumber.
     */
    private void initNumberPopup() {
        EasyPopup numPop = new EasyPopup(getContext());
        //设置布局
        numPop.setContentView(R.layout.dialog_gift_number);
        //设置外部是否可点击
        numPop.setFocusAndOutsideEnable(true);
        //创建
        numPop.createPopup();

        this.numberPopup = numPop;
        numberPopup.getView(R.id.number_1).setOnClickListener(this);
        numberPopup.getView(R.id.number_10).setOnClickListener(this);
        numberPopup.getView(R.id.number_99).setOnClickListener(this);
        numberPopup.getView(R.id.number_66).setOnClickListener(this);
        numberPopup.getView(R.id.number_188).setOnClickListener(this);
        numberPopup.getView(R.id.number_520).setOnClickListener(this);
        numberPopup.getView(R.id.number_1314).setOnClickListener(this);
    }

    /**
     * Stores the count, shows it as text and closes the popup. For example, tapping the 520 option
     * sets giftNumber to 520 and the label to "520".
     */
    private void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
        giftNumberText.setText(this.giftNumber + "");
        numberPopup.dismiss();
    }


    /**
     * Fills the normal group (group 2) only while normalGifts is still empty, so the first
     * non-empty load is kept even if more gift-list callbacks arrive. It then refreshes the other
     * groups.
     */
    private void loadNormalGifts() {
        List<GiftInfo> giftInfosByGiftGroup = CoreManager.getCore(IGiftCore.class).getGiftInfosByGiftGroup(2);
        if (giftInfosByGiftGroup.size() > 0 && normalGifts.size() == 0) {
            normalGifts.clear();
            normalGifts.addAll(0, giftInfosByGiftGroup);
        }

        loadGiftLists();
    }

    /**
     * 初始化Tab
     */
    private void initViewPager() {
        // Rebuilds the tabs from scratch. Clearing both lists first keeps them parallel when this
        // runs again.
        LogUtils.info("initVp -----> ");
        giftNumber = 1;

        tabTitles.clear();
        fragments.clear();

        // Marks the first normal gift as chosen and hands it to the first tab, so a send works
        // without the user tapping a gift. If normalGifts is empty, selectedGift keeps its value.
        if (normalGifts.size() > 0) {
            normalGifts.get(0).setSelected(true);
            selectedGift = normalGifts.get(0);
        }

        tabTitles.add(getString(R.string.room_gift_normal));
        fragments.add(GiftFragment.newInstance(normalGifts, selectedGift));

        tabTitles.add(getString(R.string.room_gift_tab_bosom));
        fragments.add(GiftFragment.newInstance(bosomGifts, null));

        tabTitles.add(getString(R.string.room_gift_tab_character_customization));
        fragments.add(GiftFragment.newInstance(characterGifts, null));

        tabTitles.add(getString(R.string.room_gift_tab_country));
        fragments.add(GiftFragment.newInstance(countryGifts, null));

        tabTitles.add(getString(R.string.room_gift_privilege));
        fragments.add(GiftFragment.newInstance(privilegeGifts, null));

        // An empty title marks the mystery tab; getTitleView shows it as an icon with a
        // transparent blank label instead of text.
        tabTitles.add("");
        fragments.add(GiftFragment.newInstance(mysteryGifts, null));


        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager(), fragments, tabTitles);

        giftViewPager.setAdapter(pagerAdapter);
        giftViewPager.setCurrentItem(0);

        // Posted so the limit is set after the adapter is attached. A limit equal to the tab count
        // keeps all six pages alive while swiping.
        giftViewPager.post(new Runnable() {
            @Override
            public void run() {
                giftViewPager.setOffscreenPageLimit(tabTitles.size());
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.color_CCCCCC));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.mm_theme));
                // Tab titles are compared with the empty string to find the icon-only tab; any
                // other title is shown as plain text.
                if (tabTitles.get(index).equals("")) {
                    simplePagerTitleView.setText(" ");
                    simplePagerTitleView.setNormalColor(ContextCompat.getColor(getContext(), R.color.transparent));
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getContext(), R.color.transparent));
                    simplePagerTitleView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.mipmap.ic_gift_pack), null, null, null);
                } else {
                    simplePagerTitleView.setText(tabTitles.get(index));
                }
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        giftViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line's offset, height and width are all set to 0 dp, so it has no
                // size. Tabs show selection only through the title colours.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                indicator.setLineHeight(UIUtil.dip2px(context, 0));
                indicator.setLineWidth(UIUtil.dip2px(context, 0));

                indicator.setColors(ContextCompat.getColor(getContext(), R.color.color_0FE3D3));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // Zero-colour divider whose intrinsic width is 8 dp. Shown only between titles, it works
        // as horizontal spacing.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(getContext(), 8);
            }
        });

        final IndicatorHelper mIndicatorHelper = new IndicatorHelper(magicIndicator);
        mIndicatorHelper.setInterpolator(new OvershootInterpolator(2.0f));
        mIndicatorHelper.setDuration(300);
        // Page positions match the tab order built above: 0 normal, 1 bosom, 2 character, 3
        // country, 4 privilege, 5 mystery. Gold and recharge stay visible on every tab. The noble
        // entry shows only on tab 0, the custom-made icon only on tab 2, and the coin balance only
        // on tabs 4 and 5.
        giftViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                mIndicatorHelper.onPageSelected(position);
                if (position == 0) {
                    rechargeButton.setVisibility(View.VISIBLE);
                    nobleLayout.setVisibility(View.VISIBLE);
                    customMadeImage.setVisibility(View.GONE);
                    goldText.setVisibility(View.VISIBLE);
                    dianDianCoinText.setVisibility(View.GONE);
                } else if (position == 1) {
                    nobleLayout.setVisibility(View.GONE);
                    dianDianCoinText.setVisibility(View.GONE);
                    customMadeImage.setVisibility(View.GONE);
                    goldText.setVisibility(View.VISIBLE);
                    rechargeButton.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    rechargeButton.setVisibility(View.VISIBLE);
                    nobleLayout.setVisibility(View.GONE);
                    customMadeImage.setVisibility(View.VISIBLE);
                    goldText.setVisibility(View.VISIBLE);
                    dianDianCoinText.setVisibility(View.GONE);
                } else if (position == 3) {
                    rechargeButton.setVisibility(View.VISIBLE);
                    nobleLayout.setVisibility(View.GONE);
                    customMadeImage.setVisibility(View.GONE);
                    dianDianCoinText.setVisibility(View.GONE);
                    goldText.setVisibility(View.VISIBLE);
                } else if (position == 4 || position == 5) {
                    rechargeButton.setVisibility(View.VISIBLE);
                    customMadeImage.setVisibility(View.GONE);
                    nobleLayout.setVisibility(View.GONE);
                    goldText.setVisibility(View.VISIBLE);
                    dianDianCoinText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Rejects a click within 50 ms of the last accepted one. The timestamp moves only on accepted
     * clicks. For example, with an accept at 1000 ms, a tap at 1030 gives 30 and is rejected,
     * while a tap at 1060 gives 60 and is accepted.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 50) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * True only outside personal mode with at least one member; refreshMemberView uses it to
     * choose the multi-member header over the single-recipient layout.
     */
    private boolean hasSelectableMembers() {
        return micMembers != null && micMembers.size() > 0 && !personalMode;
    }


    /**
     * Picks the send path. Type 6 needs exactly one selected member. Personal mode with a positive
     * targetUid sends to that uid alone. Otherwise the "all" button or the individual selections
     * decide the targets. After a successful dispatch of a type-5 gift, the coin balance is
     * reloaded.
     */
    private void sendGift() {
        if (selectedGift == null) {
            ToastUtils.show(XChatApplication.getAppContext().getString(R.string.gift_dialog_need_select));
            return;
        }

        // Type 6 returns at the end of this block whatever the count, so it never reaches the
        // personal or multi-member paths below.
        if (selectedGift.getGiftType() == 6) {
            //幸运礼物  发送对象有且只有一个

            int accountCount = 0;
            long selectedUid = 0;
            // Counts the selected members and keeps the uid of the last one. Only a count of
            // exactly 1 uses that uid: 0 shows one tip, and 2 or more show another.
            for (int i = 0; i < micMembers.size(); i++) {
                if (micMembers.get(i).isSelect()) {
                    accountCount += 1;
                    selectedUid = micMembers.get(i).getUid();
                }
            }
            if (accountCount == 1) {
                Long finalSendUid = selectedUid;
                Long uid = CoreManager.getCore(IAuthCore.class).getCurrentAccount().getUid();
                // Both values are boxed Longs, so they are compared with longValue(); sending a
                // lucky gift to the current account is refused.
                if (finalSendUid.longValue() == uid.longValue()) {
                    ToastUtils.show(getContext().getString(R.string.cannot_send_myself));
                    return;
                }
                CoreManager.getCore(IGiftCore.class).sendRoomLuckyGift(selectedGift, selectedUid, giftNumber, 0);
            } else if (accountCount == 0) {
                ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_02));
            } else {
                ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_01));
            }
            return;
        }


        if (targetUid > 0 && personalMode) {
            //直接单人
            if (sendToNim && this.sendListener != null) {
                this.sendListener.onSendPersonalGiftToNIM(selectedGift, targetUid, giftNumber, isCoinGift(selectedGift));
            } else {
                List<Long> sendTargets = new ArrayList<>();
                sendTargets.add(targetUid);
                sendRoomGift2(selectedGift, sendTargets, giftNumber, isCoinGift(selectedGift));
            }
            if (selectedGift.getGiftType() == 5) {
                CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
            }
        } else {
            //选择了全部，或者发给特定的人
            boolean isNoAccount = true;
            // An empty or missing avatar list means nobody can receive the gift, so a tip is shown
            // and the dialog closes.
            if (avatarAdapter != null && !CollectionUtils.isEmpty(avatarAdapter.getData())) {
                // "All" counts only when the button is visible and selected; a hidden but selected
                // button falls through to the per-member path.
                if (allText != null && allText.getVisibility() == View.VISIBLE && allText.isSelected()) {
                    //点击全部
                    if (selectedGift.getGiftType() == 9) {
                        List<Long> sendTargets = new ArrayList<>();
                        for (int i = 0; i < micMembers.size(); i++) {
                            sendTargets.add(micMembers.get(i).getUid());
                        }
                        sendRoomGift2(selectedGift, sendTargets, giftNumber, isCoinGift(selectedGift));
                    } else {
                        sendMultiGift(selectedGift, micMembers,giftNumber, isCoinGift(selectedGift));
                    }
                    if (selectedGift.getGiftType() == 5){
                        CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
                    }
                } else {
                    List<Long> sendTargets = new ArrayList<>();
                    for (int i = 0; i < micMembers.size(); i++) {
                        if (micMembers.get(i).isSelect()) {
                            sendTargets.add(micMembers.get(i).getUid());

                            isNoAccount = false;
                        }
                    }
                    if (isNoAccount) {
                        ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_02));
                        return;
                    }
                    sendRoomGift2(selectedGift, sendTargets, giftNumber, isCoinGift(selectedGift));
                }
                // isNoAccount stays true on the "all" path, so this reload runs only for the
                // per-member path. The "all" path already reloaded above, which avoids a second
                // request.
                if (selectedGift.getGiftType() == 5){
                    if (!isNoAccount){
                        CoreManager.getCore(IPayCore.class).loadDianDianCoinInfos();
                    }
                }
            } else {
                ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_04));
                dismiss();
            }
        }
    }

    /**
     * Personal mode always hides "all". With exactly one avatar it is hidden too, and with no
     * adapter data it is shown. With two or more avatars the visibility is left as it was.
     */
    private void refreshAllButtonVisibility() {
        avatarList.setVisibility(View.VISIBLE);
        if (allText != null) {
            if (personalMode) {
                //单选
                allText.setVisibility(View.GONE);
            } else {
                if (avatarAdapter != null && !CollectionUtils.isEmpty(avatarAdapter.getData())) {
                    if (avatarAdapter.getData().size() == 1) {
                        allText.setVisibility(View.GONE);
                    }
                } else {
                    allText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Opens the quantity popup anchored to the count label and raised by 5 dp. Closing it resets
     * the arrow to its "up" icon; onClick swaps in the "down" icon after opening.
     */
    private void showNumberPopup() {
        numberPopup.showAtAnchorView(giftNumberText, 1, 0, 0, DensityUtil.dp2px(getContext(), -5));

        numberPopup.setOnDismissListener(() -> arrowImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_gift_number_top_arrow)));
    }

    /**
     * Chooses between the multi-member header and the single-recipient layout, then marks exactly
     * one member as selected. That member is selectedMember if it is in the list, otherwise the
     * first. With one member, the "all" button is styled as selected without changing its selected
     * state.
     */
    private void refreshMemberView() {
        if (hasSelectableMembers()) { //多人
            if (selectedMember != null) {
                // indexOf compares with equals. An entry missing from the list only logs, and the
                // final loop below then falls back to the first member.
                int index = micMembers.indexOf(selectedMember);
                if (index >= 0) {
                    try {
                        //设置麦位上的人
                        this.avatarAdapter.setSelectedCount(1);
                        micMembers.get(index).setSelect(true);
                        manText.setText(micMembers.get(index).getNick());
                    } catch (Exception e) {
                    }
                } else {
                    Log.e("GiftDialog", "init: default mic member info not in mic member info list");
                }
            }
            avatarAdapter.setNewData(micMembers);

            headerLayout.setVisibility(View.VISIBLE);
            singlePeopleLayout.setVisibility(View.GONE);
        } else {

            //单人
            if (!CollectionUtils.isEmpty(micMembers) && micMembers.size() != 0) {
                ImageLoader.display(getContext(), micMembers.get(0).getAvatar(), avatarImage, R.drawable.ic_circle_avatar_default);
                nameText.setText(micMembers.get(0).getNick());
                singlePeopleLayout.setVisibility(View.VISIBLE);
                headerLayout.setVisibility(View.GONE);
            } else {

                singlePeopleLayout.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
            }
        }
        //默认选第一个
        if (micMembers != null) {
            // indexOf returns -1 when selectedMember is null or absent, which picks index 0. For
            // example, with three members and no match, only member 0 ends up selected.
            int preselected = micMembers.indexOf(selectedMember);
            for (int i = 0; i < micMembers.size(); i++) {
                micMembers.get(i).setSelect(i == (preselected >= 0 ? preselected : 0));
            }

            if (avatarAdapter != null) {
                avatarAdapter.notifyDataSetChanged();

                if (micMembers.size() == 1) {
                    allText.setTextColor(getContext().getResources().getColor(R.color.white));
                    //设置retangle背景色的方法
                    allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_select));
                }

            }
            //无人tips
            noUserTipsText.setVisibility(micMembers.size() == 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Binds every view and click target before the posted setup runs. The recharge label text is
     * chosen by the controller from the cached first-charge flag, and the controller's string ids
     * are resolved into the StrokeTextView through the callback.
     */
    private void initView(View view) {
        nameText = view.findViewById(R.id.tv_name);
        avatarImage = view.findViewById(R.id.iv_circle);
        singlePeopleLayout = view.findViewById(R.id.ll_single_people);
        boolean isFirstCharge = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().isFirstCharge();
        StrokeTextView rechargeDecript = (StrokeTextView) view.findViewById(R.id.recharge_decript);
        RechargeTextController controller = RechargeTextBinder.bind(rechargeDecript);
        controller.setTextResolver(new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer id) {
                rechargeDecript.setText(getString(id));
                return null;
            }
        });
        controller.setFirstCharge(isFirstCharge);

        headerLayout = view.findViewById(R.id.gift_dialog_header);
        noUserTipsText = view.findViewById(R.id.tv_no_user_tips);
        goldText = view.findViewById(R.id.text_gold);
        dianDianCoinText = view.findViewById(R.id.text_dian_dian_coin);
        giftNumberText = view.findViewById(R.id.gift_number_text);
        sendButton = view.findViewById(R.id.btn_send);
        manText = view.findViewById(R.id.gift_man_text);
        avatarList = view.findViewById(R.id.avatar_list);
        giftInfoText = view.findViewById(R.id.gift_dialog_info_text);
        allText = view.findViewById(R.id.tv_all);
        rechargeButton = view.findViewById(R.id.btn_recharge);
        nobleLayout = view.findViewById(R.id.lay_gift_noble);
        giftViewPager = view.findViewById(R.id.vp_gift);
        magicIndicator = view.findViewById(R.id.magicIndicator);
        giftDialogToManLayout = view.findViewById(R.id.gift_dialog_to_man_layout);
        arrowImage = view.findViewById(R.id.iv_arrow);
        customMadeImage = view.findViewById(R.id.iv_custom_made);

        rechargeButton.setOnClickListener(this);
        nobleLayout.setOnClickListener(this);
        customMadeImage.setOnClickListener(this);
        giftDialogToManLayout.setOnClickListener(this);
        giftNumberText.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        giftInfoText.setOnClickListener(this);
        goldText.setOnClickListener(this);
        //设置全部底部选中的
        allText.setOnClickListener(this);

        // Posted on the pager so the popup and tabs are built after the current layout pass; both
        // need the dialog's context and child fragment manager.
        giftViewPager.post(new Runnable() {
            @Override
            public void run() {

                initNumberPopup();
                initViewPager();
            }
        });

        loadUserInfo();
    }

    /**
     * Opens the profile dialog for the first selected member, or for targetUid when nobody is
     * selected, and closes this dialog. With neither, it shows a prompt asking the user to pick a
     * member.
     */
    private void openMemberCard() {

        if (CollectionUtils.isEmpty(micMembers)){
            ToastUtils.show(getContext().getString(R.string.no_list_data));
            return;
        }

        boolean isFoundSelectMember = false;

        for (int i = 0; i < micMembers.size(); i++) {
            if (micMembers.get(i).isSelect()) {
                new UserInfoDialog(getContext(), micMembers.get(i).getUid()).show();
                isFoundSelectMember = true;
                break;
            }
        }

        if (isFoundSelectMember) {
            dismiss();
        } else if (targetUid > 0) {
            new UserInfoDialog(getContext(), targetUid).show();
            dismiss();
        } else {
            ToastUtils.show("请选择成员");
        }
    }

    /**
     * 初始化头像列表
     */
    private void initAvatarList() {
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Adds 10 px, not dp, on each side of every avatar. The adapter reports selection changes
        // back through onSelectionChanged.
        avatarList.setLayoutManager(linearLayoutManager);
        avatarList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect,
                                       @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = 10;
                outRect.right = 10;
            }
        });
        avatarAdapter = new GiftAvatarAdapter();
        avatarList.setAdapter(avatarAdapter);
        avatarAdapter.setSelectionListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is paired with unregistration in onDestroyView. Every @CoreEvent and
        // @Subscribe method in this class only receives events in between.
        CoreManager.register(this);
        EventBus.getDefault().register(this);
        // A transparent background, full width, wrap-content height, bottom gravity and zero dim
        // make the dialog read as a bottom sheet over the room. The content view is inflated
        // against the window's content frame for layout params but is not attached to it.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = inflater.inflate(R.layout.dialog_bottom_gift, (ViewGroup) window.findViewById(android.R.id.content), false);
        setCancelable(true);

        window.setLayout((ViewGroup.LayoutParams.MATCH_PARENT), ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        // 设置显示在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setDimAmount(0f);
        new ConfigPrefs(getContext(), "config");

        initView(view);

        return view;
    }

    @Override
    public void onDestroyView() {
        // Drops the listeners, the adapters and the chosen gift. It fires the dismiss listener
        // once and clears it, so a second call does not notify again.
        super.onDestroyView();
        selectedGift = null;
        if (sendListener != null) {
            sendListener = null;
        }
        if (avatarAdapter != null) {
            avatarAdapter = null;
        }
        if (pagerAdapter != null && giftViewPager != null) {
            pagerAdapter.detachFragments(giftViewPager);
            pagerAdapter = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss(this);
            dismissListener = null;
        }
        CoreManager.unregister(this);
        EventBus.getDefault().unregister(this);
        LogUtils.info("giftDialog------> onDestroyView ");
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info("giftDialog onResume-----> ");
        // Each resume asks subscribers for a gold refresh; onWalletInfoUpdate posts the same event
        // when it gets no wallet data.
        EventBus.getDefault().post(new GiftGoldRefreshEvent());
    }

    @Override
    public void dismiss() {
        // Any exception from the base dismissal is caught and ignored, so sendGift and the click
        // handlers can call this without checking state.
        try {
            super.dismiss();
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both the recharge button and the gold balance open the wallet and close the dialog.
            case R.id.btn_recharge:
            case R.id.text_gold:
                WalletActivity.start(getContext());
                dismiss();
                break;
            case R.id.number_1:
                setGiftNumber(1);
                break;
            case R.id.number_10:
                setGiftNumber(10);
                break;
            case R.id.number_99:
                setGiftNumber(99);
                break;
            case R.id.number_66:
                setGiftNumber(66);
                break;
            case R.id.number_188:
                setGiftNumber(188);
                break;
            case R.id.number_520:
                setGiftNumber(520);
                break;
            case R.id.number_1314:
                setGiftNumber(1314);
                break;
            case R.id.gift_dialog_to_man_layout:
                //点击气泡下、刷新
                refreshAllButtonVisibility();
                break;
            case R.id.gift_number_text:
                //数量
                showNumberPopup();
                arrowImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_gift_number_bottom_arrow));
                break;
            case R.id.btn_send:
                //发送
                if (!isFastClick()) {
                    Animation animationSend = AnimationUtils.loadAnimation(getContext(), R.anim.anim_send_gift);
                    sendButton.startAnimation(animationSend);
                    sendGift();
                }
                break;
            case R.id.tv_all:
            case R.id.cb_gift_all:
                //点击全部
                doAllButtonClick();
                break;
            case R.id.gift_dialog_info_text:
                //头像、个人信息
                openMemberCard();
                break;
            case R.id.iv_custom_made:
                CommonWebViewActivity.start(getContext(), WebUrlConfig.getCustomMadeUrl());
                break;
            case R.id.lay_gift_noble:
                Intent intent = new Intent(getContext(), MemberActivity.class);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * Toggles the "all" button, restyles it, and sets every adapter item's select flag to the new
     * state. Turning it on with no members only shows a tip and leaves the button unchanged.
     */
    private void doAllButtonClick() {
        boolean isSelected = allText.isSelected();
        if (!isSelected && micMembers.size() == 0) {
            //显示
            ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_04));
            return;
        }
        //切换
        allText.setSelected(!isSelected);
        if (!isSelected) {
            allText.setTextColor(getContext().getResources().getColor(R.color.white));
            //设置retangle背景色的方法
            allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_select));
        } else {
            allText.setTextColor(getContext().getResources().getColor(R.color.mm_theme));
            allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_nor));
        }
        //操作数据
        if (avatarAdapter != null && !CollectionUtils.isEmpty(avatarAdapter.getData())) {
            for (int i = 0; i < avatarAdapter.getData().size(); i++) {
                avatarAdapter.getData().get(i).setSelect(!isSelected);
                avatarAdapter.notifyDataSetChanged();
            }
            // The adapter is told the bulk state as well, apart from the per-item flags set in the
            // loop.
            avatarAdapter.selectAll(!isSelected);
        }
        allText.setEnabled(true);
    }

    /**
     * 更新选中状态
     */
    public void updateSelectionState() {
        loadMicMembers(true);
        int selectedCount = 0;
        for (int i = 0; i < micMembers.size(); i++) {
            if (micMembers.get(i).isSelect()) {
                selectedCount += 1;
            }
        }
        if (selectedCount != micMembers.size()) {
            allText.setSelected(false);
            allText.setTextColor(getContext().getResources().getColor(R.color.mm_theme));
            allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_nor));
        } else {
            allText.setSelected(true);
            allText.setTextColor(getContext().getResources().getColor(R.color.white));
            allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_select));
        }

        noUserTipsText.setVisibility(micMembers.size() == 0 ? View.VISIBLE : View.GONE);
        avatarAdapter.setNewData(micMembers);
    }

    public void setSendListener(PersonalGiftSendListener listener) {
        this.sendListener = listener;
    }

    public boolean isPersonalMode() {
        return personalMode;
    }

    /**
     * Sends one room gift to the given uids, using the current room owner's uid as the room id.
     * With no current room it returns without sending and without a tip. The last flag is true for
     * coin gifts (type 5).
     */
    public void sendRoomGift2(GiftInfo giftInfo, List<Long> targetUids, int giftNum, boolean giftType) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        CoreManager.getCore(IGiftCore.class).sendRoomGift(giftInfo.getGiftId(),
                targetUids, roomInfo.getUid(), giftNum, giftInfo.getGoldPrice(), giftType);
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onSendGiftFail(int errorNo, String errorMsg) {
        ToastUtils.show(errorMsg);
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onRequestGiftList(List<GiftInfo> giftListInfos) {
        Log.e("====Gift -------> ", "onRequestGiftList");
        loadNormalGifts();
    }

    /**
     * Asks the user to top up. rechargeType 2 picks one pair of messages and any other value picks
     * the other; the dialog gets a GiftDismissListener bound to this instance.
     */
    @CoreEvent(coreClientClass = ICommonClient.class)
    public void onRecieveNeedRecharge() {
        ConfirmDialog tipsDialog = new ConfirmDialog(getContext());

        tipsDialog.show(
                rechargeType == 2 ? getContext().getString(R.string.room_send_gift_tips_08) : getContext().getString(R.string.room_send_gift_tips_09),
                rechargeType == 2 ? getContext().getString(R.string.room_send_gift_tips_10) : getContext().getString(R.string.room_send_gift_tips_011),
                getContext().getString(R.string.room_send_gift_tips_12), true, new GiftDismissListener(this));
    }

    /**
     * The same rechargeType choice as the prompt: 2 opens the task center, any other value opens
     * the wallet.
     */
    public void openRecharge() {
        if (rechargeType == 2) {
            TaskCenterActivity.start(getContext());
        } else {
            WalletActivity.start(getContext());
        }
    }

    public void setSendToNim(boolean sendToNim) {
        this.sendToNim = sendToNim;
    }

    /**
     * Type 5 marks a coin gift; this flag is the boolean passed to every send call and also
     * triggers the coin-balance reload after sending.
     */
    private boolean isCoinGift(GiftInfo giftInfo) {
        return giftInfo.getGiftType() == 5;
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onGiftPastDue() {
        ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_13));
    }

    @CoreEvent(coreClientClass = IGiftCoreClient.class)
    public void onGiftMysteryNotEnough() {
        ToastUtils.show(getContext().getString(R.string.room_send_gift_tips_14));
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetWalletInfo(WalletInfo walletInfo) {
        if (walletInfo != null) {
            LogUtils.info("GiftDialog", "onGetWalletInfo= " + walletInfo.getGoldNum());
            CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().setGoldNum(walletInfo.goldNum);
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onWalletInfoUpdate(WalletInfo walletInfo) {
        if (walletInfo != null) {
            LogUtils.info("GiftDialog", "giftDialog onWalletInfoUpdate= " + walletInfo.getGoldNum());
            CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo().setGoldNum(walletInfo.goldNum);
            setGoldText(R.drawable.ic_gold, walletInfo.getGoldNum());
        } else {
            EventBus.getDefault().post(new GiftGoldRefreshEvent());
        }
    }

    /**
     * The icon is scaled through DrawableUtils with 0, 0 as the size arguments. Any exception is
     * printed and ignored, which leaves the previous text.
     */
    private void setGoldText(int icon, double gold) {
        try {
            Drawable drawble = DrawableUtils.getScaledDrawable(getContext(), icon, 0, 0);
            goldText.setCompoundDrawablesRelative(drawble, null, null, null);
            goldText.setText(NumberFormatUtils.format(gold));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onDianDianCoinInfoUpdate(DianDianCoinInfo dianDianCoinInfo) {
        if (dianDianCoinInfo != null) {
            dianDianCoinText.setText(NumberFormatUtils.format(dianDianCoinInfo.getMcoinNum()));
        }
    }

    @CoreEvent(coreClientClass = IPayCoreClient.class)
    public void onGetDianDianCoinInfo(DianDianCoinInfo dianDianCoinInfo) {
        if (dianDianCoinInfo != null) {
            dianDianCoinText.setText(NumberFormatUtils.format(dianDianCoinInfo.getMcoinNum()));
        }
    }

    /**
     * Delivered on the main thread from the gift fragments. A null gift is ignored, so the
     * previous choice stays.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseCurGiftEvent(GiftSelectEvent event) {
        if (event.getGiftInfo() != null) {
            selectedGift = event.getGiftInfo();
        }
    }

    /**
     * The adapter reports whether every avatar is checked, and the "all" button's state and style
     * follow; the count argument is not used here.
     */
    @Override
    public void onSelectionChanged(boolean allCheck, int avatarCheckCounts) {
        if (allCheck) {
            allText.setSelected(true);
            allText.setTextColor(getContext().getResources().getColor(R.color.white));
            //设置retangle背景色的方法
            allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_select));
        } else {
            //取消
            allText.setTextColor(getContext().getResources().getColor(R.color.mm_theme));
            allText.setBackground(getContext().getResources().getDrawable(R.drawable.shape_gift_all_bottom_nor));
            allText.setSelected(false);
        }
    }

    /**
     * Prefers the cached profile for nick and avatar, and falls back to the given values when the
     * cache has none. The new entry becomes selectedMember, so refreshMemberView preselects it.
     */
    private void addOwnerMember(long uid, String nick, String avatar) {
        if (micMembers == null) {
            micMembers = new ArrayList<>();
        }
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(uid, false);
        if (userInfo == null) {
            userInfo = new UserInfo();
            userInfo.setNick(nick);
            userInfo.setAvatar(avatar);
        }
        selectedMember = new MicMemberInfo();
        selectedMember.setAvatar(userInfo.getAvatar());
        selectedMember.setNick(userInfo.getNick());
        selectedMember.setUid(uid);

        micMembers.add(selectedMember);
    }

    /**
     * Rebuilds the recipient list from the current room and mic seats, replacing micMembers with a
     * new list. When maintainSelection is true, select flags are copied across by uid. With false,
     * every entry starts unselected.
     */
    public void loadMicMembers(boolean maintainSelection) {
        SparseArray<RoomQueueInfo> mMicQueueMemberMap = AvRoomDataManager.get().mMicQueueMemberMap;

        int insertIndex = 0;
        List<MicMemberInfo> datas = new ArrayList<>();
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        // The room owner leads the list at mic position -1 unless isOwner is true for the room's
        // uid.
        if (roomInfo != null && !AvRoomDataManager.get().isOwner(roomInfo.getUid())) {
            MicMemberInfo member = new MicMemberInfo();
            member.setRoomOwnner(true);
            member.setAvatar(roomInfo.getUserAvatar());
            member.setMicPosition(-1);
            member.setUid(roomInfo.getUid());
            datas.add(member);
        }

        // SparseArray is walked in ascending key order, so mic slots are taken from the lowest key
        // up, and keyAt(i) becomes each member's mic position.
        for (int i = 0; i < mMicQueueMemberMap.size(); i++) {
            MicMemberInfo queueInfo = new MicMemberInfo();
            RoomQueueInfo info = mMicQueueMemberMap.get(mMicQueueMemberMap.keyAt(i));
            IMChatRoomMember data = info.mChatRoomMember;
            if (data != null) {
                String account = data.getAccount();
                LogUtils.debug("checkHasOwner", account + "   dd");
                // A seat counts only when its account, nick and avatar are all non-empty and
                // isOwner is false for the account.
                if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(data.getNick()) && !TextUtils.isEmpty(data.getAvatar()) && !AvRoomDataManager.get().isOwner(account)) {
                    // selectedMember is set before the room-owner check, so it may point to an
                    // entry that is never added to the list.
                    if (targetUid > 0 && String.valueOf(targetUid).equals(account)) {
                        selectedMember = queueInfo;
                    }

                    if (!AvRoomDataManager.get().isRoomOwner(account)) {
                        if (AvRoomDataManager.get().isRoomAdmin(account)) {
                            queueInfo.setManagerStaus(true);
                            queueInfo.setNick(data.getNick());
                            queueInfo.setAvatar(data.getAvatar());
                            queueInfo.setMicPosition(mMicQueueMemberMap.keyAt(i));
                            queueInfo.setUid(TextUtil.toUid(account));
                            // Admins are inserted after the leading entries, ahead of ordinary
                            // members. For example, with [owner, A], admin B goes to index 1,
                            // giving [owner, B, A]. Admin C then goes to index 2, giving [owner,
                            // B, C, A].
                            if (datas.size() > insertIndex) {
                                datas.add(insertIndex + 1, queueInfo);
                            } else {
                                datas.add(queueInfo);
                            }
                            insertIndex += 1;
                        } else {
                            queueInfo.setNick(data.getNick());
                            queueInfo.setAvatar(data.getAvatar());
                            queueInfo.setMicPosition(mMicQueueMemberMap.keyAt(i));
                            queueInfo.setUid(TextUtil.toUid(account));
                            datas.add(queueInfo);
                        }
                    }
                }
            }
        }
        if (maintainSelection) {
            for (int i = 0; i < micMembers.size(); i++) {
                for (int j = 0; j < datas.size(); j++) {
                    if (micMembers.get(i).getUid() == datas.get(j).getUid()) {
                        datas.get(j).setSelect(micMembers.get(i).isSelect());
                    }
                }
            }
        }
        // micMembers now refers to the new list. Callers holding the old entries, such as an
        // earlier selectedMember, no longer match by identity.
        micMembers = datas;
        if (avatarAdapter != null) {
            avatarAdapter.setNewData(datas);
        }
    }

    /**
     * Converts the member entries to uids and sends them in a single multi-gift call. Like
     * sendRoomGift2, it does nothing when there is no current room.
     */
    public void sendMultiGift(GiftInfo giftInfo, List<MicMemberInfo> targetAccounts, int giftNum, boolean giftType) {
        RoomInfo roomInfo = AvRoomDataManager.get().mCurrentRoomInfo;
        if (roomInfo == null) {
            return;
        }
        List<Long> sendTargets = new ArrayList<>();
        for (int i = 0; i < targetAccounts.size(); i++) {
            sendTargets.add(targetAccounts.get(i).getUid());
        }
        CoreManager.getCore(IGiftCore.class).sendRoomMultiGift(giftInfo.getGiftId(),
                sendTargets, roomInfo.getUid(), giftNum, giftInfo.getGoldPrice(), giftType);
    }

    public void setDismissListener(GiftDialogDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Called once from onDestroyView with this dialog, after the listener is set through
     * setDismissListener.
     */
    public interface GiftDialogDismissListener {
        void onDismiss(GiftDialog dialog);
    }

    /**
     * Receives personal-mode sends when sendToNim is true. The isCoin flag is true for type-5
     * gifts.
     */
    public interface PersonalGiftSendListener {
        void onSendPersonalGiftToNIM(GiftInfo giftInfo, long targetUid, int giftNum, boolean isCoin);
    }
}
