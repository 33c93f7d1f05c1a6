/*
 * Lists music from the server, marks which tracks are already downloaded, and downloads or plays a
 * track when it is tapped. searchOnline fetches the list for a keyword off the main thread,
 * rebuilds musicList by checking each track against the player database and files on disk, and
 * then resyncs the player's online list. The search box uses searchOnline directly for empty text
 * and through an 800 ms delayed handler otherwise, while pull-to-refresh and the retry button call
 * it with an empty key. Row status codes 1, 2 and 3 track downloaded, not downloaded and
 * downloading, and player events move the selection to the playing track.
 */
package com.vellador.xxm.room.audio.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.model.MusicModel;
import com.vellador.xxm.room.audio.adapter.MusicOnlineListAdapter;
import com.vellador.xxm.room.audio.bean.CurrentMusicsInfo;
import com.jph.takephoto.uitl.FastDoubleClickUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.pelridor.erban.libcommon.net.http.RequestManager;
import com.pelridor.xchat_framework.http.params.CommonParams;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.http.ProgressInfo;
import com.pelridor.xchat_framework.http_image.http.ProgressListener;
import com.pelridor.xchat_framework.http_image.http.RequestError;
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.NetworkUtil;
import com.vellador.xxm.utils.ToastUtils;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerCoreClient;
import com.zalbevia.player.IPlayerDbCore;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class OnlineMusicFragment extends BaseMvpFragment {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private MusicOnlineListAdapter adapter;
    private View headerView;

    /**
     * One guard instance serves both the row click and the play-all button.
     */
    private FastDoubleClickUtil clickGuard = new FastDoubleClickUtil();

    /**
     * 当前音乐列表
     */
    private List<CurrentMusicsInfo> musicList = new ArrayList<>();
    /**
     * Read from the arguments key "type", with 0 if the key is absent; the value 3 switches on
     * guess behaviour in searchOnline, playItem and the download callback.
     */
    int type;
    private EditText searchEdit;
    /**
     * Holds the search in flight so that a newer search or onDestroyView can dispose it, which
     * leaves only the latest request able to deliver results.
     */
    private Disposable disposable;

    @Override
    public View.OnClickListener getRetryListener() {
        // Retry always reloads the unfiltered list, whatever text is in the search box.
        return v -> {
            showLoading();
            searchOnline("");
        };
    }

    private void searchOnline(String key) {
        showLoading();
        // Cancels the previous search so that an older, slower response cannot overwrite the newer
        // list.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The request runs on the io scheduler, and the callbacks run on the main thread, where
        // they touch views.
        MusicModel.getInstance().getCurrentMusics(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<ServiceResult<List<CurrentMusicsInfo>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ServiceResult<List<CurrentMusicsInfo>> result) {
                        hideLoading();
                        if (result.isSuccess() && result.getData() != null) {
                            List<CurrentMusicsInfo> musics = result.getData();
                            // Both the displayed list and the player database's online list are
                            // emptied here and then rebuilt from this response.
                            musicList.clear();
                            CoreManager.getCore(IPlayerDbCore.class).clearPlayerListOnlineMusicInfos();
                            OnlineMusicInfo onlineMusicInfo = CoreManager.getCore(IPlayerCore.class).getCurrentOnlineMusicInfo();
                            for (int i = 0; i < musics.size(); i++) {
                                CurrentMusicsInfo currentMusicInfo = musics.get(i);
                                // Looks up the local record by music name only; the operatorTime
                                // comparison below decides whether that record still matches the
                                // server's track.
                                OnlineMusicInfo info = CoreManager.getCore(IPlayerDbCore.class).requestOnlineMusicInfoByMusicName(currentMusicInfo.getMusicName());
                                if (type == 3) {
                                    //竞猜的音乐显示“竞猜”
                                    currentMusicInfo.setGuess(true);
                                } else {
                                    currentMusicInfo.setGuess(false);
                                }
                                // Status 1 needs a record, its file on disk, and an equal
                                // operatorTime; for example, a stored time of 100 against a server
                                // time of 120 gives status 2, so the track shows as not
                                // downloaded.
                                if (info != null && isLocalFileExists(info.getMusicUrl())) {
                                    if (info.getOperatorTime() == currentMusicInfo.getOperatorTime()) {
                                        currentMusicInfo.setStatus(1);
                                        currentMusicInfo.setMusicUrl(info.getMusicUrl());
                                        // After the clear above, only the matching records are
                                        // added back to the player database's online list.
                                        CoreManager.getCore(IPlayerDbCore.class).addToOnlineMusicList(info);
                                    } else {
                                        currentMusicInfo.setStatus(2);
                                    }
                                } else {
                                    currentMusicInfo.setStatus(2);
                                }
                                // Marks as selected the row whose name and operatorTime both equal
                                // the player's current online track; other rows keep the select
                                // flag the server sent.
                                if (onlineMusicInfo != null && onlineMusicInfo.getMusicName().equals(currentMusicInfo.getMusicName())) {
                                    if (onlineMusicInfo.getOperatorTime() == currentMusicInfo.getOperatorTime()) {
                                        currentMusicInfo.setSelete(true);
                                    }

                                }
                                musicList.add(currentMusicInfo);
                            }
                            CoreManager.getCore(IPlayerCore.class).initOnlineMusicToPlayerList();
                            refreshLayout.setRefreshing(false);
                            adapter.setNewData(musicList);
                            if (type == 3 && adapter != null) {
                                //这里刷新样式
                                adapter.updateGuessView();
                            }
                        } else {
                            // Shows the server's message, stops the refresh spinner, and picks the
                            // failed or no-network state based on current connectivity.
                            showToast(result != null ? result.getMessage() : XChatApplication.getAppContext().getString(R.string.room_fail_and_retry_toast));
                            refreshLayout.setRefreshing(false);
                            if (NetworkUtil.isNetworkAvailable(getContext())) {
                                showLoadFailed();
                            } else {
                                showNoNetwork();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        // Uses the same state choice as the failure branch above, plus a generic
                        // retry toast.
                        if (NetworkUtil.isNetworkAvailable(getContext())) {
                            showLoadFailed();
                        } else {
                            showNoNetwork();
                        }
                        showToast(XChatApplication.getAppContext().getString(R.string.room_fail_and_retry_toast));
                        refreshLayout.setRefreshing(false);
                    }
                });
    }

    public OnlineMusicFragment() {

    }

    public static Fragment newInstance(int type) {
        Bundle bundle = new Bundle();
        Fragment fragment = new OnlineMusicFragment();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        if (arguments != null) {
            type = arguments.getInt("type");
        }
    }

    /**
     * Returns true for any existing path, whether it is a file or a directory.
     */
    public boolean isLocalFileExists(String fileName) {
        File file = new File(fileName);
        return file.exists() || file.isDirectory();
    }

    /**
     * Leaves exactly one row selected when position is in range; an out-of-range position clears
     * every row.
     */
    private void selectItem(int position) {
        for (int i = 0; i < musicList.size(); i++) {
            if (i == position) {
                musicList.get(i).setSelete(true);
            } else {
                musicList.get(i).setSelete(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_music_online_item;
    }

    @Override
    public void initViews() {
        refreshLayout = mView.findViewById(R.id.refresh_layout);
        recyclerView = mView.findViewById(R.id.recycler_view);
        // The header is inflated here and attached to the adapter in onInitViews.
        headerView = View.inflate(mContext, R.layout.layout_online_music_list_header, null);
        searchEdit = mView.findViewById(R.id.search_edit);
        searchEdit.addTextChangedListener(searchWatcher);
        // Starts the unfiltered load as soon as the views are found.
        searchOnline("");
    }

    @Override
    public void onInitViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MusicOnlineListAdapter(R.layout.item_music_list, mContext);

        // Ignores rapid repeat taps, then hands the tapped row and its position to playItem.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (clickGuard.isFastDoubleClick()) {
                return;
            }
            CurrentMusicsInfo currentMusicInfo = (CurrentMusicsInfo) adapter.getItem(position);
            if (currentMusicInfo != null) {
                playItem(currentMusicInfo, position);
            }
        });
        adapter.setHeaderView(headerView);
        adapter.setOnPlayAllClickListener(v -> {
            // Returns early on a fast repeat tap or an empty list.
            if (clickGuard.isFastDoubleClick() || (musicList != null && musicList.size() == 0)) {
                return;
            }
            // plays the first downloaded track of the list
            CurrentMusicsInfo onlinePlayList = new CurrentMusicsInfo();
            for (int i = 0; i < musicList.size(); i++) {
                // Only the first status-1 row is tried; if its file is gone, the loop still stops
                // and nothing plays.
                if (musicList.get(i).getStatus() == 1) {
                    onlinePlayList = musicList.get(i);
                    if (isLocalFileExists(onlinePlayList.getMusicUrl())) {
                        playOnline(onlinePlayList);
                    }
                    break;
                }
            }

        });
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSetListener() {
        // Pull-to-refresh reloads the unfiltered list, whatever is in the search box.
        refreshLayout.setOnRefreshListener(() -> {
            searchOnline("");
        });
    }

    @Override
    public void onDestroyView() {
        // Cancels the delayed search, detaches the watcher and disposes the request in flight, so
        // that no callback reaches views after teardown.
        searchHandler.removeMessages(0);
        searchEdit.removeTextChangedListener(searchWatcher);
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroyView();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(final LocalMusicInfo currentMusicInfo, final OnlineMusicInfo onlineMusicInfo) {
        // Selects the first row whose name and operatorTime both match the playing online track;
        // local playback, or no match, leaves the selection as it was.
        if (onlineMusicInfo != null) {
            if (musicList != null && musicList.size() > 0) {
                for (int i = 0; i < musicList.size(); i++) {
                    if (onlineMusicInfo.getMusicName().equals(musicList.get(i).getMusicName())) {
                        if (onlineMusicInfo.getOperatorTime() == musicList.get(i).getOperatorTime()) {
                            selectItem(i);
                            break;
                        }
                    }

                }
            }
        }
    }

    /**
     * 播放歌曲
     * 如果本地存在，则播放本地音乐
     * 如果本地不存在，则下载该歌曲
     * 1.已下载
     * 2.下载
     * 3.下载中
     */
    public void playItem(CurrentMusicsInfo onlinePlayList, int position) {
        // Type 3 blocks playback from a row and only shows a message.
        if (type == 3) {
            showToast(getString(R.string.guess_online_music_message1));
            return;
        }
        // The target is a fixed folder under the app's files directory, with the music name plus
        // ".mp3" as the file name.
        File file = new File(mContext.getApplicationContext().getFilesDir() + "/HawaMusic");
        File musicFile = new File(file.getAbsolutePath() + "/" + onlinePlayList.getMusicName() + ".mp3");
        // After canonicalisation, a name such as "../x" resolves outside the folder and is refused
        // with the load-fail toast.
        if (!isInsideFolder(file, musicFile)) {
            ToastUtils.showToast(getString(R.string.load_fail));
            return;
        }
        // Plays only when the file at the computed path exists and the row is status 1; playOnline
        // then uses the row's musicUrl, which the list sets to the local path.
        if (isLocalFileExists(musicFile.getPath()) && onlinePlayList.getStatus() == 1) {
            playOnline(onlinePlayList);
            Log.e("getStatus=====>>", "=已下载直接播放=" + onlinePlayList.getMusicUrl());
        } else {
            if (!musicFile.getParentFile().exists()) {
                musicFile.getParentFile().mkdirs();
            }
            // Marks the row as downloading before the request starts, so the adapter can show
            // progress right away.
            musicList.get(position).setStatus(3);
            adapter.notifyDataSetChanged();
            ResponseListener<String> responseListener = new ResponseListener<String>() {
                @Override
                public void onResponse(String file) {
                    // The callbacks write to musicList at the position captured when the row was
                    // tapped.
                    OnlineMusicInfo onlineMusicInfo = new OnlineMusicInfo();
                    onlineMusicInfo.setAvatar(onlinePlayList.getAvatar());
                    onlineMusicInfo.setMusicAuthor(onlinePlayList.getMusicAuthor());
                    onlineMusicInfo.setMusicName(onlinePlayList.getMusicName());
                    onlineMusicInfo.setMusicSize(onlinePlayList.getMusicSize());
                    onlineMusicInfo.setOperatorTime(onlinePlayList.getOperatorTime());
                    onlineMusicInfo.setUid(onlinePlayList.getUid());
                    onlineMusicInfo.setUploadName(onlinePlayList.getUploadName());
                    // The player entry uses the downloaded file path rather than the server URL,
                    // and the row is given the same path, so a later tap can play it.
                    onlineMusicInfo.setMusicUrl(file);
                    CoreManager.getCore(IPlayerCore.class).addOnlineMusicToPlayerList(onlineMusicInfo);
                    musicList.get(position).setStatus(1);
                    musicList.get(position).setMusicUrl(file);
                    adapter.notifyDataSetChanged();
                    if (type == 3) {
                        //竞猜完成后弹窗提示
                        showToast(getString(R.string.guess_online_music_message2));
                    }
                }
            };
            ProgressListener progressListener = new ProgressListener() {
                @Override
                public void onProgress(ProgressInfo progressInfo) {
                    // Turns the byte counts into a whole percent; for example, 512 of 2048 gives
                    // 0.25 and then 25.
                    float f = (float) progressInfo.getProgress() / progressInfo.getTotal();
                    int i = (int) (f * 100);
                    musicList.get(position).setStatus(3);
                    musicList.get(position).setProgress(i);
                    adapter.notifyDataSetChanged();


                }
            };
            ResponseErrorListener errorListener = new ResponseErrorListener() {
                @Override
                public void onErrorResponse(RequestError error) {
                    ToastUtils.showToast(XChatApplication.getAppContext().getString(R.string.load_fail));
                    // A failed download sets the row back to status 2 so that it can be tapped
                    // again.
                    musicList.get(position).setStatus(2);
                    adapter.notifyDataSetChanged();
                }
            };
            String url = onlinePlayList.getMusicUrl();
            // Downloads from the row's server URL to the absolute path of the target file.
            RequestManager.getInstance().download(url, CommonParams.getParams(mContext),
                    musicFile.getAbsolutePath(), responseListener, errorListener, progressListener, false);
        }

    }
    /**
     * Appending the separator keeps a sibling such as "/a/musicX" from counting as inside
     * "/a/music"; an IOException during canonicalisation counts as outside.
     */
    private static boolean isInsideFolder(File folder, File child) {
        try {
            String base = folder.getCanonicalPath() + File.separator;
            return child.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Copies the row's fields into a new OnlineMusicInfo and asks the player core to play it, with
     * the row's musicUrl as the source.
     */
    public void playOnline(CurrentMusicsInfo onlinePlayList) {
        OnlineMusicInfo onlineMusicInfo = new OnlineMusicInfo();
        onlineMusicInfo.setAvatar(onlinePlayList.getAvatar());
        onlineMusicInfo.setMusicAuthor(onlinePlayList.getMusicAuthor());
        onlineMusicInfo.setMusicName(onlinePlayList.getMusicName());
        onlineMusicInfo.setMusicSize(onlinePlayList.getMusicSize());
        onlineMusicInfo.setOperatorTime(onlinePlayList.getOperatorTime());
        onlineMusicInfo.setUid(onlinePlayList.getUid());
        onlineMusicInfo.setUploadName(onlinePlayList.getUploadName());
        onlineMusicInfo.setMusicUrl(onlinePlayList.getMusicUrl());
        CoreManager.getCore(IPlayerCore.class).playOnlineMusic(onlineMusicInfo);

    }

    /**
     * Built with the no-argument Handler constructor, so it is tied to the Looper of the thread
     * that constructs the fragment.
     */
    private Handler searchHandler = new OnlineSearchHandler();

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
            // Every edit cancels the queued search and empties the adapter at once, before any new
            // results arrive.
            searchHandler.removeMessages(0);
            adapter.setNewData(null);
            adapter.notifyDataSetChanged();
            // An empty box runs the unfiltered search at once, without the delay.
            if (StringUtil.isEmpty(s.toString())) {
                searchOnline("");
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

    private class OnlineSearchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what 0 messages, the only kind the watcher sends, start a search with the
            // queued text.
            if (msg.what == 0) {
                String key = (String) msg.obj;
                searchOnline(key);
            }
        }
    }
}
