/*
 * Supplies the tab titles and the underline indicator for a common navigator. Each title comes
 * from the TabInfo at its index and uses the color and text-size settings current when it is
 * built, so the setters only affect views created afterwards. Taps are forwarded as indices to the
 * optional OnTabClickListener, and the indicator color follows the selected color unless a line
 * color was set.
 */
package com.vellador.xxm.ui.home.adpater;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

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
    private Context context;
    private List<TabInfo> tabs;
    private int bottomMargin;
    /**
     * -1 means no line color was chosen; any other value is used as a color resource id, not as a
     * color.
     */
    protected int lineColor=-1;
    /**
     * Color resource ids, turned into colors only when a title view is built.
     */
    private int normalColorRes=R.color.color_3e3e3e;
    private int selectedColorRes=R.color.color_7674F0;
    /**
     * Passed unchanged to the title view's setTextSize.
     */
    private int textSize=16;
    private OnTabClickListener listener;

    public TabNavigatorAdapter(Context context,List<TabInfo> tabs,int bottomMargin){
        this.context =context;
        this.tabs = tabs;
        this.bottomMargin=bottomMargin;
    }

    @Override
    public int getCount() {
        // A null tab list gives zero tabs, so getTitleView is then never asked for an index.
        return tabs==null?0:tabs.size();
    }


    public void setNormalColorRes(int normalColorRes) {
        this.normalColorRes = normalColorRes;
    }

    public void setSelectedColorRes(int selectedColorRes) {
        this.selectedColorRes = selectedColorRes;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setLineColor(int color) { this.lineColor = color; }
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        ColorScaleTitleView colorTransitionPagerTitleView = new ColorScaleTitleView(context);
        // Colors resolve through the context given to the constructor, not the one passed to this
        // method.
        colorTransitionPagerTitleView.setNormalColor(ContextCompat.getColor(this.context,normalColorRes));
        colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(this.context,selectedColorRes));
        // Lets an unselected title shrink to 90 percent of its size.
        colorTransitionPagerTitleView.setMinScale(0.9f);
        colorTransitionPagerTitleView.setTextSize(textSize);
        colorTransitionPagerTitleView.setText(tabs.get(index).getName());
        colorTransitionPagerTitleView.setOnClickListener(view -> {
            if (listener!=null){
                listener.onTabClick(index);
            }
        });
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY keeps the line at the fixed width set below: 20 dp long, 3 dp tall, with a
        // 3 dp corner radius.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dp2px(this.context, 3));
        indicator.setRoundRadius(UIUtil.dp2px(this.context, 3));
        indicator.setLineWidth(UIUtil.dp2px(this.context, 20));
        // With lineColor still -1 the line takes the selected title color; after setLineColor with
        // a resource id it takes that resource's color.
        indicator.setColors(this.lineColor==-1?ContextCompat.getColor(this.context,selectedColorRes):ContextCompat.getColor(this.context,this.lineColor));
        FrameLayout.LayoutParams lp=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        // Raises the indicator by bottomMargin pixels from the bottom of its frame.
        lp.bottomMargin=bottomMargin;
        indicator.setLayoutParams(lp);
        return indicator;
    }


    public interface OnTabClickListener{
        void onTabClick(int position);
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.listener = listener;
    }
}
