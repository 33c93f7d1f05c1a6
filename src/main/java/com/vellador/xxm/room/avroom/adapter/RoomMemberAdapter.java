/*
 * Shows room members as rows of avatar, nick and gender icon, each with a remove control. The
 * adapter is the click listener for every row's remove view: binding stores the member in that
 * view's tag, and onClick reads it back and passes it to the member listener. The caller supplies
 * the list through setMembers.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.SquareImageView;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.bean.IMChatRoomMember;

import java.util.List;

public class RoomMemberAdapter extends RecyclerView.Adapter<RoomMemberAdapter.RoomMemberViewHolder> implements View.OnClickListener {

    private OnMemberClickListener clickListener;

    /**
     * Only swaps the reference; nothing is notified here, so the caller must refresh the
     * RecyclerView itself.
     */
    public void setMembers(List<IMChatRoomMember> members) {
        this.members = members;
    }

    private List<IMChatRoomMember> members;
    private Context context;

    public RoomMemberAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (members == null) {
            return 0;
        }
        return members.size();
    }

    /**
     * Only remove views are given this listener, so the tag is the member bound to that row; a
     * view with any other tag is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getTag() != null && v.getTag() instanceof IMChatRoomMember) {
            IMChatRoomMember member = (IMChatRoomMember) v.getTag();
            if (clickListener != null) {
                clickListener.onMemberClick(member);
            }
        }
    }

    public interface OnMemberClickListener {
        void onMemberClick(IMChatRoomMember member);
    }

    public List<IMChatRoomMember> getMembers() {
        return members;
    }

    @Override
    public RoomMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_room_normal, parent, false);

        return new RoomMemberViewHolder(view);
    }

    public void setClickListener(OnMemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public class RoomMemberViewHolder extends RecyclerView.ViewHolder {
        private SquareImageView avatarView;
        private TextView nickView;
        private TextView removeView;
        private ImageView genderView;

        public RoomMemberViewHolder(View itemView) {
            super(itemView);
            avatarView = (SquareImageView) itemView.findViewById(R.id.avatar);
            nickView = (TextView) itemView.findViewById(R.id.nick);
            removeView = (TextView) itemView.findViewById(R.id.remove_opration);
            genderView = (ImageView) itemView.findViewById(R.id.iv_gender);
        }
    }

    @Override
    public void onBindViewHolder(RoomMemberViewHolder holder, int position) {
        // No null check: a null entry at this position would fail on getNick.
        IMChatRoomMember member = members.get(position);

        holder.nickView.setText(member.getNick());
        // Rebinding overwrites the tag, so a recycled row reports the member it currently shows.
        holder.removeView.setTag(member);
        holder.removeView.setOnClickListener(this);
        Drawable drawable;
        // Only a gender of 1 gets the first icon; every other value, including 0, gets the second.
        if (member.getGender() == 1) {
            drawable = context.getResources().getDrawable(R.drawable.ic_gender_1);
        } else {
            drawable = context.getResources().getDrawable(R.drawable.ic_gender_2);
        }
        holder.genderView.setBackground(drawable);
        ImageLoader.loadSquareAvatar(context, member.getAvatar(), holder.avatarView);
    }
}
