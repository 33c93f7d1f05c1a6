/*
 * Shows a list of anchor beans as rows with avatar, nickname and a follow icon, and sends taps on
 * the row or the icon to an optional listener. The bean list is the one passed in and is read at
 * bind time. onCreateViewHolder inflates a row and its holder looks up the three views once.
 * onBindViewHolder fills them and attaches fresh click handlers that carry the bean and its
 * position.
 */
package com.vellador.xxm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.utils.ImageLoader;
import com.zalbevia.home.HomeAnchorBean;

import java.util.List;

public class HotUserAdapter extends RecyclerView.Adapter<HotUserAdapter.HotUserViewHolder> {

    private Context context;
    private List<HomeAnchorBean> anchors;
    private OnHotUserClickListener listener;

    public HotUserAdapter(Context context, List<HomeAnchorBean> anchors) {
        this.context = context;
        this.anchors = anchors;
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so onBindViewHolder is only called, and only reads the
        // list, when it is non-null.
        return anchors == null ? 0 : anchors.size();
    }

    /**
     * The handlers read this field when tapped, so a listener set after binding still gets clicks,
     * and while it is null taps do nothing.
     */
    public void setOnUserClickListener(OnHotUserClickListener listener) {
        this.listener = listener;
    }

    @Override
    public HotUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_hot_user, parent, false);
        HotUserViewHolder viewHolder = new HotUserViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(HotUserViewHolder holder, final int position) {
        // The bean and bind-time position are captured as finals for the click handlers; if rows
        // move without a rebind, the position passed on can be stale.
        final HomeAnchorBean anchor = anchors.get(position);
        ImageLoader.loadAvatar(context, anchor.getUserAvatar(), holder.avatarView);
        holder.nameView.setText(anchor.getNick());
        //collectStatus: 1 已收藏
        if (anchor.getCollectStatus() == 1) {
            holder.followView.setVisibility(View.GONE);
        } else {
            // Both visibility and image are set again in this branch because a recycled holder may
            // still be GONE from a collected row.
            holder.followView.setVisibility(View.VISIBLE);
            holder.followView.setImageResource(R.mipmap.ic_home_hot_follow_user);
        }

        // Each bind installs new handlers, replacing those left from the holder's previous row.
        holder.followView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFollowClick(anchor, position);
                }
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(anchor, position);
                }
            }
        });
    }

    public class HotUserViewHolder extends RecyclerView.ViewHolder {

        private ImageView avatarView;
        private ImageView followView;
        private TextView nameView;

        public HotUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.view_user_head);
            followView = itemView.findViewById(R.id.iv_follow_state);
            nameView = itemView.findViewById(R.id.view_user_name);
        }
    }

    /**
     * Both callbacks get the bound bean and its adapter position at bind time.
     */
    public interface OnHotUserClickListener {
        void onFollowClick(HomeAnchorBean anchor, int position);
        void onItemClick(HomeAnchorBean anchor, int position);
    }
}
