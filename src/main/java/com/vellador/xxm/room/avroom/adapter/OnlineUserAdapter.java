/*
 * Binds each online room member into a list row, showing gender, online status label, country
 * flag, level, medal, VIP icons, role badges and a user-type badge. Once the adapter is attached
 * to a RecyclerView it subscribes to the chat room event stream and routes each event by its
 * numeric code. Some codes remove the matching member from the backing list and refresh. Others
 * are passed to the OnlineEventListener together with the live data list, and nothing is forwarded
 * until setListener has been called. The subscription stays open until unregisterRoomEvent
 * disposes it.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.lannolio.live.utils.UiUtils;
import com.vellador.xxm.ui.widget.LevelView;
import com.lannolio.live.utils.ImageLoader;
import com.hncxco.library_ui.widget.DrawableTextView;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.bean.ChatRoomMessage;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.room.bean.OnlineChatMemberv2;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class OnlineUserAdapter extends BaseQuickAdapter<OnlineChatMemberv2, BaseViewHolder> {

    /**
     * Set by registerRoomEvent and disposed and cleared by unregisterRoomEvent; nothing in this
     * class disposes it on detach.
     */
    private Disposable subscription;
    /**
     * May be null; every dispatch checks it first, so events that need a listener are dropped
     * until one is set.
     */
    private OnlineEventListener listener;
    /**
     * Only the value 2 matters here: it makes the VIP level image visible in each row.
     */
    private int roomType;

    public OnlineUserAdapter(int roomType) {
        super(R.layout.list_item_online_user);
        this.roomType = roomType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnlineChatMemberv2 member) {
        if (member == null || member == null) {
            return;
        }
        ImageView imageView_sex = helper.getView(R.id.sex);
        // Compared against the NIM GenderEnum values; any other value hides the gender icon.
        if (member.getGender() == GenderEnum.MALE.getValue()) {
            imageView_sex.setVisibility(View.VISIBLE);
            imageView_sex.setImageResource(R.drawable.ic_gender_1);
        } else if (member.getGender() == GenderEnum.FEMALE.getValue()) {
            imageView_sex.setVisibility(View.VISIBLE);
            imageView_sex.setImageResource(R.drawable.ic_gender_2);
        } else {
            imageView_sex.setVisibility(View.GONE);
        }

        // Status 1 and 2 show a label and any other value hides it. For status 2 the background
        // depends on whether gender is 1.
        DrawableTextView dt_onlineStatus = helper.getView(R.id.dt_onlineStatus);
        int onlineStatus = member.getOnlineStatus();
        if (onlineStatus == 1) {
            dt_onlineStatus.setVisibility(View.VISIBLE);
            dt_onlineStatus.setText(mContext.getString(R.string.online_status_01));
            dt_onlineStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_01));
        } else if (onlineStatus == 2) {
            dt_onlineStatus.setVisibility(View.VISIBLE);
            dt_onlineStatus.setText(mContext.getString(R.string.online_status_02));
            if (member.getGender() == 1) {
                dt_onlineStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_02));
            } else {
                dt_onlineStatus.setBackground(mContext.getResources().getDrawable(R.drawable.bg_online_status_03));
            }
        } else {
            dt_onlineStatus.setVisibility(View.GONE);
        }

        ImageView iv_country_icon = helper.getView(R.id.iv_country_icon);
        // TextUtils.isEmpty treats null and "" alike, so both hide the flag.
        if (!TextUtils.isEmpty(member.getCountryCode())) {
            iv_country_icon.setVisibility(View.VISIBLE);
            UiUtils.setCountryInfo(iv_country_icon, null, member.getCountryCode());
        } else {
            iv_country_icon.setVisibility(View.GONE);
        }
        LevelView levelView = helper.getView(R.id.level_view_user_info);
        LevelView charmLevelView = helper.getView(R.id.charmlevel_view_user_info);
        // Both levels are set, but the charm level view is hidden on every bind, so only the
        // experience level shows.
        levelView.setExperLevel(member.getExperLevel());
        charmLevelView.setCharmLevel(member.getCharmLevel());
        charmLevelView.setVisibility(View.GONE);
        TextView svga_erban_Level = helper.getView(R.id.svga_erban_Level);//勋章标识
        // Only null hides the medal view; an empty string still makes it visible and is passed to
        // UiUtils.setMedalIcons.
        if(member.getMedalImgStr()!=null){
            svga_erban_Level.setVisibility(View.VISIBLE);
            UiUtils.setMedalIcons(svga_erban_Level, member.getMedalImgStr());
        }else{
            svga_erban_Level.setVisibility(View.GONE);
        }
        ImageView userRoleView = helper.getView(R.id.iv_room_user_type);
        ImageView roomRolesImageView = helper.getView(R.id.room_roles);
        TextView managerLogo = helper.getView(R.id.manager_logo);
        ImageView mIvVipmember = helper.getView(R.id.iv_user_memberlevel);
        ImageView vip_img = helper.getView(R.id.vip_img);
        // Reset before the role branches below, because the off-mic branch leaves both views
        // untouched for ordinary members.
        roomRolesImageView.setVisibility(View.GONE);
        managerLogo.setVisibility(View.GONE);

        // Example: in room type 2, a member with level 3 looks up the mipmap named
        // "ic_vip_level3".
        if (roomType == 2) {
            vip_img.setVisibility(View.VISIBLE);
            setMipmapByName(vip_img,"ic_vip_level" + member.getMemberLevel());//会员图标
        }else {
            vip_img.setVisibility(View.GONE);
        }

        TextView tv_userName = helper.getView(R.id.nick);
        // Level 0 hides the VIP icon and uses the plain name colour; any other level, e.g. 5,
        // shows "ic_vip_5" and switches the name colour.
        if (member.getMemberLevel() == 0) {//普通用户
            mIvVipmember.setVisibility(View.GONE);
            tv_userName.setTextColor(mContext.getResources().getColor(R.color.color_1A1A1A));
        } else {//会员用户
            mIvVipmember.setVisibility(View.VISIBLE);
            tv_userName.setTextColor(mContext.getResources().getColor(R.color.color_FFC059));
            setMipmapByName(mIvVipmember,"ic_vip_" + member.getMemberLevel());//会员图标
        }

        // On-mic members always get the room_person_02 text label. The creator and manager flags
        // add the matching role image, and the creator flag is checked first, so a member with
        // both flags shows the owner image. Off the mic, only the role image can appear.
        if (AvRoomDataManager.get().isOnMic(member.getUid())) {
            if (member.isCreatorStatus()) {
                roomRolesImageView.setImageResource(R.mipmap.ic_room_owner_logo);
                roomRolesImageView.setVisibility(View.VISIBLE);

                managerLogo.setText(R.string.room_person_02);
                managerLogo.setVisibility(View.VISIBLE);
            } else if (member.isManagerStaus()) {
                roomRolesImageView.setImageResource(R.mipmap.ic_manager_logo);
                roomRolesImageView.setVisibility(View.VISIBLE);

                managerLogo.setText(R.string.room_person_02);
                managerLogo.setVisibility(View.VISIBLE);
            } else {
                managerLogo.setText(R.string.room_person_02);
                managerLogo.setVisibility(View.VISIBLE);
            }
        } else {
            if (member.isCreatorStatus()) {
                roomRolesImageView.setImageResource(R.mipmap.ic_room_owner_logo);
                roomRolesImageView.setVisibility(View.VISIBLE);
            } else if (member.isManagerStaus()) {
                roomRolesImageView.setImageResource(R.mipmap.ic_manager_logo);
                roomRolesImageView.setVisibility(View.VISIBLE);
            }
        }

        helper.setText(R.id.nick, member.getNick());

        ImageView avatar = helper.getView(R.id.avatar);
        ImageLoader.loadAvatar(mContext, member.getAvatar(), avatar);
        // The def_user values 2, 4 and 5 each map to their own badge image; any other value hides
        // the badge.
        if (member.getDef_user() == 2) {
            userRoleView.setImageResource(R.mipmap.ic_user_type_2);
            userRoleView.setVisibility(View.VISIBLE);
        } else if (member.getDef_user() == 4) {
            userRoleView.setImageResource(R.mipmap.ic_user_type_4);
            userRoleView.setVisibility(View.VISIBLE);
        } else if (member.getDef_user() == 5) {
            userRoleView.setImageResource(R.mipmap.ic_user_type_5);
            userRoleView.setVisibility(View.VISIBLE);
        } else {
            userRoleView.setVisibility(View.GONE);
        }
    }

    /**
     * Registration is tied to attaching, so events start flowing only once the adapter is placed
     * in a RecyclerView.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registerRoomEvent();
    }

    /**
     * Routes events by code. Codes 8, 6, 35 and 2 form one group. Codes 11 and 12 go to
     * dispatchMemberEvent, code 9 reports a manager change as online, and code 34 forwards a chat
     * message. Any other code is ignored. Calling this again overwrites the subscription field.
     */
    private void registerRoomEvent() {
        Log.e("registerRoomEvent====>", "IM");
        subscription = SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(roomEvent -> {
            if (roomEvent == null) {
                return;
            }
            int event = roomEvent.getEvent();
            if (roomEvent.getEvent() == 8 ||
                    roomEvent.getEvent() == 6
                    || event == 35 ||
                    roomEvent.getEvent() == 2) {
                // Event 2 means the current user was kicked: with a listener set, a current user
                // who is not the room owner gets onKicked. The list is left unchanged.
                if (roomEvent.getEvent() == 2 && listener != null) {
                    // When the current user is the owner, control falls through to the removal
                    // below instead.
                    if (!AvRoomDataManager.get().isOwner(CoreManager.getCore(IAuthCore.class).getCurrentUid())) {
                        listener.onKicked();
                        return;
                    }
                }
                // With no rows there is nothing to remove, so the event stops here; this also
                // skips the listener call for event 6.
                if(CollectionUtils.isEmpty(mData)){
                    return;
                }
                // Event 6 removes nothing and reports the account as offline through
                // onMemberManagerChanged. Events 8 and 35, and event 2 when it reaches here,
                // remove every row whose uid as a string equals the account; for example, uid 1024
                // matches account "1024".
                if (roomEvent.getEvent() == 6) {
                    dispatchOnlineChange(roomEvent.getAccount(), false);
                } else {
                    // Removing through the iterator avoids a ConcurrentModificationException and
                    // drops duplicates of the same uid in one pass.
                    ListIterator<OnlineChatMemberv2> iterator = mData.listIterator();
                    while (iterator.hasNext()) {
                        OnlineChatMemberv2 member = iterator.next();
                        if (member != null && Objects.equals(String.valueOf(member.getUid()), roomEvent.getAccount())) {
                            iterator.remove();
                        }
                    }
                    // A full refresh is used because the removed positions are not tracked; it
                    // runs even when nothing matched.
                    notifyDataSetChanged();
                }
            } else if (roomEvent.getEvent() == 11) {
                // dispatchMemberEvent derives online as event == 12, so this code reaches the
                // listener as offline.
                dispatchMemberEvent(roomEvent);
            } else if (event == 12) {
                dispatchMemberEvent(roomEvent);
            } else if (roomEvent.getEvent() == 9) {
                // Counterpart of event 6: the same callback, with online set to true.
                dispatchOnlineChange(roomEvent.getAccount(), true);
            } else if (event == 34) {
                dispatchMessage(roomEvent);
            }
        });
    }

    /**
     * Passes the adapter's own mData list. Any change the listener makes to it changes the rows,
     * but this adapter does not notify afterwards.
     */
    private void dispatchMessage(RoomEvent roomEvent) {
        if (listener != null) {
            listener.onChatMessage(roomEvent.getAccount(), mData, roomEvent.getChatRoomMessage());
        }
    }

    private void dispatchMemberEvent(RoomEvent roomEvent) {
        if (listener != null) {
            listener.onMemberOnlineChanged(roomEvent.getAccount(), roomEvent.getEvent() == 12, mData);
        }
    }

    /**
     * getIdentifier returns 0 when no mipmap has that name, and that 0 is passed straight to
     * setImageResource.
     */
    public void setMipmapByName(ImageView imageView,String resName) {
        int resid = mContext.getResources().getIdentifier(resName, "mipmap", mContext.getPackageName());
        imageView.setImageResource(resid);

    }

    private void dispatchOnlineChange(String account, boolean online) {
        if (listener != null) {
            listener.onMemberManagerChanged(account, online, mData);
        }
    }

    /**
     * The field is cleared after disposal, so later calls do nothing until registerRoomEvent runs
     * again.
     */
    public void unregisterRoomEvent() {
        if (subscription != null) {
            subscription.dispose();
            subscription = null;
        }
    }

    /**
     * The event lambda reads this field at the time of each event, so a listener set after
     * registration still receives later events.
     */
    public void setListener(OnlineEventListener listener) {
        this.listener = listener;
    }

    public interface OnlineEventListener {

        /**
         * online is true only for event 12 and false for event 11.
         */
        void onMemberOnlineChanged(String account, boolean online, List<OnlineChatMemberv2> data);

        /**
         * online is true for event 9 and false for event 6.
         */
        void onMemberManagerChanged(String account, boolean online, List<OnlineChatMemberv2> data);

        /**
         * 踢出房间
         */
        void onKicked();

        /**
         * Called for event 34 with the message carried by the event.
         */
        void onChatMessage(String account, List<OnlineChatMemberv2> data, ChatRoomMessage chatRoomMessage);
    }
}
