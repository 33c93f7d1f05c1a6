/*
 * Hosts the home screen's top bar. Below it, a single HomeFragment sits in fl_container.
 * setupViews wires the bar's clicks to this fragment and adds HomeFragment through the activity's
 * fragment manager. It first looks the fragment up by the "HomeFragment" tag, so an existing
 * instance is reused, not added twice. onClick opens search, or shows a loading dialog and
 * requests room info for the current user.
 */
package com.vellador.xxm.ui.home.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.lannolio.live.R;
import com.vellador.xxm.base.fragment.BaseFragment;
import com.vellador.xxm.ui.search.SearchActivity;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.auth.IAuthCore;
import com.zalbevia.room.IRoomCore;

/**
 * 新首页
 */

public class NewHomeFragment extends BaseFragment {

    TextView tvPeiDui;
    TextView tvHappy;
    ImageView ivHomeRoom;
    ImageView ivHomeRank;
    ImageView ivSearch;

    private HomeFragment homeFragment;


    /**
     * Four views send their clicks to onClick, which handles only iv_search and iv_home_room.
     */
    private void setupViews() {
        tvPeiDui.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        ivHomeRoom.setOnClickListener(this);
        ivHomeRank.setOnClickListener(this);

        // The activity's manager is used, not a child manager, so the tag lookup sees fragments
        // the activity already holds. fl_container must exist in that activity's views.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        homeFragment = (HomeFragment) fm.findFragmentByTag("HomeFragment");
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            ft.add(R.id.fl_container, homeFragment, "HomeFragment");
        }
        ft.show(homeFragment);
        ft.commit();
    }

    @Override
    public void bindView() {
        super.bindView();
        ButterKnife.bind(this, mView);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_search:
                SearchActivity.start(mContext);
                break;
            case R.id.iv_home_room:
                getDialogManager().showLoadingDialog(getActivity(), getString(R.string.loading_toast_02));
                // Asks for the room of the logged-in uid, with 0 as the second argument.
                CoreManager.getCore(IRoomCore.class).requestRoomInfo(CoreManager.getCore(IAuthCore.class).getCurrentUid()
                        , 0);
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.setupViews();
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_new;
    }
}
