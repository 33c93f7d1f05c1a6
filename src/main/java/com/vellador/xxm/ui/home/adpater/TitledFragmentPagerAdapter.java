/*
 * Serves fragments with matching page titles to a pager and can tear its pages down.
 * detachFragments removes every fragment it finds under the tags FragmentPagerAdapter assigns, and
 * getItemPosition returning POSITION_NONE makes the pager drop all pages on a data change;
 * together they let getItem supply fresh fragments instead of the base class reusing ones found
 * under the same tag.
 */
package com.vellador.xxm.ui.home.adpater;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

public class TitledFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;
    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;

    public TitledFragmentPagerAdapter(FragmentManager fm, List<Fragment> list, List<String> titles) {
        super(fm);
        this.fragmentManager = fm;
        fragments = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Missing or short title lists fall back to 默认栏目, e.g. two titles and three pages gives
        // the third page the fallback.
        return titles != null && position < titles.size() ? titles.get(position) : "默认栏目";
    }


    /**
     * Looks up each page's fragment by the tag FragmentPagerAdapter gives it. Pages never created
     * are skipped. The transaction is created per call and cleared from the field after commit.
     */
    public void detachFragments(ViewGroup container) {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        for(int i=0;i<fragments.size();i++){
            // getItemId is not overridden here, so it is the position, matching how the base class
            // builds its tags.
            long itemId = getItemId(i);
            String tag = makeFragmentTag(container.getId(),itemId);
            Fragment fragment  = fragmentManager.findFragmentByTag(tag);
            if(fragment !=null){
                transaction.remove(fragment);
            }
        }
        // Runs synchronously and does not fail when the state has already been saved.
        transaction.commitNowAllowingStateLoss();
        transaction = null;
    }
    /**
     * Mirrors the tag format FragmentPagerAdapter uses for its fragments; if the two differed,
     * lookups would find nothing and nothing would be removed.
     */
    private static String makeFragmentTag(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every item is reported as changed, so notifyDataSetChanged rebuilds all pages.
        return POSITION_NONE;
    }
}
