/*
 * Shows a two-tab screen: a TabLayout linked to a ViewPager2 whose pages are
 * HomeMeFootprintFragment instances, with tab titles taken from string resources. The layout
 * binding is built from a BindingConfig that holds the FootprintViewModel and a CloseHandler,
 * whose close() finishes the activity. beforeBinding supplies the view model that
 * createBindingConfig puts into the config.
 */
package com.lannolio.live.ui.page.footprint;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.home.fragment.HomeMeFootprintFragment;
import com.pelridor.erban.binding.FootprintTabsBinding;

/**
 * 足迹
 */
public class FootprintActivity extends BaseActivity {

    /**
     * Assigned in beforeBinding; it must be set before createBindingConfig reads it, or the config
     * would hold null.
     */
    FootprintViewModel viewModel;

    private FootprintTabsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (FootprintTabsBinding) getBinding();

        String[] titles = {getString(R.string.collect), getString(R.string.scan)};

        // With autoRefresh true, the title callback runs again when the adapter's data changes;
        // titles has two entries, matching getItemCount.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabLayout, binding.viewPager,
                true, (tab, position) -> tab.setText(titles[position]));

        binding.viewPager.setAdapter(new FragmentStateAdapter(FootprintActivity.this) {
            @Override
            public Fragment createFragment(int position) {
                Bundle bundle = new Bundle();
                // Pages get a 1-based type: position 0 (the collect tab) gives 1, position 1 (the
                // scan tab) gives 2.
                bundle.putInt("type", position + 1);
                HomeMeFootprintFragment homeMeFootprintFragment = new HomeMeFootprintFragment();
                homeMeFootprintFragment.setArguments(bundle);

                return homeMeFootprintFragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Attached only after setAdapter, since TabLayoutMediator.attach throws if the ViewPager2
        // has no adapter yet.
        tabLayoutMediator.attach();
    }

    @Override
    protected BindingConfig createBindingConfig() {
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_footprint, viewModel);
        bindingConfig.addBindingParam(BR.click, new CloseHandler());
        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(FootprintViewModel.class);

    }

    public class CloseHandler {
        public void close() {
            FootprintActivity.this.finish();
        }
    }
}
