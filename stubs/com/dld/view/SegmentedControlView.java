// Stand-in for dld's SegmentedControlView (com.dld.view): a row of segments, one selected; a click selects it and tells the listener.
package com.dld.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SegmentedControlView extends LinearLayout {
    public interface OnSegItemClickListener {
        void onItemClick(SegmentedControlItem item, int position);
    }

    private final List<SegmentedControlItem> items = new ArrayList<>();
    private OnSegItemClickListener listener;
    private int selectedItem;

    public SegmentedControlView(Context context) {
        this(context, null);
    }

    public SegmentedControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentedControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setOnSegItemClickListener(OnSegItemClickListener listener) {
        this.listener = listener;
    }

    public void addItems(List<SegmentedControlItem> list) {
        if (list == null) return;
        items.addAll(list);
        rebuild();
    }

    public void addItem(SegmentedControlItem item) {
        items.add(item);
        rebuild();
    }

    public List<SegmentedControlItem> getItems() {
        return items;
    }

    public void setSelectedItem(int position) {
        selectedItem = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    private void rebuild() {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(getContext());
            tv.setText(items.get(i).getName());
            tv.setGravity(Gravity.CENTER);
            tv.setSelected(i == selectedItem);
            tv.setOnClickListener(v -> {
                setSelectedItem(position);
                if (listener != null) listener.onItemClick(items.get(position), position);
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }
}
