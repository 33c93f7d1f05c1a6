// Stand-in for zhy's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout filled from a TagAdapter, with tag clicks and selection.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter tagAdapter;
    /**
     * Nothing in this stub changes this, so it stays -1 and selection has no limit; zhy's
     * TagFlowLayout takes it from the max_select attribute or setMaxSelectCount.
     */
    private int selectedMax = -1;
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        onSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        selectedView.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            final int position = i;
            // Tag views are added directly and marked with setSelected in this stub; zhy's layout
            // wraps each one in a checkable container and sets that container's checked state.
            final View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            if (tagView.getLayoutParams() == null) {
                tagView.setLayoutParams(generateDefaultLayoutParams());
            }
            addView(tagView);
            if (preChecked.contains(i)) {
                setChecked(i, tagView, true);
            }
            if (tagAdapter.setSelected(i, tagAdapter.getItem(i))) {
                setChecked(i, tagView, true);
            }
            tagView.setClickable(true);
            tagView.setOnClickListener(v -> {
                doSelect(tagView, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(tagView, position, this);
                }
            });
        }
        selectedView.addAll(preChecked);
    }

    private void setChecked(int position, View view, boolean checked) {
        view.setSelected(checked);
        if (checked) {
            selectedView.add(position);
            tagAdapter.onSelected(position, view);
        } else {
            selectedView.remove(position);
            tagAdapter.unSelected(position, view);
        }
    }

    private void doSelect(View child, int position) {
        if (selectedMax == 0) return;
        if (!child.isSelected()) {
            if (selectedMax == 1 && selectedView.size() == 1) {
                int pre = selectedView.iterator().next();
                setChecked(pre, getChildAt(pre), false);
            } else if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                return;
            }
            setChecked(position, child, true);
        } else {
            setChecked(position, child, false);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }

    @Override
    public void onChanged() {
        selectedView.clear();
        changeAdapter();
    }
}
