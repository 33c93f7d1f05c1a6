// Stand-in for gongwen marquee's MarqueeView (com.gongwen.marqueen): a ViewFlipper that flips through a MarqueeFactory's item views; a click reports the shown item.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

import com.gongwen.marqueen.util.OnItemClickListener;

import java.util.List;

public class MarqueeView<T extends View, E> extends ViewFlipper {
    private MarqueeFactory<T, E> factory;
    private OnItemClickListener<T, E> onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        setOnClickListener(v -> {
            if (onItemClickListener != null && factory != null && factory.getData() != null) {
                int index = getDisplayedChild();
                List<T> views = factory.getMarqueeViews();
                if (index >= 0 && index < views.size() && index < factory.getData().size()) {
                    onItemClickListener.onItemClickListener(views.get(index), factory.getData().get(index), index);
                }
            }
        });
    }

    public void setMarqueeFactory(MarqueeFactory<T, E> factory) {
        this.factory = factory;
        factory.attachedToMarqueeView(this);
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener<T, E> listener) {
        onItemClickListener = listener;
    }

    void refresh() {
        stopFlipping();
        removeAllViews();
        if (factory == null) return;
        for (T view : factory.getMarqueeViews()) {
            if (view.getParent() instanceof android.view.ViewGroup) {
                ((android.view.ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
        }
        if (getChildCount() > 1) startFlipping();
    }
}
