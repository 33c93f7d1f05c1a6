/*
 * Holds the views and the one data variable for a row that shows an ongoing room PK: two avatars,
 * two names, two scores, a seek bar, a timer and a title. A concrete subclass passes the views
 * found in the inflated layout to the constructor and implements setPkInfo, which stores the bean
 * and refreshes those views. Callers reach the views through the public final fields.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannolio.live.data.bean.room.RoomPkInfoBean;
import com.vellador.xxm.ui.common.widget.CircleImageView;

public abstract class AdapterRoomPkOngoItemBinding extends ViewDataBinding {

    // views
    public final CircleImageView avatarLeft;
    public final CircleImageView avatarRight;
    public final ConstraintLayout layoutRoot;
    public final SeekBar seekBar;
    public final TextView textLeftName;
    public final TextView textRightName;
    public final TextView textScoreLeft;
    public final TextView textScoreRight;
    public final TextView textTimer;
    public final TextView textTitle;
    // variables
    protected RoomPkInfoBean mPkInfo;

    protected AdapterRoomPkOngoItemBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull CircleImageView avatarLeft
        , @NonNull CircleImageView avatarRight
        , @NonNull LinearLayout layoutTag
        , @NonNull ConstraintLayout layoutRoot
        , @NonNull SeekBar seekBar
        , @NonNull TextView textScoreLeft
        , @NonNull TextView textScoreRight
        , @NonNull TextView textTimer
        , @NonNull TextView textTitle
        , @NonNull TextView textLeftName
        , @NonNull TextView textRightName
        ) {
        // The ViewDataBinding part must be built first; localFieldCount is the number of
        // observable slots that the subclass tracks.
        super(bindingComponent, root, localFieldCount);
        this.avatarLeft = avatarLeft;
        this.avatarRight = avatarRight;
        this.layoutRoot = layoutRoot;
        this.seekBar = seekBar;
        this.textScoreLeft = textScoreLeft;
        this.textScoreRight = textScoreRight;
        this.textTimer = textTimer;
        this.textTitle = textTitle;
        this.textLeftName = textLeftName;
        this.textRightName = textRightName;
    }
    public abstract void setPkInfo(@Nullable RoomPkInfoBean pkInfo);
}
