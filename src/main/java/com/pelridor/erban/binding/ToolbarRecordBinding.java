/*
 * Holds the views of a recording screen: play, pause, stop and try-listen images, record and retry
 * button layouts, a toolbar, a Chronometer and two text views. It also keeps a nullable
 * click-listener slot. The constructor takes 14 views and stores 10 of them as fields. The
 * abstract setClickListener lets a subclass attach one shared listener to the clickable views.
 */
package com.pelridor.erban.binding;

import android.view.View;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.hncxco.library_ui.widget.AppToolBar;

public abstract class ToolbarRecordBinding extends ViewDataBinding {

    @NonNull
    public final ImageView imagePlay;
    @NonNull
    public final ImageView imagePause;
    @NonNull
    public final ImageView imageStop;
    @NonNull
    public final ImageView imageTryListen;
    @NonNull
    public final LinearLayout layoutRecordButton;
    @NonNull
    public final AppToolBar toolBar;
    @NonNull
    public final LinearLayout layoutRetryButton;
    /**
     * A Chronometer counts up from its base time once started; the recording elapsed time is shown
     * here.
     */
    @NonNull
    public final Chronometer timerChronometer;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTryListen;
    /**
     * One listener is shared by several views, so whoever sets it must tell them apart by the view
     * it receives.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    /**
     * The container, flRecord, ivRetryRecord and llRecord arguments are accepted but not stored.
     */
    protected ToolbarRecordBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container
            , FrameLayout flRecord
            , ImageView imagePlay
            , ImageView imagePause
            , ImageView imageStop
            , ImageView ivRetryRecord
            , ImageView imageTryListen
            , LinearLayout llRecord
            , LinearLayout layoutRecordButton
            , AppToolBar toolBar
            , LinearLayout layoutRetryButton
            , Chronometer timerChronometer
            , TextView tvState
            , TextView tvTryListen
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imagePlay = imagePlay;
        this.imagePause = imagePause;
        this.imageStop = imageStop;
        this.imageTryListen = imageTryListen;
        this.layoutRecordButton = layoutRecordButton;
        this.toolBar = toolBar;
        this.layoutRetryButton = layoutRetryButton;
        this.timerChronometer = timerChronometer;
        this.tvState = tvState;
        this.tvTryListen = tvTryListen;
    }

    /**
     * Implementations store the listener and apply it to the clickable views when binding; null is
     * allowed.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener ClickListener);

}
