/*
 * Shows the player's local music list in a recycler view, with a count label and an empty-state
 * panel, and narrows it with a search box. loadLocalMusic pulls the list from the player core and
 * rebuilds the adapter; initViews calls it once, and the text watcher calls it again whenever the
 * box is cleared. Non-empty input is delayed through LocalSearchHandler, which asks the player
 * core for a single match and puts it into the shared localMusicList. Player-core events redraw
 * the adapter during playback or swap in a new list, and the seek bar listener passes its progress
 * on as volume.
 */
package com.vellador.xxm.room.audio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.room.audio.activity.LocalMusicListActivity;
import com.vellador.xxm.room.audio.adapter.LocalMusicAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomKickOutEvent;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.im.login.IIMLoginClient;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerCoreClient;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;
import com.zalbevia.room.IRoomCoreClient;

import java.util.List;

public class MusicLocalFragment extends BaseMvpFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * These four views are package-private so that MusicLocalFragment_ViewBinding can assign them,
     * and its unbind sets them back to null.
     */
    LinearLayout emptyBg;
    RecyclerView recyclerView;
    TextView listNumber;
    EditText searchEdit;
    /**
     * The reference passed to the adapter's setData; it is cleared in place before each reload and
     * search.
     */
    private List<LocalMusicInfo> localMusicList;
    private LocalMusicAdapter localAdapter;

    /**
     * Stores the given URL in the fragment's arguments under the key imgBgUrl.
     */
    public static Fragment newInstance(String imgBgUrl) {
        Bundle bundle = new Bundle();
        Fragment fragment = new MusicLocalFragment();
        bundle.putString("imgBgUrl", imgBgUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Each call clears the old list in place, then replaces the reference with a fresh list from
     * the player core and creates a new adapter and layout manager, so earlier adapter state is
     * discarded.
     */
    private void loadLocalMusic() {
        if (localMusicList != null) {
            localMusicList.clear();
        }
        localMusicList = CoreManager.getCore(IPlayerCore.class).requestPlayerListLocalMusicInfos();
        localAdapter = new LocalMusicAdapter(getContext());
        localAdapter.setData(localMusicList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(localAdapter);
        localAdapter.notifyDataSetChanged();
        // The label is prefix string + count + suffix string; for 12 tracks it reads prefix + "12"
        // + suffix, while a null or empty list shows "0", hides the list and shows the empty
        // panel.
        if (localMusicList == null || localMusicList.size() == 0) {
            listNumber.setText(getContext().getString(R.string.music_all_number) + "0" + getContext().getString(R.string.music_item));
            recyclerView.setVisibility(View.GONE);
            emptyBg.setVisibility(View.VISIBLE);
        } else {
            listNumber.setText(getContext().getString(R.string.music_all_number) + localMusicList.size() + getContext().getString(R.string.music_item));
            recyclerView.setVisibility(View.VISIBLE);
            emptyBg.setVisibility(View.GONE);
        }
        CoreManager.getCore(IPlayerCore.class).getCurrent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_music_list;
    }

    @Override
    public void initViews() {
        // The watcher is attached before the first load, so any later text change in the box goes
        // through afterTextChanged.
        searchEdit.addTextChangedListener(searchWatcher);
        loadLocalMusic();
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed search and detaches the watcher before the base teardown, so a
        // queued message cannot update views after they are released.
        searchHandler.removeMessages(0);
        searchEdit.removeTextChangedListener(searchWatcher);

        super.onDestroyView();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onCurrentMusicUpdate(LocalMusicInfo currentMusicInfo) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every progress change is sent as volume, whether or not the user moved the bar, since
        // fromUser is not checked.
        CoreManager.getCore(IPlayerCore.class).seekVolume(progress);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that constructs the fragment.
     */
    private Handler searchHandler = new LocalSearchHandler();
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            com.netease.nim.uikit.common.util.log.LogUtil.i("afterTextChanged", s.toString());
            // Every edit cancels any queued search with what 0, so typing "a" then "ab" quickly
            // leaves only the "ab" search to run.
            searchHandler.removeMessages(0);
            if (localMusicList != null) {
                localMusicList.clear();
            }
            if (localAdapter != null) {
                localAdapter.setData(null);
                localAdapter.notifyDataSetChanged();
            }
            // An empty box reloads the full list through loadLocalMusic, which also rebuilds the
            // adapter.
            if (StringUtil.isEmpty(s.toString())) {
                loadLocalMusic();
            } else {
                showLoading();
                // search is run after the input has been idle for 800 ms
                Message msg = Message.obtain();
                msg.what = 0;
                msg.obj = s.toString();
                searchHandler.sendMessageDelayed(msg, 800);
            }
        }
    };

    /**
     * Called through the binding's click listener; only the add button in the empty panel opens
     * LocalMusicListActivity.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.empty_layout_music_add) {
            LocalMusicListActivity.start(getContext());
        }
    }

    /**
     * The player-core lookup returns at most one track, so on a match the list holds exactly that
     * track. With no match, the list stays as the watcher cleared it and the label reads 0;
     * msg.what is not checked here.
     */
    private class LocalSearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String key = (String) msg.obj;
            LocalMusicInfo localMusicInfo = CoreManager.getCore(IPlayerCore.class).requestLocalMusicInfo(key);
            if (localAdapter != null) {
                if (localMusicInfo != null) {
                    localMusicList.clear();
                    localMusicList.add(localMusicInfo);
                    localAdapter.setData(localMusicList);
                    localAdapter.notifyDataSetChanged();
                }
            }
            if (localMusicList == null || localMusicList.size() == 0) {
                listNumber.setText(getContext().getString(R.string.music_all_number) + "0" + getContext().getString(R.string.music_item));
            } else {
                listNumber.setText(getContext().getString(R.string.music_all_number) + localMusicList.size() + getContext().getString(R.string.music_item));
            }
        }
    }

    /**
     * Only redraws the rows, so the adapter can show the current playback state.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(final LocalMusicInfo currentMusicInfo, final OnlineMusicInfo onlineMusicInfo) {
        localAdapter.notifyDataSetChanged();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPause(final LocalMusicInfo currentMusicInfo, final OnlineMusicInfo onlineMusicInfo) {
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicStop() {
    }

    /**
     * The parameter hides the field of the same name; the adapter gets the new list, but the field
     * localMusicList keeps its earlier reference, which later searches clear.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onRefreshPlayerList(List<LocalMusicInfo> localMusicList) {
        if (localMusicList == null || localMusicList.size() == 0) {
            listNumber.setText(getContext().getString(R.string.music_all_number) + "0" + getContext().getString(R.string.music_item));
            recyclerView.setVisibility(View.GONE);
            emptyBg.setVisibility(View.VISIBLE);
            localAdapter.setData(null);
            localAdapter.notifyDataSetChanged();
        } else {
            listNumber.setText(getContext().getString(R.string.music_all_number) + localMusicList.size() + getContext().getString(R.string.music_item));
            recyclerView.setVisibility(View.VISIBLE);
            emptyBg.setVisibility(View.GONE);
            localAdapter.setData(localMusicList);
            localAdapter.notifyDataSetChanged();

        }
    }

    @CoreEvent(coreClientClass = IRoomCoreClient.class)
    public void onBeKickOut(ChatRoomKickOutEvent.ChatRoomKickOutReason reason) {

    }

    @CoreEvent(coreClientClass = IIMLoginClient.class)
    public void onKickedOut(StatusCode code) {

    }

}
