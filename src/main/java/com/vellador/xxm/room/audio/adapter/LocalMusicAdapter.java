/*
 * Binds each row from the given list and, on a tap, asks the player core either to play the track
 * or to add it to the play list, then rebinds every row. Which row is marked as playing, and which
 * label a row shows, are read at bind time from the player core and the track. The adapter keeps
 * no state of its own but the list.
 */
package com.vellador.xxm.room.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannolio.live.R;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.player.IPlayerCore;
import com.zalbevia.player.bean.LocalMusicInfo;

import java.util.List;

/**
 * Rows of local tracks (song - artists). A tap on a track of the play list plays it through the
 * player core; a tap on one not yet in it adds it to the play list. The playing track is marked.
 */
public class LocalMusicAdapter extends RecyclerView.Adapter<LocalMusicAdapter.Holder> {
    private final Context context;
    /**
     * Held as given, not copied; setData does not notify, so after the adapter is attached a
     * caller must refresh it.
     */
    private List<LocalMusicInfo> data;

    public LocalMusicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<LocalMusicInfo> data) {
        this.data = data;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_local_music, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        LocalMusicInfo info = data.get(position);
        holder.name.setText(info.getSongName());
        // Names are joined with a bare comma, and a null list shows as empty text.
        holder.author.setText(info.getArtistNames() == null ? "" : String.join(",", info.getArtistNames()));
        LocalMusicInfo current = CoreManager.getCore(IPlayerCore.class).getCurrent();
        // A track counts as playing only when both local ids are set and equal.
        boolean playing = current != null && current.getLocalId() != null && current.getLocalId().equals(info.getLocalId());
        holder.name.setTextColor(playing ? Color.parseColor("#E91E63") : Color.parseColor("#212121"));
        holder.state.setText(info.isInPlayerList() ? R.string.music_local_play : R.string.music_local_add);
        holder.itemView.setOnClickListener(v -> {
            IPlayerCore player = CoreManager.getCore(IPlayerCore.class);
            if (info.isInPlayerList()) {
                player.play(info);
            } else {
                player.addMusicToPlayerList(info);
            }
            // A full refresh is needed, since the tap can change both the old and the new playing
            // row as well as this row's label.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView author;
        final TextView state;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.music_name);
            author = view.findViewById(R.id.music_author);
            state = view.findViewById(R.id.music_state);
        }
    }
}
