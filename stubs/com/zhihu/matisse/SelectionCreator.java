// Stand-in for Matisse's SelectionCreator (com.zhihu.matisse): collects the picker settings and starts the system image picker for a result.
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SelectionCreator {
    private final Matisse matisse;
    private final Set<MimeType> mimeTypes;
    private final List<Filter> filters = new ArrayList<>();
    private int themeId;
    private boolean countable;
    private int maxSelectable = 1;
    private boolean originalEnable;
    private int maxOriginalSize = Integer.MAX_VALUE;
    private ImageEngine imageEngine;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) {
        this.matisse = matisse;
        this.mimeTypes = mimeTypes;
    }

    public SelectionCreator theme(int themeId) { this.themeId = themeId; return this; }

    public SelectionCreator countable(boolean countable) { this.countable = countable; return this; }

    public SelectionCreator maxSelectable(int maxSelectable) {
        if (maxSelectable < 1) throw new IllegalArgumentException("maxSelectable must be greater than or equal to one");
        this.maxSelectable = maxSelectable;
        return this;
    }

    public SelectionCreator addFilter(Filter filter) {
        if (filter == null) throw new IllegalArgumentException("filter cannot be null");
        filters.add(filter);
        return this;
    }

    public SelectionCreator originalEnable(boolean enable) { this.originalEnable = enable; return this; }

    /** Largest original size in MB that may be chosen. */
    public SelectionCreator maxOriginalSize(int size) { this.maxOriginalSize = size; return this; }

    public SelectionCreator imageEngine(ImageEngine imageEngine) { this.imageEngine = imageEngine; return this; }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        // This stub sends ACTION_GET_CONTENT to the system picker, and theme, countable, filters,
        // the original-size settings and the image engine are stored but never read; Matisse opens
        // its own picker screen, which applies them.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        StringBuilder types = new StringBuilder();
        for (MimeType type : mimeTypes) {
            if (types.length() > 0) types.append(',');
            types.append(type);
        }
        intent.setType(types.indexOf("video/") >= 0 ? "*/*" : "image/*");
        intent.putExtra(Intent.EXTRA_MIME_TYPES, types.toString().split(","));
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectable > 1);
        activity.startActivityForResult(intent, requestCode);
    }
}
