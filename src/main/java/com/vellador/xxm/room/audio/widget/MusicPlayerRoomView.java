/*
 * Shows the current room music track, local or online, and lets the room owner control playback
 * through the shared player core. The constructors inflate the layout and register the view with
 * CoreManager and EventBus. Player callbacks store the track and redraw through
 * refreshPlayerView(), which also starts a 500 ms loop that copies the RTC engine's mixing
 * position into the progress bar. Seek-bar changes drive volume, seeking and a single half-played
 * report per track. Each refresh reads the "OnlineMusic" preference to decide which of the two
 * stored tracks is shown.
 */
package com.vellador.xxm.room.audio.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lannolio.live.R;
import com.lannolio.live.event.MusicHalfPlayedEvent;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.model.base.MusicPlayModeEvent;
import com.vellador.xxm.model.base.BaseModel;
import com.vellador.xxm.room.audio.activity.MusicListActivity;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.vellador.xxm.utils.DateUtils;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.pref.PreferenceHelper;
import com.zalbevia.PreferencesUtils;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerCoreClient;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Room music player panel that mirrors the player core's current track, local or online, and
 * drives playback. The constructors register it with CoreManager and EventBus, so call release()
 * when discarding it or it keeps receiving events.
 */
public class MusicPlayerRoomView extends FrameLayout implements View.OnClickListener , SeekBar.OnSeekBarChangeListener {

    private FrameLayout flagLayout;
    private ImageView avatar;
    private RelativeLayout musicBoxLayout;
    private ImageView musicListMore;
    private ImageView playPauseButton;
    private SeekBar voiceSeek;
    private SeekBar progressSeek;
    private MarqueeTextView musicName;
    private TextView currentTime, allTime;
    private ImageView cycleButton,playNextButton,playForwardButton;
    private View rootView;

    /**
     * Created during construction, so it posts to that thread's looper, normally the UI thread; it
     * runs progressRunnable.
     */
    private Handler handler = new Handler();
    /**
     * Only one of localMusic and onlineMusic is displayed, chosen by the "OnlineMusic" preference
     * rather than by which one is non-null.
     */
    private LocalMusicInfo localMusic;
    /**
     * Read once in initView(); its avatar is shown for local tracks, while online tracks use their
     * own cover.
     */
    private UserInfo userInfo;
    private OnlineMusicInfo onlineMusic;

    /**
     * Keeps MusicHalfPlayedEvent to one post per track; cleared by next, previous and
     * resetProgress().
     */
    private boolean hasReportedHalf = false;

    public MusicPlayerRoomView(Context context) {
        super(context);
        initView();
    }

    public MusicPlayerRoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicPlayerRoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Shared by all three constructors: registers for events, binds the child views, then loads
     * the player core's current track and draws it.
     */
    private void initView() {
        Log.e("init====>>","init");
        // Both registrations stay active until release() undoes them.
        CoreManager.addClient(this);
        EventBus.getDefault().register(this);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_room_music_player_view, this, true);

        rootView = findViewById(R.id.fl_root);
        rootView.setOnClickListener(this);
        flagLayout = findViewById(R.id.music_flag_layout);
        avatar = findViewById(R.id.avatar);
        flagLayout.setOnClickListener(this);

        musicBoxLayout = findViewById(R.id.music_box_layout);
        musicBoxLayout.setOnClickListener(this);

        musicListMore = findViewById(R.id.music_list_more);
        musicListMore.setOnClickListener(this);

        playPauseButton = findViewById(R.id.music_play_pause);
        playPauseButton.setOnClickListener(this);

        voiceSeek = findViewById(R.id.voice_seek);
        voiceSeek.setMax(100);
        // The music volume is read from the core, so the bar shows the same level as other volume
        // controls; the range is 0 to 100.
        voiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
        voiceSeek.setOnSeekBarChangeListener(this);

        progressSeek = findViewById(R.id.paly_progress_seek);
        progressSeek.setProgress(0);
        progressSeek.setOnSeekBarChangeListener(this);

        musicName = findViewById(R.id.music_name);

        currentTime = findViewById(R.id.current_time);
        allTime = findViewById(R.id.all_time);

        cycleButton = findViewById(R.id.tv_musci_cycle);

        // The stored play mode selects the icon: 2 is random, 1 is cycle, and any other value is
        // single.
        if (PreferencesUtils.readMusciSetting() ==2){
            cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_music_mode_random));
        }else if (PreferencesUtils.readMusciSetting() ==1){
            cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_musci_cycle));
        }else {
            cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_music_model_single));
        }
        cycleButton.setOnClickListener(this);


        playNextButton = findViewById(R.id.music_play_next);
        playNextButton.setOnClickListener(this);

        playForwardButton = findViewById(R.id.music_play_forward);
        playForwardButton.setOnClickListener(this);
        userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();

        // The same preference is read again on every refresh and tick, so the track loaded here
        // must match the source that refreshPlayerView() will pick.
        if (PreferenceHelper.get(BasicConfig.INSTANCE.getAppContext()).getBoolean("OnlineMusic",false)) {
            onlineMusic = CoreManager.getCore(IPlayerCore.class).getCurrentOnlineMusicInfo();
        }else {
            localMusic = CoreManager.getCore(IPlayerCore.class).getCurrent();
        }

        refreshPlayerView();
    }

    private void startRotateAnimation() {
        Animation necessaryAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rotate_quick_anim);
        necessaryAnimation.setInterpolator(new LinearInterpolator());
    }

    /**
     * 暂停播放
     *
     * @param localMusic
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPause(LocalMusicInfo localMusic,OnlineMusicInfo musicInfo) {
        // Both tracks are replaced, so a null argument clears that slot before the redraw.
        this.localMusic = localMusic;
        this.onlineMusic = musicInfo;
        refreshPlayerView();
    }

    /**
     * 开始播放
     *
     * @param localMusic
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(LocalMusicInfo localMusic,OnlineMusicInfo musicInfo) {
        this.localMusic = localMusic;
        this.onlineMusic = musicInfo;
        refreshPlayerView();
        startRotateAnimation();
    }
    //播放完成
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicEnd() {
        // Only the polling stops and the bar returns to 0; the stored tracks stay, so a later
        // refresh restarts the polling.
        handler.removeCallbacks(progressRunnable);
        progressSeek.setProgress(0);
    }


    /**
     * 当前播放音乐的更新
     *
     * @param currentMusic 如果为null表示没有可播放的音乐
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onCurrentMusicUpdate(LocalMusicInfo currentMusic) {
        // The online track is cleared so that only this local track, or no track at all, can be
        // shown afterwards.
        this.localMusic = currentMusic;
        onlineMusic = null;
        refreshPlayerView();
    }

    //播放停止
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicStop() {
        // With both tracks cleared, refreshPlayerView() shows the "no music" state with 00:00
        // times.
        localMusic = null;
        onlineMusic = null;
        refreshPlayerView();
    }

    @Override
    public void onClick(View v) {
        // Every case except the root tap first returns without action unless isRoomOwner() or
        // isOwnerOnMic() is true.
        switch (v.getId()) {
            case R.id.fl_root:
            // A tap on the root hides both the box and the root; setMusicBoxLayoutHidden(false)
            // makes them visible again.
            musicBoxLayout.setVisibility(GONE);
            rootView.setVisibility(GONE);
            break;
            case R.id.music_list_more:
                if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isOwnerOnMic()) {
                    return;
                }
                // Tells the list screen which source is active: 1 when a local track is loaded, 0
                // when an online track is loaded, and 2 when neither is.
                int type =2;
                if (localMusic != null){
                    type = 1;
                }else if (onlineMusic != null){
                    type = 0;
                }
                MusicListActivity.startMusicList(getContext(),type);
                break;
            case R.id.music_play_pause://暂停播放
                if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isOwnerOnMic()) {
                    return;
                }
                // Three-way choice: STATE_PLAY pauses, STATE_PAUSE resumes, and any other state
                // starts the next track.
                int state = CoreManager.getCore(IPlayerCore.class).getState();
                if (state == IPlayerCore.STATE_PLAY) {
                    CoreManager.getCore(IPlayerCore.class).pause();
                } else if (state == IPlayerCore.STATE_PAUSE) {
                    // When no local track is stored, a paused player resumes through
                    // playOnlineMusic(null); a negative result shows the error toast.
                    if (localMusic == null) {
                        if(CoreManager.getCore(IPlayerCore.class).playOnlineMusic(null)<0) {
                            Toast.makeText(getContext(), XChatApplication.getAppContext().getString(R.string.player_music_error), Toast.LENGTH_SHORT).show();
                        }
                        return;
                    }
                    if (CoreManager.getCore(IPlayerCore.class).play(null) < 0) {
                        Toast.makeText(getContext(), XChatApplication.getAppContext().getString(R.string.player_music_error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A result of -3 shows the "no music" message; any other negative result shows
                    // the generic play error.
                    int ret = CoreManager.getCore(IPlayerCore.class).playNext();
                    if (ret < 0) {
                        if (ret == -3) {
                            Toast.makeText(getContext(), XChatApplication.getAppContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getContext(),  XChatApplication.getAppContext().getString(R.string.player_music_error), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            case R.id.music_play_next://播放下一首
                if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isOwnerOnMic()) {
                    return;
                }
                // The half-played flag and the bar are reset before switching, so the new track
                // can report once and does not start from the old position.
                hasReportedHalf = false;
                progressSeek.setProgress(0);
                // This button uses play_fail_message for failures other than -3, while the
                // play/pause button uses player_music_error.
                int r = CoreManager.getCore(IPlayerCore.class).playNext();
                if (r < 0) {
                    if (r == -3) {
                        Toast.makeText(getContext(), XChatApplication.getAppContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(),  XChatApplication.getAppContext().getString(R.string.play_fail_message), Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.music_play_forward://播放上一首
                if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isOwnerOnMic()) {
                    return;
                }
                hasReportedHalf = false;
                progressSeek.setProgress(0);
                int rr = CoreManager.getCore(IPlayerCore.class).playForward();
                if (rr < 0) {
                    if (rr == -3) {
                        Toast.makeText(getContext(), XChatApplication.getAppContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getContext(),  XChatApplication.getAppContext().getString(R.string.play_fail_message), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.tv_musci_cycle://音乐循环模式
                if (!AvRoomDataManager.get().isRoomOwner() && !AvRoomDataManager.get().isOwnerOnMic()) {
                    return;
                }
                // The icon shown is for the next mode, and the line below stores that mode. For
                // example, stored mode 1 shows the random icon and saves 2, and stored mode 2
                // shows the single icon and saves 0.
                if (PreferencesUtils.readMusciSetting() == 2){
                    cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_music_model_single));
                }else if (PreferencesUtils.readMusciSetting() == 1){
                    cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_music_mode_random));
                }else{
                    cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_musci_cycle));
                }
                // Modes advance 0 → 1 → 2 and then wrap back to 0.
                PreferencesUtils.setMusciSettin(PreferencesUtils.readMusciSetting() == 2 ? 0 : PreferencesUtils.readMusciSetting()+1 );
                break;
        }
    }

    /**
     * Refresh player view
     */
    private void refreshPlayerView() {
        // The source is chosen by the preference. A present track fills the name, the cover, the
        // play/pause icon, the total time and the polling. An absent track resets every field to
        // its empty state.
        if (PreferenceHelper.get(BasicConfig.INSTANCE.getAppContext()).getBoolean("OnlineMusic",false)) {
            if (onlineMusic != null) {
                musicName.setText(onlineMusic.getMusicName() + " - " + onlineMusic.getMusicAuthor());
                ImageLoader.loadImage(getContext(), onlineMusic.getAvatar(), avatar,true);
                int state = CoreManager.getCore(IPlayerCore.class).getState();
                // The icon depends on the core's live state rather than on the event that caused
                // the refresh.
                if (state == IPlayerCore.STATE_PLAY) {
                    playPauseButton.setImageResource(R.mipmap.icon_music_play);
                } else {
                    playPauseButton.setImageResource(R.mipmap.icon_music_pause_small);
                }
                startRotateAnimation();
                // The first progress update comes 500 ms later; the runnable then posts itself
                // again.
                handler.postDelayed(progressRunnable, 500);
                // The total time comes from the RTC engine's current mixing duration, not from the
                // track object.
                String timeText = DateUtils.formatMinuteSecond(RtcEngineManager.get().getAudioMixingDuration());
                allTime.setText(timeText);
            } else {
                musicName.setText(R.string.room_music_no_play);
                playPauseButton.setImageResource(R.mipmap.icon_music_pause_small);
                progressSeek.setProgress(0);
                currentTime.setText("00:00");
                allTime.setText("00:00");
                avatar.setImageResource(R.drawable.ic_default_circle_avatar);
            }
        }else {
            if (localMusic != null) {
                StringBuffer authorBuffer ;
                // Artists are joined with commas and the trailing comma is removed. For example,
                // ["A", "B"] with song "S" displays "S - A,B". A null or empty list shows just the
                // song name.
                if (localMusic.getArtistNames() != null &&localMusic.getArtistNames().size()>0 ){
                    authorBuffer = new StringBuffer();
                    for (int i = 0; i < localMusic.getArtistNames().size(); i++) {
                        authorBuffer.append(localMusic.getArtistNames().get(i));
                        authorBuffer.append(",");
                    }
                    authorBuffer.deleteCharAt(authorBuffer.length() - 1);
                    musicName.setText(localMusic.getSongName() + " - " + authorBuffer.toString());
                }else {
                    musicName.setText(localMusic.getSongName());
                }

                // Local tracks show the logged-in user's avatar, or the default circle avatar when
                // no user is cached.
                if (userInfo != null) {
                    ImageLoader.loadImage(getContext(), userInfo.getAvatar(), avatar,true);
                } else {
                    avatar.setImageResource(R.drawable.ic_default_circle_avatar);
                }
                int state = CoreManager.getCore(IPlayerCore.class).getState();
                if (state == IPlayerCore.STATE_PLAY) {
                    playPauseButton.setImageResource(R.mipmap.icon_music_play);
                } else {
                    playPauseButton.setImageResource(R.mipmap.icon_music_pause_small);
                }
                startRotateAnimation();
                handler.postDelayed(progressRunnable, 500);
                String timeText = DateUtils.formatMinuteSecond( RtcEngineManager.get().getAudioMixingDuration());
                allTime.setText(timeText);
            } else {
                musicName.setText(R.string.room_music_no_play);
                playPauseButton.setImageResource(R.mipmap.icon_music_pause_small);
                progressSeek.setProgress(0);
                currentTime.setText("00:00");
                allTime.setText("00:00");
                avatar.setImageResource(R.drawable.ic_default_circle_avatar);
            }
        }
    }

    /**
     * Runs every 500 ms until onMusicEnd() or release() removes it. Each tick sets the bar's max
     * to the mixing duration and its progress to the mixing position, so both use the engine's
     * units. With no track for the active source, the tick only reschedules.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (PreferenceHelper.get(BasicConfig.INSTANCE.getAppContext()).getBoolean("OnlineMusic",false)) {
                if (onlineMusic != null) {
                    progressSeek.setMax(RtcEngineManager.get().getAudioMixingDuration());
                    progressSeek.setProgress(RtcEngineManager.get().getAudioMixingCurrentPosition());
                    String timeText = DateUtils.formatMinuteSecond( RtcEngineManager.get().getAudioMixingCurrentPosition());
                    currentTime.setText(timeText);
                }
            }else {
                if (localMusic != null) {
                    progressSeek.setMax(RtcEngineManager.get().getAudioMixingDuration());
                    progressSeek.setProgress(RtcEngineManager.get().getAudioMixingCurrentPosition());
                    String timeText = DateUtils.formatMinuteSecond( RtcEngineManager.get().getAudioMixingCurrentPosition());
                    currentTime.setText(timeText);
                }
            }
            // The repost is unconditional, so the loop keeps running even while no track is shown.
            handler.postDelayed(this, 500);
        }
    };

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.voice_seek:
                // Every change, including the initial setProgress in initView(), is forwarded to
                // the core as the new music volume.
                CoreManager.getCore(IPlayerCore.class).seekVolume(progress);
                break;
            case R.id.paly_progress_seek:
                // Skipping a zero duration avoids dividing by zero, and skipping progress 0
                // ignores the resets to 0.
                if (progress != 0 && RtcEngineManager.get().getAudioMixingDuration() != 0) {
                    // The ratio uses float division. For example, a duration of 240 and a position
                    // of 120 give 0.5, which reports once if a local track is set; an online track
                    // never reports.
                    if ((float) progress / (float) RtcEngineManager.get().getAudioMixingDuration() >= 0.5 && !hasReportedHalf && localMusic != null) {
                        hasReportedHalf = true;
                        // A null song name or artist list is sent as an empty string; the artists
                        // are sent as the list's toString().
                        EventBus.getDefault().post(new MusicHalfPlayedEvent(localMusic.getSongName() != null ? localMusic.getSongName() : "", localMusic.getArtistNames() != null ? localMusic.getArtistNames().toString() : ""));
                    }
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the progress bar seeks. With no track stored the bar snaps back to 0; otherwise the
        // engine seeks to the dropped position, and the bar is reread from the engine so it shows
        // where playback actually landed.
        if (seekBar.getId() == R.id.paly_progress_seek) {
            if (onlineMusic == null && localMusic == null) {
                progressSeek.setProgress(0);
                return;
            }
            RtcEngineManager.get().setAudioMixingPosition(seekBar.getProgress());
            Log.e("onStopTouch=====>>",seekBar.getProgress()+"");
            progressSeek.setMax(RtcEngineManager.get().getAudioMixingDuration());
            progressSeek.setProgress(RtcEngineManager.get().getAudioMixingCurrentPosition());
        }

    }


    /**
     * 控制隐藏和显示
     *
     * @param hidden
     */
    public void setMusicBoxLayoutHidden(boolean hidden) {
        // The box and the root always switch together, and the redraw refreshes the content each
        // time the panel is shown or hidden.
        musicBoxLayout.setVisibility(hidden ? GONE : VISIBLE);
        rootView.setVisibility(hidden? GONE : VISIBLE);
        refreshPlayerView();
        Log.e("hidden=====>>","MusicPlayerRoomView");
    }

    /**
     * 释放回调
     */
    public void release() {
        // Undoes the constructor's registrations and stops the progress loop. After this call, the
        // view no longer receives player events or redraws from them.
        CoreManager.removeClient(this);
        if (handler != null && progressRunnable != null) {
            handler.removeCallbacks(progressRunnable);
        }

        // The check makes repeated release() calls harmless, because unregistering an object that
        // is not registered is avoided.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Reset progress
     */
    public void resetProgress() {
        // Lets the owner clear the bar and re-arm the half-played report, for example when a track
        // changes outside this view.
        if (progressSeek != null) {
            progressSeek.setProgress(0);
        }
        hasReportedHalf = false;
    }

    /**
     * Sticky, so a MusicPlayModeEvent posted before this view registered is still delivered. The event's
     * contents are ignored; only the stored mode is read. Removing the sticky event keeps later
     * instances from handling it again.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MusicCycleEven(MusicPlayModeEvent even) {
        Log.e("MusicCycleEven=====>>","MusicCycleEven");
        //播放模式
        if (PreferencesUtils.readMusciSetting()==2){
            cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_music_mode_random));
        }else if (PreferencesUtils.readMusciSetting()==1){
            cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_musci_cycle));
        }else{
            cycleButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.ic_music_model_single));
        }
        EventBus.getDefault().removeStickyEvent(MusicPlayModeEvent.class);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MusicVoiceEven(BaseModel even) {
        Log.e("MusicVoiceEven=====>>","MusicVoiceEven");
            refreshVolume();
        EventBus.getDefault().removeStickyEvent(BaseModel.class);
    }

    /**
     * Pulls the core's current music volume into the bar, which also forwards that value back
     * through seekVolume() via onProgressChanged.
     */
    public void refreshVolume() {
        voiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
    }

}
