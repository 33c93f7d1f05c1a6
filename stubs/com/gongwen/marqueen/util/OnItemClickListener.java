// Stand-in for gongwen marquee's OnItemClickListener (com.gongwen.marqueen.util): hears a click on a marquee item.
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
