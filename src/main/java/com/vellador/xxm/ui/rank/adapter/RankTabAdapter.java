/*
 * Builds the title and indicator views for a pager navigator over a list of tabs. Unselected
 * titles shrink to a fixed 0.9 minimum scale, and the indicator line is tinted from the
 * selected-color resource. Colors and text size are fields read whenever a view is built, so the
 * setters affect only views created afterwards. The indicator is raised by a bottom margin given
 * at construction, and title clicks are passed by index to a listener of TabNavigatorAdapter's
 * listener type.
 */
package com.vellador.xxm.ui.rank.adapter;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.lannolio.live.R;
import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.vellador.xxm.ui.widget.ColorScaleTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.UIUtil;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.vellador.xxm.ui.widget.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.zalbevia.home.TabInfo;

import java.util.List;

public class RankTabAdapter extends CommonNavigatorAdapter {

    private Context context;
    private List<TabInfo> tabs;

    private int normalColorRes = R.color.color_AEACAF;
    private int selectedColorRes = R.color.color_8C63F6;
    /**
     * Pixel offset applied as the indicator's bottom margin. It is used as given, with no dp
     * conversion.
     */
    private int bottomMargin;
    private int textSize = 16;
    private TabNavigatorAdapter.OnTabClickListener itemClickListener;

    public RankTabAdapter(Context context, List<TabInfo> tabs, int bottomMargin) {
        this.context = context;
        this.tabs = tabs;
        this.bottomMargin = bottomMargin;
    }

    @Override
    public int getCount() {
        // A null tab list reports zero tabs instead of failing.
        return tabs == null ? 0 : tabs.size();
    }

    /**
     * 设置选中颜色
     *
     * @param selectedColorRes 颜色资源id
     */
    public void setSelectedColorRes(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    /**
     * 设置文字大小
     *
     * @param textSize 文字大小
     */
    public void setTitleTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * 设置默认颜色
     *
     * @param normalColorRes 颜色资源id
     */
    public void setNormalColorRes(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorScaleTitleView titleView = new ColorScaleTitleView(context);
        titleView.setNormalColor(ContextCompat.getColor(this.context, normalColorRes));
        titleView.setSelectedColor(ContextCompat.getColor(this.context, selectedColorRes));
        // Unselected titles shrink only to 90% of full size. This value is fixed and has no
        // setter.
        titleView.setMinScale(0.9f);
        titleView.setTextSize(textSize);
        titleView.setText(tabs.get(index).getName());
        titleView.setOnClickListener(v -> {
            // The listener is read at click time, so one set after the titles exist still gets the
            // tab index.
            if (itemClickListener != null) itemClickListener.onTabClick(index);
        });
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The line is 3dp tall with a 3dp corner radius and 20dp wide. Each value is converted to
        // pixels with the stored context.
        linePagerIndicator.setLineHeight(UIUtil.dip2px(this.context, 3f));
        linePagerIndicator.setRoundRadius(UIUtil.dip2px(this.context, 3f));
        linePagerIndicator.setLineWidth(UIUtil.dip2px(this.context, 20f));
        // The line reuses selectedColorRes, so a new selected color also tints any indicator built
        // after the change.
        linePagerIndicator.setColors(ContextCompat.getColor(this.context, selectedColorRes));
        // MATCH_PARENT in both directions keeps the indicator as large as its container. The
        // bottom margin places its bottom edge that many pixels above the container's bottom.
        // These params only take effect when the parent is a FrameLayout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.bottomMargin = bottomMargin;
        linePagerIndicator.setLayoutParams(params);
        return linePagerIndicator;
    }

    public void setItemClickListener(TabNavigatorAdapter.OnTabClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
