/*
 * Supplies a tab strip built from a list of TabInfo: one ColorScaleTitleView per tab, labelled
 * with the tab name, plus a line indicator. Colors, minimum scale and text size are held as fields
 * and read only when each title view is created, so their setters take effect only for titles
 * built afterwards. Clicks on a title report its index through an optional TabClickListener.
 */
package com.vellador.xxm.ui.me.wallet.adapter;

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

public class TabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Context from the constructor; getTitleView resolves colors against it rather than against
     * the context it is given.
     */
    private Context context;

    private List<TabInfo> tabs;

    /**
     * These are color resource ids, not ARGB values; they are resolved with
     * ContextCompat.getColor, so setNormalColor and setSelectedColor expect ids too.
     */
    private int normalColor = R.color.color_F8F8F8;
    private int selectedColor = R.color.white;

    private float minScale = 0.7f;

    /**
     * Parsed with Color.parseColor for the indicator, so it must be a "#RRGGBB"-style string.
     */
    private String indicatorColor = "#ffffff";

    private int textSize = 16;

    private TabClickListener tabClickListener;


    public TabNavigatorAdapter(Context context, List<TabInfo> tabInfos) {
        this.context = context;
        this.tabs = tabInfos;
    }

    @Override
    public int getCount() {
        // A null tab list counts as zero tabs.
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * 设置选中字体的颜色
     *
     * @param selectedColor 颜色
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * 设置字体大小
     *
     * @param textSize 大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置未选中字体的颜色
     *
     * @param normalColor 颜色
     */
    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    /**
     * 设置最小缩放比例
     *
     * @param minScale 最小缩放比例值
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorScaleTitleView commonPagerTitleView = new ColorScaleTitleView(context);
        commonPagerTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        commonPagerTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        commonPagerTitleView.setMinScale(minScale);
        commonPagerTitleView.setTextSize(textSize);

        // index comes from the navigator and must lie within tabs, which must be non-null at this
        // point.
        commonPagerTitleView.setText(tabs.get(index).getName());
        commonPagerTitleView.setOnClickListener(v -> {
            // The listener is read at click time, so it may be set after the titles already exist.
            if (null != tabClickListener) {
                tabClickListener.onTabClick(index);
            }
        });

        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // dip2px of 0.0 gives a zero line width for the exact-width mode.
        indicator.setLineWidth(UIUtil.dip2px(context, 0.0));
        indicator.setColors(Color.parseColor(indicatorColor));
        return indicator;
    }

    public void setOnTabClickListener(TabClickListener tabClickListener) {
        this.tabClickListener = tabClickListener;
    }

    public interface TabClickListener {
        void onTabClick(int position);
    }
}
