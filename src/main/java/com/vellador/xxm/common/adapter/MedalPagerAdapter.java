package com.vellador.xxm.common.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages a fixed list of fragments. The list is open so a screen can add or remove pages and then
 * call notifyDataSetChanged; every page is then placed afresh.
 */
public class MedalPagerAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    private final FragmentManager fragmentManager;

    @SuppressWarnings("unchecked")
    public MedalPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        // the caller's own list, so pages it adds later show after notifyDataSetChanged
        this.fragments = fragments == null ? new ArrayList<>() : (List<Fragment>) fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /** Removes this adapter's pages from the fragment manager before the pager is given up. */
    public void detachFragments(ViewPager viewPager) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
