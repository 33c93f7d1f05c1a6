// Stand-in for the NetEase IM UI kit: the recent conversations list, built in code, kept current by the IM client's recent-contact events.
package com.netease.nim.uikit.recent;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.NimUserInfoCache;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Rows are built in code and show only a name, digest, time and unread count. The kit's fragment
 * inflates its own layout, shows avatars and offers a long-press menu to delete or pin a
 * conversation; this stub has none of these.
 */
public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> items = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecentContactsCallback callback;
    private RecyclerView list;
    private TextView emptyText;
    private final RecyclerView.Adapter<RowHolder> adapter = new RecyclerView.Adapter<RowHolder>() {
        @Override
        public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RowHolder(parent);
        }

        @Override
        public void onBindViewHolder(RowHolder holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };

    private final Observer<List<RecentContact>> changed = recents -> {
        for (RecentContact r : recents) {
            remove(r.getContactId(), r.getSessionType());
            items.add(r);
        }
        sortAndShow();
    };

    private final Observer<RecentContact> deleted = r -> {
        remove(r.getContactId(), r.getSessionType());
        sortAndShow();
    };

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyText = new TextView(inflater.getContext());
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText("—");
        root.addView(emptyText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(changed, true);
        observe.observeRecentContactDeleted(deleted, true);
        requestMessages(false);
    }

    @Override
    public void onDestroyView() {
        MsgServiceObserve observe = NIMClient.getService(MsgServiceObserve.class);
        observe.observeRecentContact(changed, false);
        observe.observeRecentContactDeleted(deleted, false);
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    /** Reloads the list from the IM client, at once or a moment later. */
    public void requestMessages(boolean delay) {
        handler.removeCallbacksAndMessages(null);
        Runnable load = () -> NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(
                new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> result, Throwable exception) {
                        items.clear();
                        if (result != null) {
                            items.addAll(result);
                        }
                        sortAndShow();
                        if (callback != null) {
                            callback.onRecentContactsLoaded();
                        }
                    }
                });
        if (delay) {
            handler.postDelayed(load, 250);
        } else {
            load.run();
        }
    }

    public List<RecentContact> getItems() {
        return Collections.unmodifiableList(items);
    }

    private void remove(String contactId, SessionTypeEnum type) {
        for (int i = items.size() - 1; i >= 0; i--) {
            RecentContact r = items.get(i);
            if (r.getContactId().equals(contactId) && r.getSessionType() == type) {
                items.remove(i);
            }
        }
    }

    private void sortAndShow() {
        // Conversations are ordered by time alone, newest first. The kit's fragment puts
        // conversations tagged as pinned ahead of the rest before it compares times.
        Collections.sort(items, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        if (list == null) {
            return;
        }
        adapter.notifyDataSetChanged();
        emptyText.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = 0;
        for (RecentContact r : items) {
            unread += r.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }

    private String digestOf(RecentContact r) {
        if (r.getMsgType() == MsgTypeEnum.text) {
            return r.getContent();
        }
        if (r.getMsgType() == MsgTypeEnum.tip) {
            String s = callback == null ? null : callback.getDigestOfTipMsg(r);
            return s == null ? r.getContent() : s;
        }
        if (r.getAttachment() != null && callback != null) {
            String s = callback.getDigestOfAttachment(r, r.getAttachment());
            if (s != null) {
                return s;
            }
        }
        return r.getMsgType() == MsgTypeEnum.image ? "[image]" : "[" + r.getMsgType() + "]";
    }

    private final class RowHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView digest;
        final TextView time;
        final TextView unread;
        RecentContact recent;

        RowHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, parent.getResources().getDisplayMetrics());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LinearLayout texts = new LinearLayout(parent.getContext());
            texts.setOrientation(LinearLayout.VERTICAL);
            name = new TextView(parent.getContext());
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            digest = new TextView(parent.getContext());
            digest.setSingleLine(true);
            texts.addView(name);
            texts.addView(digest);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            LinearLayout side = new LinearLayout(parent.getContext());
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(parent.getContext());
            unread = new TextView(parent.getContext());
            unread.setTextColor(Color.RED);
            side.addView(time);
            side.addView(unread);
            row.addView(side);
            row.setOnClickListener(v -> {
                if (recent == null) {
                    return;
                }
                if (callback != null) {
                    callback.onItemClick(recent);
                } else if (recent.getSessionType() == SessionTypeEnum.P2P) {
                    NimUIKit.startP2PSession(v.getContext(), recent.getContactId());
                }
            });
        }

        void bind(RecentContact r) {
            recent = r;
            name.setText(NimUserInfoCache.getInstance().getUserDisplayName(r.getContactId()));
            if (NimUserInfoCache.getInstance().getUserInfo(r.getContactId()) == null) {
                // an unknown contact's profile is fetched, then its row shows the name
                NimUserInfoCache.getInstance().getUserInfoFromRemote(r.getContactId(), new RequestCallbackWrapper<NimUserInfo>() {
                    @Override
                    public void onResult(int code, NimUserInfo info, Throwable exception) {
                        if (recent == r) {
                            name.setText(NimUserInfoCache.getInstance().getUserDisplayName(r.getContactId()));
                        }
                    }
                });
            }
            digest.setText(digestOf(r));
            time.setText(r.getTime() == 0 ? "" : TimeUtil.getTimeShowString(r.getTime()));
            unread.setText(r.getUnreadCount() > 0 ? String.valueOf(r.getUnreadCount()) : "");
        }
    }
}
