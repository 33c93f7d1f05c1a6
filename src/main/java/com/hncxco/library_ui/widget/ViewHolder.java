/*
 * Caches child lookups under the root view, so a repeated request for an id skips findViewById.
 */
package com.hncxco.library_ui.widget;

import android.util.SparseArray;
import android.view.View;

/**
 * Finds the views of one inflated layout by id, remembering each once found.
 */
public class ViewHolder {

    private final View root;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View root) {
        this.root = root;
    }

    public View getConvertView() {
        return root;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View v = views.get(id);
        // A missing id is not cached, so each later call searches again and returns null. The cast
        // is unchecked, so a wrong type fails only where the caller uses the result.
        if (v == null) {
            v = root.findViewById(id);
            if (v != null) {
                views.put(id, v);
            }
        }
        return (T) v;
    }
}
