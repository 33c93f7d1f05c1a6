/*
 * Lists the people the current user follows in a RecyclerView and reports a tapped one through the
 * public onSendListener field, which the host sets. onViewCreated posts one request for the first
 * page of up to 100 entries. A successful reply replaces the shared friends list and refreshes the
 * adapter, which reads that same list for its count and rows. Replies that fail or carry no data
 * leave the list unchanged.
 */
package com.vellador.xxm.ui.shop.dressup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.UriProvider;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.user.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The give screen's page of people I follow: tapping one hands their uid and nick to onSendListener. */
public class GiveFriendFragment extends Fragment {

    public interface OnSendListener {
        void onSend(String targetUid, String targetName);
    }

    /**
     * May be null and is read on each tap, so it can be set or replaced after the list is shown.
     */
    public OnSendListener onSendListener;
    /**
     * FriendAdapter reads this by index, so every change to it has to be followed by a
     * notifyDataSetChanged, as the reply handler does.
     */
    private final List<UserInfo> friends = new ArrayList<>();
    private final FriendAdapter adapter = new FriendAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_friend_list, container, false);
        RecyclerView list = root.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Map<String, String> params = CommonParams.getDefaultParams();
        params.put("uid", String.valueOf(CoreManager.getCore(IAuthCore.class).getCurrentUid()));
        // A single page of 100 is fetched; no further pages are requested here.
        params.put("pageNo", "1");
        params.put("pageSize", "100");
        HttpClient.getInstance().post(UriProvider.getFollowingList(), params,
                new HttpClient.ResultCallback<ServiceResult<List<UserInfo>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<UserInfo>> response) {
                        if (response != null && response.isSuccess() && response.getData() != null) {
                            friends.clear();
                            friends.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private class FriendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Converts 12 dp to pixels, for example 36 px on a density-3 screen, and applies it on
            // all four sides.
            int pad = (int) (12 * parent.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserInfo friend = friends.get(position);
            ((TextView) holder.itemView).setText(friend.getNick());
            // The listener is set on every bind and captures that row's friend, so a recycled row
            // reports the user it currently shows; the uid goes out as a string.
            holder.itemView.setOnClickListener(v -> {
                if (onSendListener != null) {
                    onSendListener.onSend(String.valueOf(friend.getUid()), friend.getNick());
                }
            });
        }

        @Override
        public int getItemCount() {
            return friends.size();
        }
    }
}
