package com.lannolio.live.binding;

import androidx.lifecycle.w;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.data.bean.mall.ErbanNoClassifyBean;
import com.lannolio.live.data.bean.mall.ErbanNoLevelBean;

import java.util.List;

public class TabLayoutBinder {

    public static void setClassifyTabs(TabLayout tabLayout, w<List<ErbanNoClassifyBean>> liveData) {
        List<ErbanNoClassifyBean> list = liveData.a();
        // A null list leaves the existing tabs untouched.
        if (list == null) {
            return;
        }
        // This runs before the loop, so an empty list still reaches it and builds no tabs.
        tabLayout.d();
        for (int i = 0; i < list.size(); i++) {
            // One tab is built per entry, in list order, from getRule(). setLevelTabs does the
            // same with getCreateRule().
            TabLayout.Tab tabTitle = tabLayout.b();
            tabTitle.b(list.get(i).getRule());
            tabLayout.a(tabTitle);
        }
    }

    public static void setLevelTabs(TabLayout tabLayout, w<List<ErbanNoLevelBean>> liveData) {
        List<ErbanNoLevelBean> list = liveData.a();
        if (list == null) {
            return;
        }
        tabLayout.d();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabTitle = tabLayout.b();
            tabTitle.b(list.get(i).getCreateRule());
            tabLayout.a(tabTitle);
        }
    }

    public static void setTabListener(TabLayout tabLayout, TabLayout.d_2 listener) {
        tabLayout.a(listener);
    }
}
