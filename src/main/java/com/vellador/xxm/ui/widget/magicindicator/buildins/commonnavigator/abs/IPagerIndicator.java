/*
 * Gets tab positions after each navigator layout, then pager scroll, selection and state events
 * with which to place itself.
 */
package com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs;

import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The mark under the selected tab of a CommonNavigator. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<PositionData> dataList);
}
