/*
 * Tests the music features of room 500001 as its owner, account 100001, with each test starting
 * from a fresh login. Every activity a test builds is recorded in opened. The @After method
 * destroys those activities, clears the player core's music and leaves the room, so no playback
 * state carries into the next test. One test walks from the room's menu to the player. The others
 * open the music list directly through openList: online download and playback, a device song added
 * through a stubbed media store, the volume dialog, and the idle state. The page and text helpers
 * wait for or find views that appear only after asynchronous loading.
 */
package com.vellador.xxm.room.audio.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.vellador.xxm.room.game.GameRoom;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.lannolio.live.ui.page.room.RoomMoreDialog;
import com.lannolio.live.ui.page.room.RoomOwner;
import com.lannolio.live.ui.page.room.main.RoomFragment;
import com.lannolio.live.ui.page.room.main.RoomMainActivity;
import com.lannolio.live.utils.RoomRouter;
import com.pelridor.erban.binding.FragmentRoomBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.room.audio.fragment.MusicLocalFragment;
import com.vellador.xxm.room.audio.fragment.OnlineMusicFragment;
import com.vellador.xxm.room.audio.widget.MusicPlayerRoomView;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.manager.AvRoomDataManager;
import com.zalbevia.manager.RtcEngineManager;
import com.zalbevia.manager.SocketActionManager;
import com.zalbevia.manager.SocketHandleMsgManager;
import com.zalbevia.player.IPlayerCore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Mira (100001), owner of room 500001: the room's music player, its online and local lists, and the volume. */
@RunWith(RobolectricTestRunner.class)
public class RoomMusicTest {
    /**
     * The uid of the logged-in room owner; it is also the room uid passed to openRoom.
     */
    private static final long MIRA = 100001L;
    /**
     * Controllers built by a test. leave() takes each one through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void logIn() {
        RoomOwner.appStarted();
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        auth.login("13800000001", "pass1234", "", "");
        RoomOwner.await(auth::isLogin);
    }

    @After
    public void leave() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        // Clears the player core's current music, so a track played in one test is not seen as
        // playing in the next.
        CoreManager.getCore(IPlayerCore.class).clearMusicInfo();
        RoomOwner.leave();
    }

    @Test
    public void theMenusMusicEntryShowsThePlayerWhoseListButtonOpensTheMusicList() {
        IAuthCore auth = CoreManager.getCore(IAuthCore.class);
        // The socket connection is started with the current uid and ticket, and the test waits for
        // it before opening the room. Entering the room also depends on the room IM connection
        // checked below.
        SocketActionManager.get().initIM(String.valueOf(auth.getCurrentUid()), auth.getTicket());
        RoomOwner.await(SocketActionManager.get()::isConnect);
        Application app = RuntimeEnvironment.getApplication();
        RoomRouter.INSTANCE.openRoom(app, MIRA, null);
        // openRoom only starts the activity; the intent it queued is taken from the application's
        // shadow and built by hand.
        ActivityController<RoomMainActivity> controller =
                Robolectric.buildActivity(RoomMainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        opened.add(controller);
        RoomMainActivity room = controller.get();
        RoomOwner.await(() -> AvRoomDataManager.get().mCurrentRoomInfo != null && AvRoomDataManager.get().isRoomOwner()
                && SocketHandleMsgManager.get().isImRoomConnection());
        RoomFragment fragment = (RoomFragment) room.getSupportFragmentManager().findFragmentByTag("room");
        // the music entry is offered to the owner on a seat: she takes seat 1 from its menu
        ViewGroup grid = (ViewGroup) ((ViewGroup) room.findViewById(R.id.micro_view)).getChildAt(0);
        // The seat grid fills in asynchronously; the child at index 2 exists only once more than
        // three children are present.
        RoomOwner.await(() -> grid.getChildCount() > 3);
        GameRoom.tap(grid.getChildAt(2).findViewById(R.id.up_image));
        android.app.AlertDialog seatMenu = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The seat's menu has to offer taking the seat as its first item; the test taps that item
        // and then waits until the owner is on the mic.
        assertEquals(room.getString(R.string.room_seat_take), shadowOf(seatMenu).getItems()[0].toString());
        com.vellador.xxm.ui.Screens.tapItem(seatMenu, 0);
        RoomOwner.await(() -> AvRoomDataManager.get().isOnMic(MIRA));

        FragmentRoomBinding binding = DataBindingUtil.getBinding(fragment.getView());
        GameRoom.tap(binding.includedBinding.ownerBadge);
        RoomOwner.await(() -> fragment.getChildFragmentManager().findFragmentByTag("roomMore") != null);
        RoomMoreDialog menu = (RoomMoreDialog) fragment.getChildFragmentManager().findFragmentByTag("roomMore");
        String music = room.getString(R.string.room_music_voice_music);
        RoomOwner.await(() -> menu.getView() != null && text(menu.getView(), music) != null);
        // The menu text's grandparent is the clickable item, so tapping the TextView itself would
        // not trigger the entry.
        GameRoom.tap(((View) text(menu.getView(), music).getParent().getParent()));

        MusicPlayerRoomView player = (MusicPlayerRoomView) binding.dataListOne.getRoot();
        assertEquals(View.VISIBLE, player.findViewById(R.id.music_box_layout).getVisibility());
        assertEquals(room.getString(R.string.room_music_no_play), ((TextView) player.findViewById(R.id.music_name)).getText().toString());
        GameRoom.tap(player.findViewById(R.id.music_list_more));
        Intent list = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), list.getComponent().getClassName());
        // The list is opened with music type 2, the same value openList passes for the room
        // player's own list.
        assertEquals(2, list.getIntExtra("musictype", -1));
    }

    @Test
    public void anOnlineTrackIsDownloadedFromTheBackendThenPlayedIntoTheVoiceLink() {
        MusicListActivity screen = openList();
        RecyclerView online = page(screen, OnlineMusicFragment.class).findViewById(R.id.recycler_view);
        // the backend's list, newest first, after the header row
        RoomOwner.await(() -> online.getAdapter() != null && online.getAdapter().getItemCount() == 3
                && online.getLayoutManager().findViewByPosition(1) != null);
        View first = online.getLayoutManager().findViewByPosition(1);
        assertTrue(((TextView) first.findViewById(R.id.music_name)).getText().toString().startsWith("Night Drive"));

        GameRoom.tap(first);
        String downloaded = screen.getString(R.string.music_online_downloaded);
        RoomOwner.await(() -> downloaded.contentEquals(((TextView) online.getLayoutManager().findViewByPosition(1)
                .findViewById(R.id.music_state)).getText()));
        // a second tap, later than the list's double-tap guard, plays the downloaded file
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        GameRoom.tap(online.getLayoutManager().findViewByPosition(1));

        IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
        RoomOwner.await(() -> player.getState() == IPlayerCore.STATE_PLAY);
        assertEquals("Night Drive", player.getCurrentOnlineMusicInfo().getMusicName());
        // The track's music URL is now a local file path, and a length above 16000 bytes shows
        // that real content was downloaded.
        assertTrue(new java.io.File(player.getCurrentOnlineMusicInfo().getMusicUrl()).length() > 16000);
        // The song title shows the track name and the artist joined by " - ".
        assertEquals("Night Drive - Band Nine", ((TextView) screen.findViewById(R.id.song_name)).getText().toString());
    }

    @Test
    public void aSongOnTheDeviceIsAddedToThePlayListAndPlayedFromTheLocalTab() {
        // A one-row media store table: id 7, title, artists, file path, duration 185000 and size.
        MatrixCursor songs = new MatrixCursor(new String[] {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE});
        songs.addRow(new Object[] {"7", "Rain", "Ana,Bo", "/sdcard/Music/rain.mp3", 185000, 3100000});
        // Queries to the MediaStore authority reach Songs, which returns this cursor no matter
        // which URI or filter is asked for.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Songs(songs));
        MusicListActivity screen = openList();
        GameRoom.tap(screen.findViewById(R.id.add_music_btn));
        Intent add = shadowOf(screen).getNextStartedActivity();
        ActivityController<LocalMusicListActivity> device = Robolectric.buildActivity(LocalMusicListActivity.class, add).setup();
        opened.add(device);
        RecyclerView deviceList = device.get().findViewById(R.id.recycler_view);
        RoomOwner.await(() -> deviceList.getChildCount() == 1);
        GameRoom.tap(deviceList.getChildAt(0));
        // Tapping the device row adds the song to the player's local play list, which then holds
        // exactly one entry.
        assertEquals(1, CoreManager.getCore(IPlayerCore.class).requestPlayerListLocalMusicInfos().size());

        RecyclerView local = page(screen, MusicLocalFragment.class).findViewById(R.id.recycler_view);
        RoomOwner.await(() -> local.getChildCount() == 1);
        GameRoom.tap(local.getChildAt(0));
        RoomOwner.await(() -> CoreManager.getCore(IPlayerCore.class).getState() == IPlayerCore.STATE_PLAY);
        // The 185000 duration from the cursor row reaches the voice engine as the mixing duration,
        // so the local file is what is being mixed.
        assertEquals(185000, RtcEngineManager.get().getAudioMixingDuration());
        assertEquals("Rain - Ana,Bo", ((TextView) screen.findViewById(R.id.song_name)).getText().toString());
    }

    @Test
    public void theVolumeDialogSetsTheMusicAndVoiceVolumesOfTheVoiceLink() {
        MusicListActivity screen = openList();
        GameRoom.tap(screen.findViewById(R.id.music_adjust_voice));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        ((SeekBar) dialog.findViewById(R.id.music_voice_seek)).setProgress(80);
        ((SeekBar) dialog.findViewById(R.id.voice_seek)).setProgress(200);
        assertEquals(80, RtcEngineManager.get().getAudioMixingVolume());
        assertEquals(200, RtcEngineManager.get().recordVolume());
        // The music volume label shows the raw progress followed by a percent sign.
        assertEquals("80%", ((TextView) dialog.findViewById(R.id.music_voice_number)).getText().toString());
    }

    @Test
    public void theListOpenedWithNothingPlayingShowsItsPlayButtonIdle() {
        MusicListActivity screen = openList();
        assertEquals(screen.getString(R.string.room_music_no_play), ((TextView) screen.findViewById(R.id.song_name)).getText().toString());
        android.widget.ImageView button = screen.findViewById(R.id.music_play_pause_btn);
        // The button's drawable is checked by the resource it was created from; with nothing
        // playing this has to be icon_music_pause_small.
        assertEquals(R.mipmap.icon_music_pause_small, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    /** The music list as the room's player opens it with nothing playing (type 2). */
    private MusicListActivity openList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MusicListActivity.class).putExtra("musictype", 2);
        ActivityController<MusicListActivity> c = Robolectric.buildActivity(MusicListActivity.class, intent).setup();
        opened.add(c);
        // Running the main looper lets work posted during setup() finish before the screen is
        // used.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return c.get();
    }

    /** The view of the list's page of the given kind. */
    private static View page(MusicListActivity screen, Class<?> kind) {
        // The list's fragments attach and inflate asynchronously, so this waits for one of the
        // given kind that has a view and then returns the first such fragment's view.
        RoomOwner.await(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> kind.isInstance(f) && f.getView() != null));
        return screen.getSupportFragmentManager().getFragments().stream().filter(kind::isInstance).findFirst().get().getView();
    }

    /**
     * Unlike a substring search, it matches only a TextView whose whole text equals the given
     * text, and it does not check visibility.
     */
    private static View text(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = text(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The device's media store holding the given songs. */
    public static final class Songs extends ContentProvider {
        private final MatrixCursor songs;

        Songs(MatrixCursor songs) {
            this.songs = songs;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return songs;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
