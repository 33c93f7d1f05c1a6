/*
 * Builds the Msg tab from a layout with four list entries and a child RecentContactsFragment from
 * the NIM UI kit. onViewCreated wires the entries to onClick, which opens BaseHomeMsgListActivity
 * with a list key, and attaches the shared callback to the child fragment. Through that callback
 * the child reports unread totals to showUnread and opens P2P chats on tap. It also asks for the
 * preview text of custom and voice messages.
 */
package com.vellador.xxm.ui.message.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lannolio.live.R;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.recent.RecentContactsCallback;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.vellador.xxm.ui.message.activity.BaseHomeMsgListActivity;
import com.zalbevia.im.custom.bean.CustomAttachment;
import com.zalbevia.im.custom.bean.NoticeAttachment;
import com.zalbevia.im.custom.bean.RedPacketAttachment;

/**
 * The Msg tab: the ways into the friend, follow, fans and black lists, and the recent private
 * conversations of the IM account with their unread counts; a conversation opens its P2P chat.
 */
public class NewMsgFragment extends Fragment implements View.OnClickListener {

    private RecentContactsFragment recentContactsFragment;
    private TextView unreadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_new_msg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unreadView = view.findViewById(R.id.tv_msg_unread);
        view.findViewById(R.id.msg_entry_friend).setOnClickListener(this);
        view.findViewById(R.id.msg_entry_follow).setOnClickListener(this);
        view.findViewById(R.id.msg_entry_fans).setOnClickListener(this);
        view.findViewById(R.id.msg_entry_black).setOnClickListener(this);

        // After a recreation the child fragment manager brings back the child in its container, so
        // a new one is only added when none is found.
        recentContactsFragment = (RecentContactsFragment) getChildFragmentManager().findFragmentById(R.id.msg_recent_container);
        if (recentContactsFragment == null) {
            recentContactsFragment = new RecentContactsFragment();
            // commitNow attaches the child before onViewCreated returns rather than on a later
            // frame.
            getChildFragmentManager().beginTransaction().add(R.id.msg_recent_container, recentContactsFragment).commitNow();
        }
        // Set on every view creation, because a restored child is a new object that has not been
        // given the callback.
        recentContactsFragment.setCallback(callback);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The tab is shown again after messages may have arrived for another login.
        if (!hidden && recentContactsFragment != null) {
            recentContactsFragment.requestMessages(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.msg_entry_friend) {
            // Each entry sends only a key; BaseHomeMsgListActivity decides which list to show from
            // it.
            BaseHomeMsgListActivity.start(getActivity(), "friend");
        } else if (id == R.id.msg_entry_follow) {
            BaseHomeMsgListActivity.start(getActivity(), "follow");
        } else if (id == R.id.msg_entry_fans) {
            BaseHomeMsgListActivity.start(getActivity(), "fans");
        } else if (id == R.id.msg_entry_black) {
            BaseHomeMsgListActivity.start(getActivity(), "black_list");
        }
    }

    private void showUnread(int unreadCount) {
        // Guards against a count reported before onViewCreated has found the view.
        if (unreadView == null) {
            return;
        }
        // A count of 0 hides the badge but still writes its text; a count of 3 shows it with the
        // msg_unread_count text formatted with 3.
        unreadView.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        unreadView.setText(getString(R.string.msg_unread_count, unreadCount));
    }

    private final RecentContactsCallback callback = new RecentContactsCallback() {
        @Override
        public void onRecentContactsLoaded() {
        }

        @Override
        public void onUnreadCountChange(int unreadCount) {
            showUnread(unreadCount);
        }

        @Override
        public void onItemClick(RecentContact recent) {
            // Only one-to-one sessions open a chat; taps on any other session type do nothing.
            if (recent.getSessionType() == SessionTypeEnum.P2P) {
                NimUIKit.startP2PSession(getActivity(), recent.getContactId());
            }
        }

        /** The preview of a custom message, by its kind, as PrivateMessageDialog words it. */
        @Override
        public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
            if (attachment instanceof CustomAttachment) {
                CustomAttachment custom = (CustomAttachment) attachment;
                // The kind comes from getFirst. Kinds 3 and 14 share one text, as do 21 and 70.
                // Any kind not listed gets null, as does any attachment that is neither custom nor
                // audio.
                switch (custom.getFirst()) {
                    case 6:
                        return getString(R.string.msg_type_online);
                    case 3:
                    case 14:
                        return getString(R.string.msg_type_gift);
                    case 10:
                        // Kind 10 gives the notice's own title, or null when the attachment isn't
                        // a NoticeAttachment.
                        return attachment instanceof NoticeAttachment ? ((NoticeAttachment) attachment).getTitle() : null;
                    case 11:
                        RedPacketAttachment packet = attachment instanceof RedPacketAttachment ? (RedPacketAttachment) attachment : null;
                        // Without red-packet details the generic text is used. Otherwise the
                        // packet name sits between two text pieces, so a packet named "Lucky"
                        // reads as the first piece, then "Lucky", then the second.
                        if (packet == null || packet.getRedPacketInfo() == null) {
                            return getString(R.string.msg_type_redpacket);
                        }
                        return getString(R.string.msyg_type_redpacket_01) + packet.getRedPacketInfo().getPacketName() + getString(R.string.msyg_type_redpacket_02);
                    case 13:
                        return getString(R.string.msyg_type_lottery);
                    case 20:
                        return getString(R.string.msyg_type_invate);
                    case 21:
                    case 70:
                        return getString(R.string.activity_invitation);
                    default:
                        return null;
                }
            } else if (attachment instanceof AudioAttachment) {
                return getString(R.string.msyg_type_voice);
            }
            return null;
        }

        @Override
        public String getDigestOfTipMsg(RecentContact recent) {
            // Tip messages get no custom preview.
            return null;
        }
    };
}
