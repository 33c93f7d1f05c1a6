/*
 * Rebuilds its children from scratch on each setDataList call. It loads each URL with Glide and
 * hides itself when no avatar is shown.
 */
package com.vellador.xxm.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

/** A row of the first avatars of a room's members, each drawn over the one before. */
public class UserImageView extends LinearLayout {
    /**
     * Avatars past the third are ignored.
     */
    private static final int MAX = 3;

    public UserImageView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public UserImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setDataList(List<String> avatars) {
        removeAllViews();
        // 18dp in pixels, truncated by the cast; at density 2.0 this gives 36.
        int size = (int) (getResources().getDisplayMetrics().density * 18);
        for (int i = 0; avatars != null && i < avatars.size() && i < MAX; i++) {
            ImageView image = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            if (i > 0) {
                // Each later avatar is pulled left by a third of its width so it overlaps the one
                // before. With size 36 this gives a margin of -12.
                params.leftMargin = -size / 3;
            }
            addView(image, params);
            Glide.with(image).load(avatars.get(i)).into(image);
        }
        // A null or empty list leaves no children, so the view becomes GONE.
        setVisibility(getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }
}
