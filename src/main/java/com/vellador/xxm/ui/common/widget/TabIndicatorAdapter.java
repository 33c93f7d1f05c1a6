package com.vellador.xxm.ui.common.widget;

import android.content.Context;

import com.vellador.xxm.ui.home.adpater.TabNavigatorAdapter;
import com.zalbevia.home.TabInfo;

import java.util.List;

/** The tab titles with an underline indicator sitting on the bottom edge (a TabNavigatorAdapter without a lift). */
public class TabIndicatorAdapter extends TabNavigatorAdapter {
    public TabIndicatorAdapter(Context context, List<TabInfo> tabs) {
        super(context, tabs, 0);
    }
}
