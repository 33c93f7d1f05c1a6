/*
 * Rebuilds a TabLayout's tabs from the current value of a LiveData list. It reads that value once
 * per call and does not observe the LiveData, so the caller must call again when the list changes.
 */
package com.lannolio.live.binding;

import androidx.lifecycle.MutableLiveData;

import com.google.android.material.tabs.TabLayout;
import com.lannolio.live.data.bean.mall.ErbanNoClassifyBean;
import com.lannolio.live.data.bean.mall.ErbanNoLevelBean;

import java.util.List;

public class TabLayoutBinder {

    public static void setClassifyTabs(TabLayout tabLayout, MutableLiveData<List<ErbanNoClassifyBean>> liveData) {
        List<ErbanNoClassifyBean> list = liveData.getValue();
        // A null value keeps the existing tabs, while an empty list clears them all.
        if (list == null) {
            return;
        }
        // Clearing first stops repeated calls from stacking duplicate tabs.
        tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabTitle = tabLayout.newTab();
            tabTitle.setText(list.get(i).getRule());
            tabLayout.addTab(tabTitle);
        }
    }

    /**
     * Same rebuild as the classify tabs, labelled from a different getter.
     */
    public static void setLevelTabs(TabLayout tabLayout, MutableLiveData<List<ErbanNoLevelBean>> liveData) {
        List<ErbanNoLevelBean> list = liveData.getValue();
        if (list == null) {
            return;
        }
        tabLayout.removeAllTabs();
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab tabTitle = tabLayout.newTab();
            tabTitle.setText(list.get(i).getCreateRule());
            tabLayout.addTab(tabTitle);
        }
    }

    /**
     * Adds rather than replaces, so binding twice registers the listener twice.
     */
    public static void setTabListener(TabLayout tabLayout, TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }
}
