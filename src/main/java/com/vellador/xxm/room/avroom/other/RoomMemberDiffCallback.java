/*
 * Tells DiffUtil how two lists of chat-room members differ: a member is the same item when the
 * account matches, and unchanged when both account and nick match.
 */
package com.vellador.xxm.room.avroom.other;

import androidx.recyclerview.widget.DiffUtil;

import com.zalbevia.bean.IMChatRoomMember;

import java.util.List;
import java.util.Objects;

public class RoomMemberDiffCallback extends DiffUtil.Callback {
    private List<IMChatRoomMember> oldList;
    private List<IMChatRoomMember> newList;

    public RoomMemberDiffCallback(List<IMChatRoomMember> oldList, List<IMChatRoomMember> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getNewListSize() {
        // A null list counts as empty, so DiffUtil never asks for items from it.
        return newList == null ? 0 : newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList == null ? 0 : oldList.size();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        IMChatRoomMember oldItem = oldList.get(oldItemPosition);
        IMChatRoomMember newItem = newList.get(newItemPosition);
        // Only account and nick are compared, so a change in any other member field is not
        // reported as a content change; Objects.equals lets either value be null.
        return Objects.equals(oldItem.getAccount(), newItem.getAccount()) && Objects.equals(oldItem.getNick(), newItem.getNick());
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return Objects.equals(oldList.get(oldItemPosition).getAccount(), newList.get(newItemPosition).getAccount());
    }
}
