package com.vellador.xxm.room.game.Turntable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lannolio.live.R;

/**
 * The turntable: the wheel (TurntableWheelView, one sector a player) with the start/join button on
 * its centre. Tapping the button hands it to the listener's onWheelImageReady; a spin ends in
 * onWheelSizeChanged.
 */
public class WheelSurfView extends FrameLayout {
    private final TurntableWheelView wheel;
    private final ImageView startImage;
    private TurntableWheelListener rotateListener;

    public WheelSurfView(Context context, AttributeSet attrs) {
        super(context, attrs);
        wheel = new TurntableWheelView(context, null);
        addView(wheel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        startImage = new ImageView(context);
        startImage.setImageResource(R.mipmap.bg_disc_game_btn);
        addView(startImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        startImage.setOnClickListener(v -> {
            if (rotateListener != null) {
                rotateListener.onWheelImageReady(startImage);
            }
        });
    }

    /** Joined players see the start state of the button, the others its join state. */
    public void setJoinState(boolean joined) {
        startImage.setSelected(joined);
    }

    public void setConfig(WheelConfigBuilder builder) {
        wheel.setmType(builder.type);
        setPlayerCount(builder.sliceCount);
        wheel.show2();
    }

    public void setRotateListener(TurntableWheelListener listener) {
        this.rotateListener = listener;
        wheel.setRotateListener(listener);
    }

    public void setStartEnabled(boolean enabled) {
        startImage.setEnabled(enabled);
    }

    /** One sector a player (at least one, so the wheel has an angle). */
    public void setPlayerCount(int count) {
        wheel.setmTypeNum(Math.max(1, count));
        wheel.requestLayout();
    }

    /** Spins the wheel to the player at position. */
    public void startRotate(int position, int id) {
        wheel.startRotate(position, id);
    }

    public static class WheelConfigBuilder {
        int type;
        int sliceCount;
        int maxSliceCount;

        public WheelConfigBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public WheelConfigBuilder setSliceCount(int sliceCount) {
            this.sliceCount = Math.min(sliceCount, maxSliceCount > 0 ? maxSliceCount : sliceCount);
            return this;
        }

        public WheelConfigBuilder setMaxSliceCount(int maxSliceCount) {
            this.maxSliceCount = maxSliceCount;
            this.sliceCount = Math.min(sliceCount, maxSliceCount);
            return this;
        }

        public WheelConfigBuilder build() {
            return this;
        }
    }
}
