package com.vellador.xxm.room.audio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lannolio.live.R;
import com.vellador.xxm.room.audio.bean.CurrentMusicsInfo;

/**
 * Rows of the room's online tracks: name - author, uploader, and the download state (1 downloaded,
 * 2 to download, 3 downloading with its percent; "guess" in the guess list). The selected track is
 * marked. The header's play-all button runs the play-all listener.
 */
public class MusicOnlineListAdapter extends BaseQuickAdapter<CurrentMusicsInfo, BaseViewHolder> {
    private final Context context;
    private View.OnClickListener onPlayAllClickListener;

    public MusicOnlineListAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    public void setOnPlayAllClickListener(View.OnClickListener listener) {
        this.onPlayAllClickListener = listener;
        View playAll = getHeaderLayout() == null ? null : getHeaderLayout().findViewById(R.id.music_play_all);
        if (playAll != null) {
            playAll.setOnClickListener(listener);
        }
    }

    /** The guess list plays nothing from here: the header's play-all button is hidden. */
    public void updateGuessView() {
        View playAll = getHeaderLayout() == null ? null : getHeaderLayout().findViewById(R.id.music_play_all);
        if (playAll != null) {
            playAll.setVisibility(View.GONE);
        }
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CurrentMusicsInfo item) {
        helper.setText(R.id.music_name, item.getMusicName() + " - " + item.getMusicAuthor());
        helper.setText(R.id.music_author, context.getString(R.string.upload_men) + item.getUploadName());
        helper.setTextColor(R.id.music_name, item.isSelete() ? Color.parseColor("#E91E63") : Color.parseColor("#212121"));
        String state;
        if (item.isGuess()) {
            state = context.getString(R.string.music_online_guess);
        } else if (item.getStatus() == 1) {
            state = context.getString(R.string.music_online_downloaded);
        } else if (item.getStatus() == 3) {
            state = item.getProgress() + "%";
        } else {
            state = context.getString(R.string.music_online_download);
        }
        helper.setText(R.id.music_state, state);
    }
}
