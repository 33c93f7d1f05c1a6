/*
 * Shows the members who can be invited to a room and keeps the list in step with live room events.
 * On attach it subscribes to the chat-room event stream: some event codes remove every entry with
 * the event's account, and code 34 looks the member up in AvRoomDataManager and appends it through
 * a DiffUtil update. Callers fill the list with setNewData or addMembers. Each removal or
 * event-driven addition reports the new size to the count listener. Rows show avatar, nick and a
 * gender icon read from the NIM user cache, or fetched remotely when the cache misses, and a row
 * tap hands its member to the invite listener.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.room.avroom.other.RoomMemberDiffCallback;
import com.lannolio.live.utils.ImageLoader;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.pelridor.erban.libcommon.utils.CollectionUtils;
import com.zalbevia.bean.IMChatRoomMember;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RoomEvent;
import com.zalbevia.manager.SocketHandleMsgManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

public class InviteListAdapter extends RecyclerView.Adapter<InviteListAdapter.MemberViewHolder> {

    /**
     * setNewData and updateMembersWithDiff can replace this with the caller's own list, which the
     * event handlers then edit in place.
     */
    private List<IMChatRoomMember> members;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Created in onAttachedToRecyclerView; only releaseSubscription disposes of it, so the owner
     * must call that when the list goes away.
     */
    private Disposable disposable;

    private OnCountChangedListener countListener;
    private OnInviteClickListener inviteClickListener;

    public InviteListAdapter(Context context, OnInviteClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        inviteClickListener = listener;
        // Starts empty so getItemCount and the event handlers work before any data is set.
        if (members == null) {
            members = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return members != null ? members.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Each attach replaces the stored Disposable with a new subscription, and removals and
        // additions are applied to the list in the order the events arrive.
        disposable = SocketHandleMsgManager.get().getChatRoomEventObservable().subscribe(new Consumer<RoomEvent>() {
            @Override
            public void accept(RoomEvent roomEvent) throws Exception {
                if (roomEvent == null) {
                    return;
                }
                int type = roomEvent.getEvent();
                // these events drop the member from the invite list
                if (roomEvent.getEvent() == 8 || roomEvent.getEvent() == 6
                        || type == 35 || roomEvent.getEvent() == 2) {
                    // With nothing to remove, the method returns without notifying or calling the
                    // count listener.
                    if (CollectionUtils.isEmpty(members)) {
                        return;
                    }

                    // Iterator removal drops every entry with the matching account, duplicates
                    // included, without a ConcurrentModificationException; null entries are
                    // skipped and kept.
                    for (ListIterator<IMChatRoomMember> it = members.listIterator(); it.hasNext(); ) {
                        IMChatRoomMember chatRoomMember = it.next();
                        if (chatRoomMember == null) {
                            continue;
                        }
                        if (Objects.equals(chatRoomMember.getAccount(), roomEvent.getAccount())) {
                            it.remove();
                        }
                    }

                    // Sent even when no account matched, so any of these events redraws the whole
                    // list.
                    notifyDataSetChanged();

                    if (countListener != null) {
                        countListener.onCountChanged(getItemCount());
                    }
                } else if (type == 34) {
                    // this event adds the member to the invite list
                    handleRoomEvent(roomEvent);
                }
            }
        });
    }

    /**
     * An empty or null list is ignored, so this can never clear what is shown; otherwise the given
     * list replaces the current one.
     */
    public void setNewData(List<IMChatRoomMember> data) {
        if (CollectionUtils.isEmpty(data)) {
            return;
        }
        members = data;
        notifyDataSetChanged();
    }

    /**
     * Clearing the field makes a second call do nothing.
     */
    public void releaseSubscription() {
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberViewHolder(inflater.inflate(R.layout.room_invite_list_item_layout, parent, false));
    }

    /**
     * Skips an account that AvRoomDataManager has no member for, or that is already listed.
     * Example: an event for an account not yet in a list of 3 appends one member, so the listener
     * gets 4.
     */
    private void handleRoomEvent(RoomEvent roomEvent) {
        IMChatRoomMember chatRoomMember = AvRoomDataManager.get().getChatRoomMember(roomEvent.getAccount());
        if (chatRoomMember == null) {
            return;
        }
        if (!CollectionUtils.isEmpty(members)) {
            for (IMChatRoomMember member : members) {
                if (Objects.equals(member.getAccount(), chatRoomMember.getAccount())) {
                    return;
                }
            }
        }

        List<IMChatRoomMember> result = new ArrayList<>(1);
        result.add(chatRoomMember);
        updateMembersWithDiff(result);

        if (countListener != null) {
            countListener.onCountChanged(getItemCount());
        }
    }

    /**
     * Appends without checking for accounts already in the list and, unlike the event paths, does
     * not call the count listener.
     */
    public void addMembers(List<IMChatRoomMember> chatRoomMemberList) {
        if (CollectionUtils.isEmpty(chatRoomMemberList)) {
            return;
        }
        if (members == null) {
            members = new ArrayList<>();
        }
        members.addAll(chatRoomMemberList);
        notifyDataSetChanged();
    }

    /**
     * When the list is empty the given list becomes the backing list; otherwise its entries are
     * appended and the change is found with DiffUtil.
     */
    public void updateMembersWithDiff(List<IMChatRoomMember> newMembers) {
        if (CollectionUtils.isEmpty(members)) {
            members = newMembers;
            notifyItemRangeChanged(0, newMembers.size());
        } else {
            // The snapshot is needed because the next line grows members itself; without it both
            // diff arguments would be the same list and no change would be dispatched.
            List<IMChatRoomMember> oldMembers = new ArrayList<>(members);
            members.addAll(newMembers);
            // The second argument turns on move detection; RoomMemberDiffCallback decides what
            // counts as the same item.
            DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RoomMemberDiffCallback(oldMembers, members), true);
            result.dispatchUpdatesTo(this);
        }
    }

    public List<IMChatRoomMember> getMembers() {
        return members;
    }


    @Override
    public void onBindViewHolder(MemberViewHolder holder, int position) {
        // A null entry leaves the recycled row showing whatever it last held.
        IMChatRoomMember data = members.get(position);
        if (data == null) {
            return;
        }
        NimUserInfo userInfo = NimUserInfoCache.getInstance().getUserInfo(data.getAccount());
        ImageView genderView = holder.genderView;

        // On a cache miss the gender view is filled later from the remote callback; if no user
        // info comes back, the view is left unchanged.
        if (userInfo == null) {
            NimUserInfoCache.getInstance().getUserInfoFromRemote(data.getAccount(), new RequestCallbackWrapper<NimUserInfo>() {
                @Override
                public void onResult(int i, NimUserInfo nimUserInfo, Throwable throwable) {
                    if (nimUserInfo != null) {
                        // Male and female pick an icon; any other gender hides the view.
                        if (nimUserInfo.getGenderEnum() == GenderEnum.MALE) {
                            genderView.setVisibility(View.VISIBLE);
                            genderView.setImageResource(R.drawable.icon_home_page_male);
                        } else if (nimUserInfo.getGenderEnum() == GenderEnum.FEMALE) {
                            genderView.setVisibility(View.VISIBLE);
                            genderView.setImageResource(R.drawable.icon_home_page_female);
                        } else {
                            genderView.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            if (userInfo.getGenderEnum() == GenderEnum.MALE) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.drawable.icon_home_page_male);
            } else if (userInfo.getGenderEnum() == GenderEnum.FEMALE) {
                genderView.setVisibility(View.VISIBLE);
                genderView.setImageResource(R.drawable.icon_home_page_female);
            } else {
                genderView.setVisibility(View.GONE);
            }
        }


        ImageLoader.loadAvatar(context, data.getAvatar(), holder.avatarView);
        holder.nameView.setText(data.getNick());
        // The lambda captures the member bound here, so a tap reports the member shown at bind
        // time.
        holder.itemView.setOnClickListener(v -> {
            if (inviteClickListener != null) {
                inviteClickListener.onInviteClick(data);
            }
        });

    }

    public void setCountListener(OnCountChangedListener listener) {
        countListener = listener;
    }

    /**
     * Looks up avatar, gender and name views once per inflated row.
     */
    static class MemberViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView nameView;
        private ImageView genderView;

        MemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.iv_avatar);
            genderView = (ImageView) itemView.findViewById(R.id.sex);
            nameView = (TextView) itemView.findViewById(R.id.tv_member_name);
        }
    }

    /**
     * Gets the list size after event-driven changes.
     */
    public interface OnCountChangedListener {
        void onCountChanged(int count);
    }

    /**
     * Gets the member whose row was tapped.
     */
    public interface OnInviteClickListener {
        void onInviteClick(IMChatRoomMember data);
    }
}
