/*
 * Bottom-anchored dialog fragment that shows recent private contacts on a single tab inside a
 * ViewPager. The lifecycle sets it up in order: onCreate picks the style and registers with
 * CoreManager, onCreateView sizes and places the window, onViewCreated builds the page, tab and
 * fragment callback, and onStart clears the dimming. While registered, a current-user update
 * reloads the contact list, and onDestroyView drops the fragment and unregisters. The callback
 * turns custom attachment codes into digest text, and tapping a person-to-person contact opens a
 * PrivateChatDialog and closes this one.
 */
package com.vellador.xxm.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.lannolio.live.R;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.hncxco.library_ui.widget.dialog.BaseDialog;
import com.vellador.xxm.ui.common.widget.TabIndicatorAdapter;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.MagicIndicator;
import com.vellador.xxm.ui.widget.magicindicator.ViewPagerHelper;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.home.TabInfo;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.NoticeAttachment;
import com.zalbevia.im.custom.bean.RedPacketAttachment;
import com.zalbevia.redpacket.bean.RedPacketInfoV2;
import com.zalbevia.user.IUserClient;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：个人消息
 *
 */
public class PrivateMessageDialog extends BaseDialog implements View.OnClickListener, TabNavigatorAdapter.OnTabClickListener {
    private ViewPager viewPager;
    private MagicIndicator indicator;
    /**
     * Created in onViewCreated and set to null in onDestroyView; onCurrentUserInfoUpdate uses it
     * between those points.
     */
    private RecentContactsFragment recentContactsFragment;
    /**
     * 初始化tab导航栏指示器
     */
    private void initTabs() {
        // Only one tab is built, so index 0 lines up with the single page added in onViewCreated.
        List<TabInfo> tabInfos = new ArrayList<TabInfo>();
        tabInfos.add(new TabInfo(0, getString(R.string.room_msg_tab_01)));

        TabIndicatorAdapter mTabNavigatorAdapter = new TabIndicatorAdapter(getActivity(), tabInfos);
        mTabNavigatorAdapter.setTextSize(12);
        mTabNavigatorAdapter.setOnTabClickListener(this);

        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mTabNavigatorAdapter);

        // Must run before ViewPagerHelper.bind, which ties this indicator to the pager.
        indicator.setNavigator(commonNavigator);
    }
    @Override
    public void onTabClick(int index) {
        // Tab index is used directly as the page index.
        viewPager.setCurrentItem(index);
    }
    @Override
    public void onClick(View v) {
        // Every click delivered here dismisses the dialog.
        dismiss();
    }
    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style must be set in onCreate, before the dialog object is created, for the no-title
        // style and theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Fragment_dialog_style);
        // Registers so CoreEvent methods such as onCurrentUserInfoUpdate get called; paired with
        // removeClient in onDestroyView.
        CoreManager.addClient(this);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        // Content view is passed only for layout parameters; attachToRoot is false because the
        // fragment adds the returned view itself.
        View rootView = inflater.inflate(R.layout.dialog_room_private_msg, (ViewGroup) window.findViewById(android.R.id.content), false);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Full width with height wrapping content, anchored to the bottom by the gravity below.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.myMedalstyle);
        window.setGravity(Gravity.BOTTOM);
        setCancelable(true);
        return rootView;
    }

    @CoreEvent(coreClientClass = IUserClient.class)
    public void onCurrentUserInfoUpdate(UserInfo updateInfo) {
        // Argument true asks the recent-contacts fragment to reload its messages.
        recentContactsFragment.requestMessages(true);//刷新消息
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        recentContactsFragment = null;
        CoreManager.removeClient(this);
    }
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // The dim flag is set but with amount 0, so the screen behind is not darkened.
        windowParams.dimAmount = 0.0f;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(windowParams);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = view.findViewById(R.id.view_pager);
        indicator = view.findViewById(R.id.indicator);
        // Capacity 1 for the single page.
        List<Fragment> list = new ArrayList<>(1);
        // 最近联系人列表
        recentContactsFragment = new RecentContactsFragment();
        list.add(recentContactsFragment);

        initTabs();
        // Child fragment manager is used because the pages live inside this dialog fragment.
        viewPager.setAdapter(new MedalPagerAdapter(getChildFragmentManager(), list));
        ViewPagerHelper.bind(indicator, viewPager);

        recentContactsFragment.setCallback(new RecentContactsCallback() {
            @Override
            public String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
                // Custom attachments are labelled by their getFirst code; codes 10 and 11 are cast
                // to their attachment subclasses. Code 11 with packet info gives prefix + packet
                // name + suffix, and without info gives the generic red-packet text. Codes 21 and
                // 70 share one label, and any unlisted code falls through to null.
                if (attachment instanceof CustomAttachment) {
                    CustomAttachment customAttachment = (CustomAttachment) attachment;
                    if (customAttachment.getFirst() == 6) {
                        return getString(R.string.msg_type_online);
                    } else if (customAttachment.getFirst() == 3) {
                        return getString(R.string.msg_type_gift);
                    } else if (customAttachment.getFirst() == 10) {
                        return ((NoticeAttachment) attachment).getTitle();
                    } else if (customAttachment.getFirst() == 11) {
                        RedPacketAttachment attachment1 = (RedPacketAttachment) attachment;
                        RedPacketInfoV2 redPacketInfo = attachment1.getRedPacketInfo();
                        if (redPacketInfo == null) {
                            return getString(R.string.msg_type_redpacket);
                        }
                        return getString(R.string.msyg_type_redpacket_01) + redPacketInfo.getPacketName() + getString(R.string.msyg_type_redpacket_02);
                    } else if (customAttachment.getFirst() == 13) {
                        return getString(R.string.msyg_type_lottery);
                    }else if(customAttachment.getFirst() == 20){
                        return getString(R.string.msyg_type_invate);
                    }else if(customAttachment.getFirst() == 21){
                        return  getString(R.string.activity_invitation);
                    }else if(customAttachment.getFirst() == 70){
                       return  getString(R.string.activity_invitation);

                    }
                } else if (attachment instanceof AudioAttachment) {
                    // Voice messages get a fixed label.
                    return getString(R.string.msyg_type_voice);
                }
                // Null for unmatched custom codes and any other attachment type.
                return null;
            }
            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                // No custom digest is supplied for tip messages.
                return null;
            }

            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {

            }

            @Override
            public void onItemClick(RecentContact recent) {
                // Only person-to-person sessions react to a tap; other session types are ignored.
                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    PrivateChatDialog mResultDialog = PrivateChatDialog.newInstance(recent.getContactId());
                    // Shown on the parent's fragment manager instead of this dialog's child
                    // manager, so the dismiss on the next line does not take it down with this
                    // dialog.
                    mResultDialog.show(getParentFragmentManager(), "private_result");
                    dismiss();
                }

            }
        });
    }
}
