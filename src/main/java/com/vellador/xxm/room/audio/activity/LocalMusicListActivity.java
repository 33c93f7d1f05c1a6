/*
 * Builds the list of the device's music when the screen is created, by querying the media store on
 * the calling thread, and hands it to LocalMusicAdapter. A song the player core already holds is
 * shown through the player's own object, so its play-list state carries over; other songs are
 * built from the cursor's columns. When no song is found, the empty layout replaces the list.
 */
package com.vellador.xxm.room.audio.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lannolio.live.R;
import com.pelridor.erban.binding.TitleRecyclerBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.vellador.xxm.base.activity.BaseActivity;
import com.vellador.xxm.room.audio.adapter.LocalMusicAdapter;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The songs on the device (the media store's music), to add to the room's play list: a tap adds a
 * song, a tap on one already added plays it. The top image goes back.
 */
public class LocalMusicListActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, LocalMusicListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TitleRecyclerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_local_music_list);
        binding.setClickListener(v -> {
            if (v == binding.topImage) {
                finish();
            }
        });
        List<LocalMusicInfo> songs = querySongs();
        LocalMusicAdapter adapter = new LocalMusicAdapter(this);
        adapter.setData(songs);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.emptyLayout.setVisibility(songs.isEmpty() ? View.VISIBLE : View.GONE);
        binding.recyclerView.setVisibility(songs.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /** The device's music, the ones already in the play list as held there. */
    private List<LocalMusicInfo> querySongs() {
        List<LocalMusicInfo> songs = new ArrayList<>();
        // The column order matters: the loop below reads values by index, from 0 for the id
        // through 5 for the size.
        String[] columns = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE};
        IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
        // Try-with-resources closes the cursor; a null cursor, which query can return, skips the
        // loop and leaves the list empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
            while (cursor != null && cursor.moveToNext()) {
                String id = cursor.getString(0);
                // The media id is the key the player core is asked with; a hit skips the cursor
                // values entirely.
                LocalMusicInfo held = player.requestLocalMusicInfo(id);
                if (held != null) {
                    songs.add(held);
                    continue;
                }
                LocalMusicInfo info = new LocalMusicInfo();
                info.setLocalId(id);
                info.setSongName(cursor.getString(1));
                String artist = cursor.getString(2);
                // Names are split on commas without trimming, so "A, B" gives "A" and " B". The
                // list from Arrays.asList is fixed in size.
                info.setArtistNames(artist == null ? new ArrayList<>() : Arrays.asList(artist.split(",")));
                info.setLocalUri(cursor.getString(3));
                info.setDuration(cursor.getInt(4));
                info.setFileSize(cursor.getInt(5));
                songs.add(info);
            }
        }
        return songs;
    }
}
