/*
 * Shows five VIP level pages in a ViewPager2 with matching tabs, each page a MemberFragment for
 * one level. onCreate reads the zero-based page index from the intent extras viplevel and curPager
 * and opens that page once the adapter and tabs are in place.
 */
package com.lannolio.live.ui.page.member;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.google.android.material.tabs.TabLayoutMediator;
import com.lannolio.live.R;
import com.lannolio.live.viewmodel.member.ExchangeViewModel;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.pelridor.erban.BR;
import com.vellador.xxm.ui.web.CommonWebViewActivity;
import com.pelridor.erban.binding.MemberBaseBinding;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.UriProvider;

public class MemberActivity extends BaseActivity {

    private MemberBaseBinding binding;
    private ExchangeViewModel viewModel;
    /**
     * Zero-based page index from the "curPager" extra, 0 when the extra is absent.
     */
    private int initialPage = 0;

    @Override
    protected BindingConfig createBindingConfig() {
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_member, viewModel);
        bindingConfig.addBindingParam(BR.click, new ActivityHandler());
        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(ExchangeViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MemberBaseBinding) getBinding2();
        initialPage = getIntent().getIntExtra("curPager", 0);
        // Labels are one-based: position 0 shows VIP1 and position 4 shows VIP5.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(binding.tabs, binding.viewPager, true, (tab, position) -> {
            tab.setText("VIP" + (position + 1));
        });

        try {
            // A limit of 5 on each side of the current page covers all five pages, so each page
            // can stay alive while the user swipes.
            binding.viewPager.setOffscreenPageLimit(5);
        } catch (Exception e) {
            LogUtils.d("Exception:" + e.getMessage());
        }
        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {

                // The page index is shifted to a level: position 0 creates
                // MemberFragment.newInstance(1).
                return MemberFragment.newInstance(position + 1);
            }

            @Override
            public int getItemCount() {
                // The tab count follows this number through the mediator, so tabs and pages always
                // match.
                return 5;
            }
        });
        // Attached after setAdapter because TabLayoutMediator.attach throws if the ViewPager2 has
        // no adapter yet.
        tabLayoutMediator.attach();
        Intent intent = getIntent();
        if (intent != null) {
            // viplevel is applied first, but curPager is set last when present, so curPager
            // decides the page shown. viplevel defaults to 0.
            int level = intent.getIntExtra("viplevel", 0);
            // For example, curPager 3 from MemberPrivilegeActivity ends on index 3, VIP4.
            binding.viewPager.setCurrentItem(level);
        }
        try {
            if (getIntent().hasExtra("curPager")) {
                binding.viewPager.setCurrentItem(initialPage);
            }
        } catch (Exception e) {
            LogUtils.d("Exception:" + e.getMessage());
        }
    }

    public class ActivityHandler {
        public void finishActivity() {
            finish();
        }

        public void openVipQuestion() {
            // Opens the VIP question page from the base web URL in the in-app web view.
            CommonWebViewActivity.start(MemberActivity.this, UriProvider.JAVA_WEB_URL + "/vip/question.html");
        }
    }

}
