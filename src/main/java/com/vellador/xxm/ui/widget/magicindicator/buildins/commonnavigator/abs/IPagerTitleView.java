/*
 * Callbacks through which CommonNavigator restyles a tab title as it gains or loses the selection.
 */
package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs;

/** A tab title of a CommonNavigator. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
