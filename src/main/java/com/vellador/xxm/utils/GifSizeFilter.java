/*
 * Photo-picker filter for GIFs only: the picker asks it about each item, and a non-null
 * IncapableCause blocks the choice with its text as the reason.
 */
package com.vellador.xxm.utils;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.EnumSet;
import java.util.Set;

/** Refuses GIFs bigger than maxSize bytes in the photo picker. */
public class GifSizeFilter extends Filter {
    private final int minWidth;
    private final int minHeight;
    private final int maxSize;

    /**
     * maxSizeInBytes is compared with each item's size in bytes.
     */
    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSizeInBytes;
    }

    @Override
    protected Set<MimeType> constraintTypes() {
        return EnumSet.of(MimeType.GIF);
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        // Items whose type is not among those from constraintTypes pass untouched.
        if (!needFiltering(context, item)) {
            return null;
        }
        if (item.size > maxSize) {
            // The limit is shown in units of K*K bytes, rounded down by integer division.
            return new IncapableCause("GIF larger than " + (maxSize / (K * K)) + " MB (at least " + minWidth + "x" + minHeight + ")");
        }
        return null;
    }
}
