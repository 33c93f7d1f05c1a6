/*
 * Shows the room music screen: a header with the current track and its play/pause, volume, mute,
 * play-mode and delete controls, above a pager of online and local music lists, or only one online
 * list when started with type 3. onCreate reads the type extra and snapshots the player's current
 * track, volume and cached user, then builds the views, the pages and the header in that order.
 * Player core events replace the shared localMusic and onlineMusic fields, and most of them redraw
 * the header through refreshMusicInfo. Clicks reach onViewClicked through the generated binding
 * and drive the player core directly. Segment taps and pager swipes are kept in step through
 * onPageSelected.
 */
package com.vellador.xxm.room.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.dld.view.SegmentedControlView;
import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.common.adapter.MedalPagerAdapter;
import com.vellador.xxm.model.base.MusicPlayModeEvent;
import com.vellador.xxm.model.base.BaseModel;
import com.vellador.xxm.room.audio.fragment.MusicLocalFragment;
import com.vellador.xxm.room.audio.fragment.OnlineMusicFragment;
import com.vellador.xxm.room.audio.widget.VoiceSeekDialog;
import com.vellador.xxm.ui.widget.MarqueeTextView;
import com.vellador.xxm.ui.widget.PageSelectListener;
import com.lannolio.live.utils.ImageLoader;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.pref.PreferenceHelper;
import com.pelridor.xchat_framework.util.util.pref.PreferenceStore;
import com.zalbevia.PreferencesUtils;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.IPlayerCoreClient;
import com.zalbevia.player.bean.LocalMusicInfo;
import com.zalbevia.player.bean.OnlineMusicInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MusicListActivity extends BaseActivity implements SegmentedControlView.OnSegItemClickListener {
    LinearLayout llBalck;
    ImageView musicPlayPauseBtn;
    MarqueeTextView songName;
    ImageView musicAdjustVoice;
    LinearLayout musicBoxLayout;
    SegmentedControlView scv;
    ViewPager viewPager;
    ImageView avatar;
    TextView nick;
    TextView musicSize;
    ImageView musciCycle;
    ImageView musicMuteVoice;
    ImageView musicDelete;
    ImageView addMusicBtn;
    LinearLayout llScv;
    View viewFoot;

    /**
     * Last known player volume. Only zero versus non-zero matters here: 0 shows the muted icon,
     * and the mute toggle flips between 0 and 50.
     */
    private int volume;
    /**
     * Looked up from the same R.id.viewPager as the bound viewPager field. It is set in initViews,
     * so initFragments must run after initViews.
     */
    private ViewPager musicPager;
    private MedalPagerAdapter pagerAdapter;
    private List<Fragment> fragments;
    /**
     * Track shown in the header. refreshMusicInfo chooses which of these two to read from the
     * stored OnlineMusic flag, not from which one is non-null.
     */
    private LocalMusicInfo localMusic;
    private OnlineMusicInfo onlineMusic;
    /**
     * Logged-in user captured once in onCreate and shown as the uploader of local tracks.
     */
    private UserInfo cachedUser;
    /**
     * Screen mode from the launching intent: 0 online, 1 local, 3 single online list, -1 when the
     * extra is missing. After a page swipe it holds the page index, 0 or 1.
     */
    public int musicType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        // Fills the view fields through the generated binding. It must come before initViews,
        // which reads those fields.
        ButterKnife.bind(this);

        musicType = getIntent().getIntExtra("musictype", -1);
        // Only the track matching the requested type is fetched. For types 3 and -1 both fields
        // stay null until a player event arrives.
        if (musicType == 1) {
            localMusic = CoreManager.getCore(IPlayerCore.class).getCurrent();
        }else if (musicType == 0){
            onlineMusic=CoreManager.getCore(IPlayerCore.class).getCurrentOnlineMusicInfo();
        }
        volume = CoreManager.getCore(IPlayerCore.class).getCurrentVolume();
        cachedUser = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Order matters: initViews assigns musicPager, which initFragments needs, and
        // refreshMusicInfo writes into the bound views.
        initViews();
        initFragments();
        refreshMusicInfo();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onCurrentMusicUpdate(LocalMusicInfo localMusicInfo) {
        localMusic = localMusicInfo;
        onlineMusic=null;
    }

    /**
     * Pause and play events carry both tracks, and the header is redrawn so the play/pause icon
     * follows the new state.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPause(LocalMusicInfo localMusicInfo,OnlineMusicInfo onlineMusicInfo){
        localMusic=localMusicInfo;
        onlineMusic=onlineMusicInfo;
        refreshMusicInfo();
    }

    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicPlaying(LocalMusicInfo localMusicInfo,OnlineMusicInfo onlineMusicInfo){
        localMusic=localMusicInfo;
        onlineMusic=onlineMusicInfo;
        refreshMusicInfo();
    }

    /**
     * Clears both tracks, so refreshMusicInfo falls back to the no-play text and the paused icon.
     */
    @CoreEvent(coreClientClass = IPlayerCoreClient.class)
    public void onMusicStop(){
        localMusic=null;
        onlineMusic=null;
        refreshMusicInfo();
    }

    public void initViews(){
        musicPager = findViewById(R.id.viewPager);
        // Type 3 shows only the list: the segment bar, player box and footer are hidden, and no
        // segment or page listeners are attached.
        if(musicType == 3){
            llScv.setVisibility(View.GONE);
            musicBoxLayout.setVisibility(View.GONE);
            viewFoot.setVisibility(View.GONE);
        }else{
            llScv.setVisibility(View.VISIBLE);
            musicBoxLayout.setVisibility(View.VISIBLE);
            viewFoot.setVisibility(View.VISIBLE);
            scv.setOnSegItemClickListener(this);
            // Segment order must match the fragment order in initFragments: online at index 0 and
            // local at index 1.
            List<com.dld.view.SegmentedControlItem> segments = new ArrayList<>();
            segments.add(new com.dld.view.SegmentedControlItem(getString(R.string.online_text)));
            segments.add(new com.dld.view.SegmentedControlItem(getString(R.string.music_local)));
            scv.addItems(segments);
            musicMuteVoice.setImageResource(volume == 0 ? R.mipmap.ic_music_mute_voice : R.mipmap.ic_music_no_mute_voice);
            // Sets only the initial visibility. refreshMusicInfo later overrides it from the
            // OnlineMusic flag and localMusic.
            musicDelete.setVisibility(musicType ==0 ? View.GONE :View.VISIBLE);
            // Maps the stored play mode to an icon: 2 is random, 1 is cycle and any other value is
            // single.
            if (PreferencesUtils.readMusciSetting() == 2) {
                musciCycle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_mode_random));
            } else if (PreferencesUtils.readMusciSetting() == 1) {
                musciCycle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_musci_cycle));
            } else {
                musciCycle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_model_single));
            }

            musicPager.addOnPageChangeListener(new PageSelectListener() {
                @Override
                public void onPageSelected(int position) {
                    Log.e("SelectedTab", "" + position);
                    // musicType now tracks the page index, which lines up with the type codes 0
                    // online and 1 local. The add-music button shows only on the local page.
                    musicType = position;
                    MusicListActivity.this.onPageSelected(position);
                    addMusicBtn.setVisibility(position!=1 ?View.GONE :View.VISIBLE);
                }
            });
        }
    }

    /**
     * Keeps the segment control and the pager on the same index, whether the change came from a
     * swipe or a segment tap.
     */
    private void onPageSelected(int position) {
        scv.setSelectedItem(position);
        scv.requestLayout();
        musicPager.setCurrentItem(position);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_balck:
                finish();
                break;
            case R.id.music_play_pause_btn:
                // If playing, the tap pauses. If paused, it resumes the online track when no local
                // track is known and the local one otherwise, each with a null argument. In any
                // other state it starts the next track, where -3 means there is nothing to play.
                int status = CoreManager.getCore(IPlayerCore.class).getState();
                if (status == IPlayerCore.STATE_PLAY) {
                    CoreManager.getCore(IPlayerCore.class).pause();
                } else if (status == IPlayerCore.STATE_PAUSE) {
                    if(localMusic == null) { //播放在线音乐
                        if (CoreManager.getCore(IPlayerCore.class).playOnlineMusic(null) < 0) {
                            toast(getString(R.string.player_music_error));
                        }
                    }else {
                        if (CoreManager.getCore(IPlayerCore.class).play(null) < 0) {
                            toast(getString(R.string.player_music_error));
                        }
                    }
                } else {
                    int result = CoreManager.getCore(IPlayerCore.class).playNext();
                    if (result < 0) {
                        if (result == -3) {
                            toast(getString(R.string.player_not_music));
                        } else {
                            toast(getString(R.string.player_music_error));
                        }
                    }
                }
                break;
            case R.id.music_adjust_voice: //调整音量
                new VoiceSeekDialog(this).show();
                break;
            case R.id.musci_cycle:
                // Shows the icon for the next mode, then advances the stored value 0→1→2→0. For
                // example, stored 1 (cycle) shows the random icon and stores 2, which matches the
                // mapping in initViews.
                if (PreferencesUtils.readMusciSetting() == 2) {
                    musciCycle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_model_single));
                } else if (PreferencesUtils.readMusciSetting() == 1) {
                    musciCycle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_music_mode_random));
                } else {
                    musciCycle.setImageDrawable(getResources().getDrawable(R.mipmap.ic_musci_cycle));
                }
                PreferencesUtils.setMusciSettin(
                        PreferencesUtils.readMusciSetting() == 2 ? 0 : PreferencesUtils.readMusciSetting() + 1);
                // Posted sticky, so a subscriber that registers later still receives the latest
                // mode change.
                EventBus.getDefault().postSticky(new MusicPlayModeEvent());
                break;
            case R.id.music_mute_voice: //静音
                // From 0 the volume is restored to 50, otherwise it is muted to 0. For example,
                // volume 80 becomes 0, and the next tap gives 50, not 80.
                if (volume == 0) {
                    CoreManager.getCore(IPlayerCore.class).seekVolume(50);
                    musicMuteVoice.setImageResource(R.mipmap.ic_music_no_mute_voice);
                    volume = 50;
                } else {
                    CoreManager.getCore(IPlayerCore.class).seekVolume(0);
                    musicMuteVoice.setImageResource(R.mipmap.ic_music_mute_voice);
                    volume = 0;
                }
                EventBus.getDefault().postSticky(new BaseModel());
                break;
            case R.id.music_delete: //删除音乐
                // Only a local track can be removed; with no local track the tap does nothing.
                if(localMusic != null){
                    CoreManager.getCore(IPlayerCore.class).deleteMusicFromPlayerList(localMusic);
                }
                break;
            case R.id.add_music_btn:
                LocalMusicListActivity.start(this);
                break;
            case R.id.music_play_next:
                // Uses the same result codes as the play path: -3 shows the no-music message and
                // other negative values show the play-failure message.
                int result = CoreManager.getCore(IPlayerCore.class).playNext();
                if (result < 0) {
                    if (result == -3) {
                        Toast.makeText(this, XChatApplication.getAppContext().getString(R.string.player_not_music), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, XChatApplication.getAppContext().getString(R.string.play_fail_message), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    protected void initFragments() {
        // The page list mirrors initViews: type 3 gets one online page built with 3, otherwise
        // online (0) comes first and local second, matching the segment indexes. A limit of 3
        // keeps every page alive, since there are at most two.
        if(musicType == 3){
            fragments = new ArrayList<>();
            fragments.add(OnlineMusicFragment.newInstance(3));
            pagerAdapter = new MedalPagerAdapter(getSupportFragmentManager(), fragments);
            musicPager.setAdapter(pagerAdapter);
            musicPager.setOffscreenPageLimit(3);
        }else {
            fragments = new ArrayList<>();
            fragments.add(OnlineMusicFragment.newInstance(0));
            fragments.add(MusicLocalFragment.newInstance(""));
            pagerAdapter = new MedalPagerAdapter(getSupportFragmentManager(), fragments);
            musicPager.setAdapter(pagerAdapter);
            musicPager.setOffscreenPageLimit(3);
        }
    }

    public void refreshMusicInfo() {
        // The branch depends on the stored OnlineMusic flag, not on musicType. With the flag set
        // but onlineMusic null, the no-play text is shown.
        PreferenceStore ps = PreferenceHelper.getPreferences(BasicConfig.INSTANCE.getAppContext());
        if(ps.getBoolean("OnlineMusic",false)){
            musicDelete.setVisibility(View.GONE);
            if(onlineMusic != null){
                songName.setText(onlineMusic.getMusicName() + " - " + onlineMusic.getMusicAuthor());
                nick.setText(getString(R.string.upload_men) + onlineMusic.getUploadName());
                musicSize.setVisibility(View.VISIBLE);
                musicSize.setText(getString(R.string.music_size) + onlineMusic.getMusicSize());
                ImageLoader.loadImage(this, onlineMusic.getAvatar(), avatar, true);
                if (CoreManager.getCore(IPlayerCore.class).getState() == IPlayerCore.STATE_PLAY) {
                    musicPlayPauseBtn.setImageResource(R.mipmap.icon_music_play);
                } else {
                    musicPlayPauseBtn.setImageResource(R.mipmap.icon_music_pause_small);
                }
            }else{
                songName.setText(R.string.room_music_no_play);
                musicPlayPauseBtn.setImageResource(R.mipmap.icon_music_pause_small);
            }
        }else{
            if (localMusic != null) {
                musicDelete.setVisibility(View.VISIBLE);
                // Artists are joined with commas and the trailing comma is removed, so [A, B]
                // gives "Song - A,B". The size check keeps deleteCharAt away from an empty buffer.
                if (localMusic.getArtistNames() != null && localMusic.getArtistNames().size() > 0) {
                    StringBuffer sb = new StringBuffer();
                    for (int i = 0; i < localMusic.getArtistNames().size(); i++) {
                        sb.append(localMusic.getArtistNames().get(i)).append(",");
                    }
                    sb.deleteCharAt(sb.length() - 1);
                    songName.setText(localMusic.getSongName() + " - " + sb.toString());
                } else {
                    songName.setText(localMusic.getSongName());
                }

                musicSize.setVisibility(View.GONE);
                musicSize.setText(getString(R.string.music_size) + localMusic.getFileSize());

                // Local tracks are credited to the logged-in user. Without one, a default avatar
                // and the bare label are shown.
                if (cachedUser != null) {
                    ImageLoader.loadImage(this, cachedUser.getAvatar(), avatar, true);
                    nick.setText(getString(R.string.upload_men) + cachedUser.getNick());
                } else {
                    nick.setText("" + getString(R.string.upload_men));
                    avatar.setImageResource(R.drawable.ic_default_circle_avatar);
                }

                // The icon follows the player's live state rather than the event that triggered
                // the refresh.
                if (CoreManager.getCore(IPlayerCore.class).getState() == IPlayerCore.STATE_PLAY) {
                    musicPlayPauseBtn.setImageResource(R.mipmap.icon_music_play);
                } else {
                    musicPlayPauseBtn.setImageResource(R.mipmap.icon_music_pause_small);
                }
            }else{
                musicDelete.setVisibility(View.GONE);
                songName.setText(R.string.room_music_no_play);
                musicPlayPauseBtn.setImageResource(R.mipmap.icon_music_pause_small);
            }
        }
    }

    /**
     * Puts the type under the same "musictype" key that onCreate reads.
     */
    public static void startMusicList(Context context, int musicType) {
        Intent intent = new Intent(context, MusicListActivity.class);
        intent.putExtra("musictype", musicType);
        context.startActivity(intent);
    }

    @Override
    public void onItemClick(com.dld.view.SegmentedControlItem segment, int postion) {
        onPageSelected(postion);
    }
}
