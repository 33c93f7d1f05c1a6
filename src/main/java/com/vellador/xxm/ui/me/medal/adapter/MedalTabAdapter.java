/*
 * Builds the tab titles and underline for a MagicIndicator-style navigator from a list of TabInfo.
 * Each title is a ColorScaleTitleView whose colours, scale and size come from fields that setters
 * can change. A tap on a title is passed to an optional OnTabClickListener with the tab's
 * position. The indicator is a fixed-width line in a hard-coded colour.
 */
package com.vellador.xxm.ui.me.medal.adapter;

import android.content.Context;
import android.graphics.Color;

import androidx.core.content.ContextCompat;

import com.lannolio.live.R;
import com.vellador.xxm.ui.widget.ColorScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class MedalTabAdapter extends CommonNavigatorAdapter {
    private List<TabInfo> tabs;
    private Context context;

    /**
     * These hold colour resource ids, not colour values; getTitleView resolves them through
     * ContextCompat, so setNormalColor and setSelectedColor must also be given resource ids.
     */
    private int normalColor = R.color.color_A19FB3;
    private int selectedColor = R.color.color_E7CDAA;
    /**
     * The smallest scale passed to each title view; it defaults to 0.7.
     */
    private float minScale = 0.7f;
    /**
     * Parsed by Color.parseColor each time an indicator is built; it has no setter.
     */
    private String lineColor = "#E7CDAA";
    private int textSize = 16;

    /**
     * These setters affect only title views created afterwards, so they should be called before
     * the navigator builds its titles.
     */
    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public MedalTabAdapter(Context context, List<TabInfo> tabs) {
        this.context = context;
        this.tabs = tabs;
    }

    @Override
    public int getCount() {
        // A null list counts as zero tabs, so getTitleView is not asked for any position.
        return tabs == null ? 0 : tabs.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int position) {
        // Colours are resolved with the context given to the constructor, while the view itself is
        // created with the context passed to this call.
        final ColorScaleTitleView scaleColorTitleView = new ColorScaleTitleView(context);
        scaleColorTitleView.setNormalColor(ContextCompat.getColor(this.context, normalColor));
        scaleColorTitleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColor));
        scaleColorTitleView.setMinScale(minScale);
        scaleColorTitleView.setTextSize(textSize);
        scaleColorTitleView.setText(tabs.get(position).getName());
        // The lambda reads onTabClickListener when clicked, so a listener set after the titles are
        // built still receives taps, and a null listener makes taps do nothing.
        scaleColorTitleView.setOnClickListener(view -> {
            if (onTabClickListener != null) onTabClickListener.onTabClick(position);
        });
        return scaleColorTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineWidth(UIUtil.dip2px(context, 30.0));
        indicator.setColors(Color.parseColor(lineColor));
        return indicator;
    }

    public interface OnTabClickListener {
        void onTabClick(int position);
    }

    /**
     * Stays null until set; the click lambda checks it, so leaving it unset is allowed.
     */
    private OnTabClickListener onTabClickListener;

    public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
    }
}
