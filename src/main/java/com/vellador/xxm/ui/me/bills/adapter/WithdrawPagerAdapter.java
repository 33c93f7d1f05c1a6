/*
 * Page positions map straight to indexes of the caller's list. The page count is the list's size.
 */
package com.vellador.xxm.ui.me.bills.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** Pages the withdraw bills screen's fixed list of fragments, in list order. */
public class WithdrawPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is stored as is, so getItem and getCount read whatever it holds when they
     * are called.
     */
    private final List<Fragment> fragments;

    public WithdrawPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
