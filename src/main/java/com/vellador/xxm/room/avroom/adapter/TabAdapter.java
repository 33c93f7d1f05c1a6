/*
 * Builds the tab titles and underline indicator for a CommonNavigator from a list of TabInfo. Each
 * title is a ColorScaleTitleView configured from the adapter's color resources, minimum scale and
 * text size. A tap reports the tab index to the click listener, and the indicator is a fixed-width
 * line. The setters only affect title views built after they are called, since the values are read
 * in getTitleView.
 */
package com.vellador.xxm.room.avroom.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.ColorScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zalbevia.home.TabInfo;

import java.util.List;

/**
 * 指示器标题adapter
 */
public class TabAdapter extends CommonNavigatorAdapter {

    private List<TabInfo> tabs;
    private Context context;
    /**
     * Color resource ids, resolved to colors when each title view is built.
     */
    private int normalColorRes = R.color.color_A19FB3;
    private OnTabClickListener tabClickListener;
    private int selectedColorRes = R.color.white;
    private float minScale = 0.7f;
    /**
     * Only the indicator uses this; setSelectedColorRes does not change it.
     */
    private String selectedColorHex = "#ffffff";
    private int textSize=16;

    public TabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        return tabs == null ? 0 : tabs.size();
    }

    public void setSelectedColorRes(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setNormalColorRes(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }



    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorScaleTitleView titleView = new ColorScaleTitleView(context);
        // Colors are resolved against the adapter's context, while the view itself is built with
        // the navigator's context.
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        titleView.setMinScale(minScale);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(index).getName());
        // The final index is captured, so each title reports its own position.
        titleView.setOnClickListener(v -> {
            if (tabClickListener != null) {
                tabClickListener.onTabClick(index);
            }
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // fixed line width mode
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // 18dp is converted to pixels for the screen density, and MODE_EXACTLY keeps the line at
        // that width whatever the title width.
        indicator.setLineWidth(UIUtil.dip2px(context, 18.0));
        indicator.setColors(Color.parseColor(selectedColorHex));
        return indicator;
    }

    public void setTabClickListener(OnTabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }
}
