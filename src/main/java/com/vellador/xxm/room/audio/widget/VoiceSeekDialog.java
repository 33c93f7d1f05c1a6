/*
 * Bottom-sheet dialog with two sliders: one sets the player core's music volume and the other sets
 * the recording volume. Each slider starts from the core's current value, and every change is
 * written back to the core immediately with its percent label updated. The sheet is made
 * non-hideable, so the close button or an outside tap dismisses it.
 */
package com.vellador.xxm.room.audio.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.DensityUtil;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.player.IPlayerCore;

/**
 * 音乐弹窗
 *
 */

public class VoiceSeekDialog extends BottomSheetDialog implements SeekBar.OnSeekBarChangeListener{
    /**
     * Kept for resource and navigation-bar lookups in onCreate().
     */
    private Context context;
    private SeekBar musicVoiceSeek;
    private SeekBar voiceSeek;
    private TextView musicVoiceNumber;
    private TextView voiceNumber;
    private ImageView closeButton;

    public VoiceSeekDialog(Context context) {
        super(context, R.style.ErbanBottomSheetDialog);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_voice_seek);
        setCanceledOnTouchOutside(true);
        musicVoiceSeek = (SeekBar) findViewById(R.id.music_voice_seek);
        // Music volume uses a 0 to 100 range, matching MusicPlayerRoomView's volume bar.
        musicVoiceSeek.setMax(100);
        musicVoiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentVolume());
        musicVoiceSeek.setOnSeekBarChangeListener(this);

        voiceSeek = (SeekBar) findViewById(R.id.voice_seek);
        // The recording slider uses 0 to 255 instead, and its label shows the raw value followed
        // by "%".
        voiceSeek.setMax(255);
        voiceSeek.setProgress(CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume());
        voiceSeek.setOnSeekBarChangeListener(this);

        musicVoiceNumber = findViewById(R.id.music_voice_number);
        voiceNumber = findViewById(R.id.voice_number);
        musicVoiceNumber.setText(CoreManager.getCore(IPlayerCore.class).getCurrentVolume()+"%");
        voiceNumber.setText(CoreManager.getCore(IPlayerCore.class).getCurrentRecordingVolume()+"%");

        // The sheet is looked up by the Material bottom-sheet container id; when it is absent, the
        // default peek and hide behavior stays.
        FrameLayout bottomSheet = findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).setHideable(false);
            // peek height includes the navigation bar when one is shown
            BottomSheetBehavior.from(bottomSheet).setPeekHeight((int) context.getResources().getDimension(R.dimen.voice_seek_dialog) + (DensityUtil.hasNavigationBar(context) ? DensityUtil.getNavigationBarHeight(context) : 0));
        }
        // Both dimensions are set to MATCH_PARENT on the window's existing attribute object.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;

        closeButton = findViewById(R.id.iv_music_more_close);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Any slider other than the music one is treated as the recording slider, since only these
        // two have this listener. Changes apply during the drag as well as on programmatic sets.
        if (seekBar == musicVoiceSeek) {
            CoreManager.getCore(IPlayerCore.class).seekVolume(progress);
            musicVoiceNumber.setText(progress+"%");
        }else   {
            CoreManager.getCore(IPlayerCore.class).seekRecordingVolume(progress);
            voiceNumber.setText(progress+"%");
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
