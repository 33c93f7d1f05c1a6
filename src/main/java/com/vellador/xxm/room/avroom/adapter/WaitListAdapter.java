/*
 * Shows the queue waiting for the mic, followed by one footer row. Each queue row can swipe open
 * to reveal delete and hold-on actions, which report the row position and user id to the listener.
 * Whether the viewer is a guest is decided once in the constructor from the current uid; guests
 * get rows with both actions hidden and swiping locked. Rows also show the queue number, avatar,
 * nick, ID and an ID-level icon, and color the nick by member level.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.lannolio.live.R;
import com.vellador.xxm.room.jewelbox.model.ApplyMicrophoneModel;
import com.vellador.xxm.ui.common.widget.CircleImageView;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;

import java.util.ArrayList;
import java.util.List;

public class WaitListAdapter extends RecyclerView.Adapter {
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<ApplyMicrophoneModel.WaitListBean> waitList = new ArrayList<>();
    /**
     * Keyed by ID number, it keeps each row's swipe open or closed state when rows are recycled.
     */
    private final ViewBinderHelper viewBinder = new ViewBinderHelper();

    private Context context;
    private LayoutInflater inflater;
    /**
     * Read once, so a role change while the adapter lives is not reflected.
     */
    private boolean isGuest;
    private Long currentUid;
    private OnWaitItemClickListener listener;


    public WaitListAdapter(Context context, List<ApplyMicrophoneModel.WaitListBean> list) {
        this.context = context;
        this.waitList = list;
        inflater = LayoutInflater.from(context);

        currentUid = CoreManager.getCore(IAuthCore.class).getCurrentUid();
        AvRoomDataManager.get().isOwner(currentUid);
        isGuest =  AvRoomDataManager.get().isGuess(currentUid+"") ;
    }

    @Override
    public int getItemCount() {
        // A null list shows nothing at all, not even the footer.
        if (null == waitList) {
            return 0;
        }
        // One extra slot for the footer: 3 waiting users give a count of 4.
        return waitList.size() +1;
    }


    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the footer at the last position, type 1 a queue row; with 3 users, position
        // 3 is the footer.
        return position == waitList.size() ? 2 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof WaitItemViewHolder) {
            WaitItemViewHolder waitHolder = (WaitItemViewHolder) holder;
            // The footer holder fails the instanceof check above, and this guard stops an index
            // past the list.
            if (waitList == null || position < 0 || position >= waitList.size()) {
                return;
            }
            ApplyMicrophoneModel.WaitListBean waitItem = waitList.get(position);
            // Binding before bindData restores this item's saved swipe state.
            viewBinder.bind(waitHolder.swipeLayout, waitItem.getErbanNo() + "");
            waitHolder.bindData(waitItem);
        }

    }

    /**
     * 列表item与footer分开
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates a queue row; any other type inflates the footer.
        if (viewType == 1) {
            View view  = inflater.inflate(R.layout.item_wheat_row_mode, parent, false);
            return new WaitItemViewHolder(view);
        } else {
         View view =   inflater.inflate(R.layout.item_wheat_row_mode_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }


    /**
     * The level is appended to a fixed prefix: level 3 gives "ic_erban_no_level_03", and level 12
     * gives "ic_erban_no_level_012". If no drawable has that name, getIdentifier returns 0.
     */
    public void setLevelIcon(ImageView imageView, int level) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier("ic_erban_no_level_0" + level, "drawable", context.getPackageName());
        imageView.setImageResource(resId);
    }


    /**
     * Holds one queue row; swipeLayout and frontSwipeLayout are looked up from the same view id.
     */
    private class WaitItemViewHolder extends RecyclerView.ViewHolder {
        private SwipeRevealLayout swipeLayout;
        private View deleteLayout;
        private TextView numberView;//等待位排在序号
        private CircleImageView avatarView;
        private TextView nickView;
        private TextView erbanIdView;
        private ImageView levelView;
        private SwipeRevealLayout frontSwipeLayout;
        private LinearLayout holdOnLayout;

        public WaitItemViewHolder(View itemView) {
            super(itemView);
            swipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);
            itemView.findViewById(R.id.front_layout);
            deleteLayout = itemView.findViewById(R.id.delete_layout);
            numberView = itemView.findViewById(R.id.tv_number);
            nickView = itemView.findViewById(R.id.nickname);
            erbanIdView = itemView.findViewById(R.id.tv_erban_id);
            levelView = itemView.findViewById(R.id.iv_erbanNoLevel);
            avatarView = itemView.findViewById(R.id.avatar);
            frontSwipeLayout = itemView.findViewById(R.id.swipe_layout);
            holdOnLayout = itemView.findViewById(R.id.ll_hold_on_wheat);
        }

        public void bindData(final ApplyMicrophoneModel.WaitListBean item) {
            // The hiding is not undone in an else branch, which is consistent because isGuest is
            // fixed for the adapter.
            if (isGuest) {
                deleteLayout.setVisibility(View.GONE);
                holdOnLayout.setVisibility(View.GONE);
                frontSwipeLayout.setLockDrag(true);
            }

            // getAdapterPosition is read when the tap happens, so it reflects the row's current
            // place in the list.
            deleteLayout.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(getAdapterPosition(), item.getUid());
                }
            });

            //抱麦
            holdOnLayout.setOnClickListener(view -> {
                if(listener!=null){
                    listener.onItemClickWithNick(getAdapterPosition(),item.getUid(),item.getNick());
                }
            });
            //展示序号
            numberView.setText(getPosition() + 1 + "");
            //头像
            ImageLoader.loadAvatarWithPlaceholder(context, item.getAvatar(), avatarView,
                    R.drawable.ic_default_circle_avatar);
            //昵称
            nickView.setText(item.getNick());
            //ID号
            erbanIdView.setText("ID:" + item.getErbanNo());
            //ID号等级
            levelView.setVisibility(View.VISIBLE);
            // A level above zero turns the ID highlight color and shows the level icon; zero or
            // below uses the placeholder color and hides the icon.
            if (item.getErbanNoLevel() > 0) {
                erbanIdView.setTextColor(context.getResources().getColor(R.color.dk_color_FEEA56));
                setLevelIcon(levelView, item.getErbanNoLevel());
            } else {
                erbanIdView.setTextColor(context.getResources().getColor(R.color.text_placeholder));
                levelView.setVisibility(View.GONE);
            }


            //根据会员等级设置昵称颜色
            if (item.getMemberLevelNew()==0){
                // Member level 0 keeps the plain nick color; any other value, negative included,
                // uses the highlight color.
                nickView.setTextColor(context.getResources().getColor(R.color.color_3e3e3e));
            }else {
                nickView.setTextColor(context.getResources().getColor(R.color.color_FFC059));
            }


        }

    }

    /**
     * The footer row's views are not bound to any data.
     */
    private class FooterViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rlFooter;

        public FooterViewHolder(View itemView) {
            super(itemView);
            rlFooter = itemView.findViewById(R.id.rl_footer);
        }
    }

    public void setListener(OnWaitItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * onItemClick comes from the delete action; onItemClickWithNick comes from hold-on and also
     * carries the nick.
     */
    public interface OnWaitItemClickListener {
        void onItemClick(int pos, long uid);

        void onItemClickWithNick(int pos, long uid,String nick);
    }
}
