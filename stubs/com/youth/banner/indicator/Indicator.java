// Stand-in for youth banner's Indicator (com.youth.banner.indicator): shows how many pages there are and which is current.
package com.youth.banner.indicator;

import android.view.View;

public interface Indicator {
    View getIndicatorView();

    void onPageChanged(int count, int currentPosition);

    void onPageSelected(int position);
}
