/*
 * Shows the logged-in user's charm or experience level, chosen by the isCharm flag, and then asks
 * the presenter for the user's level details. onFindViews creates the data binding. onSetListener
 * hands it the click listener and the flag. initiate fills the nickname and level from the cached
 * login user and sends the level request. The presenter answers through getUserLevelSuccess or
 * getUserLevelFail, and both use the binding, so it must be created before any of these calls.
 */
package com.vellador.xxm.ui.ranking.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.lannolio.live.R;
import com.vellador.xxm.base.BaseMvpFragment;
import com.vellador.xxm.presenter.rankinglist.IRankingListView;
import com.vellador.xxm.presenter.rankinglist.RankingListPresenter;
import com.vellador.xxm.ui.rank.activity.GradeRuleActivity;
import com.pelridor.erban.binding.UserLevelBinding;
import com.pelridor.erban.libcommon.base.factory.RequiresPresenter;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.zalbevia.UriProvider;
import com.zalbevia.bean.UserLevelInfo;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

@RequiresPresenter(RankingListPresenter.class)
public class GradeRuleFragment extends BaseMvpFragment<IRankingListView, RankingListPresenter> implements
        View.OnClickListener, IRankingListView {

    /**
     * Selects charm over experience in every place it is used: the binding flag, the level view
     * setter and the request URL.
     */
    private boolean isCharm;
    private UserLevelBinding binding;

    /**
     * Stores the flag under "isCharm", the same key that onInitArguments reads back.
     */
    public static Fragment newInstance(boolean isCharm) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCharm", isCharm);
        Fragment fragment = new GradeRuleFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_grade_newrule;
    }

    @Override
    protected void onInitArguments(Bundle savedInstanceState) {
        // With a null bundle the flag stays false, so the fragment shows the experience level.
        if (savedInstanceState != null) {
            isCharm = savedInstanceState.getBoolean("isCharm", false);
        }
    }

    @Override
    public void getUserLevelFail(String error) {
        toast(error);
    }

    @Override
    public void getUserLevelSuccess(UserLevelInfo userLevelInfo) {
        binding.setUserLevelInfo(userLevelInfo);
        // The text is the first tips string, a space, the left gold number, a space and the second
        // tips string; with 500 left it reads "<tips01> 500 <tips02>".
        binding.tvLevelTips.setText(getString(R.string.rank_rule_tips_01) + " " + userLevelInfo.getLeftGoldNum() + " " + getString(R.string.rank_rule_tips_02));
    }

    @Override
    public void initiate() {
        // If no user is cached, the nickname and level view stay empty, but the level request
        // below is still sent.
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        if (userInfo != null) {
            binding.tvNick.setText(userInfo.getNick());
            if (isCharm)
                binding.levelView.setCharmLevel(userInfo.getCharmLevel());
            else
                binding.levelView.setExperLevel(userInfo.getExperLevel());
        }
        getMvpPresenter().getUserLevel(isCharm ? UriProvider.levelCharmGet() : UriProvider.levelExeperienceGet());
    }

    @Override
    public void onFindViews() {
        // initiate, onSetListener and the presenter callbacks all dereference binding, so it has
        // to be set here first.
        binding = DataBindingUtil.bind(mView);
    }

    @Override
    public void onSetListener() {
        binding.setClickListener(this);
        binding.setIsCharm(isCharm);
    }

    @Override
    public void onClick(View v) {
        // Only the view with id explain opens the rule screen; any other click does nothing.
        if (R.id.explain == v.getId()) {
            GradeRuleActivity.launch(getActivity());
        }
    }

}
