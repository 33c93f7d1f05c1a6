package com.lannolio.live.ui.widget.micro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The room's mic seats: a grid of the ten seats of AvRoomDataManager's mic queue, five a row.
 * Seat taps go to the listener given to {@link #setOnMicSeatListener}.
 */
public class MicroView extends FrameLayout {
    private static final int SEATS_PER_ROW = 5;

    private final MicroViewAdapter adapter;

    public MicroView(Context context) {
        this(context, null);
    }

    public MicroView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicroView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManager(context, SEATS_PER_ROW));
        adapter = new MicroViewAdapter(context);
        recyclerView.setAdapter(adapter);
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Must be set before the seats are first shown: each seat holder keeps the listener it was made with. */
    public void setOnMicSeatListener(OnMicSeatListener listener) {
        adapter.setListener(listener);
    }

    /** Shows the seats as AvRoomDataManager now holds them. */
    public void refresh() {
        adapter.refresh();
    }
}
