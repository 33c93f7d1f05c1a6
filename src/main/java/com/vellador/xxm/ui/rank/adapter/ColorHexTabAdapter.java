/*
 * Supplies a pager navigator with one title view per tab and a fixed-width line indicator, taking
 * tab names from the list given at construction. Each title scales and changes color with
 * selection. Colors, minimum scale, text size and line color are held in fields that are read
 * whenever a view is built, so the setters must run before the navigator asks for its views. Title
 * clicks are passed by index to an optional listener.
 */
package com.vellador.xxm.ui.rank.adapter;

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

public class ColorHexTabAdapter extends CommonNavigatorAdapter {

    /**
     * Used to resolve the color resources in getTitleView, rather than the context the navigator
     * passes in.
     */
    private Context context;
    private List<TabInfo> tabs;

    private int normalColorRes = R.color.color_3e3e3e;
    private int selectedColorRes = R.color.color_7674F0;
    private float minScale = 0.7f;
    private String lineColorHex = "#7674F0";
    private OnTabClickListener listener;

    private int textSize = 16;

    public ColorHexTabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null tab list yields zero tabs, so the navigator builds no titles.
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * 设置选中颜色
     * @param selectedColorRes 颜色资源id
     */
    public void setSelectedColorRes(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    /**
     * 设置文字大小
     * @param textSize 文字大小
     */
    public void setTitleTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置默认颜色
     * @param normalColorRes 颜色资源id
     */
    public void setNormalColorRes(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setMinScale(float scale) {
        this.minScale = scale;
    }

    public void setLineColorHex(String hex) {
        this.lineColorHex = hex;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorScaleTitleView titleView = new ColorScaleTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        titleView.setMinScale(minScale);
        titleView.setTextSize(textSize);
        // The index comes from the navigator and must lie in 0..getCount()-1 for the same list
        // that getCount measured.
        titleView.setText(tabs.get(index).getName());
        // The listener field is read at click time, so a listener set after the titles were built
        // still receives clicks.
        titleView.setOnClickListener(v -> {
            if (listener != null) listener.onTabSelected(index);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In MODE_EXACTLY the line takes the fixed width set on the next line, 15dp converted to
        // pixels for this screen.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 15));
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // setLineColorHex needs a value in the same '#RRGGBB' form as the default.
        indicator.setColors(Color.parseColor(this.lineColorHex));
        return indicator;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }

    public interface OnTabClickListener {
        void onTabSelected(int index);
    }
}
