/*
 * Shows the member privilege switches. onCreate reads the cached login user and seeds followPower,
 * cloakingPower and vipStatus in PrivilegeViewModel. switchOne sends follow power and switchThree
 * sends cloaking power through repository.updateUserPower, and FollowPowerObserver or
 * CloakingPowerObserver applies the result. switchTwo only mirrors VIP status. createBindingConfig
 * passes viewModel, so it relies on beforeBinding having set it first.
 */
package com.lannolio.live.ui.page.me.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lannolio.live.R;
import com.lannolio.live.ui.base.BaseActivity;
import com.lannolio.live.ui.base.BindingConfig;
import com.lannolio.live.ui.page.member.MemberActivity;
import com.pelridor.erban.BR;
import com.pelridor.erban.binding.MemberPrivilegeBinding;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.lannolio.live.http.LogUtils;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 成员特权页面
 */
public class MemberPrivilegeActivity extends BaseActivity {

    PrivilegeViewModel viewModel;
    private MemberPrivilegeBinding binding;

    /**
     * Opens MemberActivity at page index 3, which shows VIP4; OpenMemberVipDialogCallback calls
     * this.
     */
    public void openMemberCenter() {

        Intent intent = new Intent(MemberPrivilegeActivity.this, MemberActivity.class).putExtra("curPager", 3);
        startActivity(intent);
    }

    /**
     * Builds the same intent as openMemberCenter; OpenMemberDialogCallback calls this one.
     */
    public void openMemberCenterRetry() {

        Intent intent = new Intent(MemberPrivilegeActivity.this, MemberActivity.class).putExtra("curPager", 3);
        startActivity(intent);
    }

    @Override
    protected BindingConfig createBindingConfig() {
        BindingConfig bindingConfig = new BindingConfig(R.layout.activity_member_privilege, viewModel);
        bindingConfig.addBindingParam(BR.click, new ActivityFinisher());
        return bindingConfig;
    }

    @Override
    protected void beforeBinding() {
        viewModel = getViewModel(PrivilegeViewModel.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (MemberPrivilegeBinding) getBinding2();
        //初始化状态
        UserInfo userInfo = CoreManager.getCore(IUserCore.class).getCacheLoginUserInfo();
        // Without a cached login user nothing is seeded and no switch listeners are set.
        if (userInfo != null) {
            LogUtils.d("getFollowPower-----> " + userInfo.getFollowPower());
            LogUtils.d("getCloakingPower-----> " + userInfo.getCloakingPower());
            viewModel.followPower.setValue(userInfo.getFollowPower());
            viewModel.cloakingPower.setValue(userInfo.getCloakingPower());

            // Member levels above 4 count as VIP: level 5 gives vipStatus 1 and level 4 gives 0.
            int vipStatus = userInfo.getMemberLevelNew() > 4 ? 1 : 0;
            viewModel.vipStatus.setValue(vipStatus);
            // Only non-VIP users can tap this switch, so the listener below only runs for them.
            binding.switchTwo.setEnabled(vipStatus != 1);

            binding.switchTwo.setOnClickListener(new View.OnClickListener() {
                // Opens MemberActivity at page index 4, which shows VIP5; the dialog's OK runs
                // this through FinishDialogCallback.
                public void openVipPage() {
                    Intent intent = new Intent(MemberPrivilegeActivity.this, MemberActivity.class).putExtra("curPager", 4);
                    startActivity(intent);
                }

                @Override
                public void onClick(View v) {
                    // A tap toggles the switch locally, so it is forced back to checked or
                    // unchecked to match the member level.
                    if (userInfo.getMemberLevelNew() > 4) {
                        binding.switchTwo.setChecked(true);
                    } else {
                        binding.switchTwo.setChecked(false);
                        getDialogManager().showOkCancelDialogWithText(getString(R.string.setting_member_privilege_messge_02),
                                getString(R.string.see_details), getString(R.string.cancel), true, 9, new FinishDialogCallback(this::openVipPage));
                    }
                }
            });
            // Only levels above 3 may change cloaking; lower levels get the switch unchecked and a
            // dialog.
            binding.switchThree.setOnClickListener(__ -> {
                if (userInfo.getMemberLevelNew() > 3) {

                    // Sends followPower unchanged and cloakingPower inverted, both as strings;
                    // followPower 1 with cloakingPower 0 sends "1" and "1". The view model flips
                    // only when the observer sees success.
                    viewModel.repository.updateUserPower("" + viewModel.followPower.getValue(), viewModel.cloakingPower.getValue() == 1 ? "0" : "1")
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new CloakingPowerObserver(this, userInfo));
                } else {
                    // Undoes the toggle the click just made, since this user may not use the
                    // privilege.
                    binding.switchThree.setChecked(false);
                    getDialogManager().showOkCancelDialog(getString(R.string.setting_member_privilege_messge_01),
                            true, 5, new OpenMemberVipDialogCallback(this));
                }
            });

            binding.switchOne.setOnClickListener(__ -> {
                if (userInfo.getMemberLevelNew() > 3) {
                    // Mirrors the cloaking call: followPower is inverted and cloakingPower is sent
                    // unchanged, so 0 and 1 send "1" and "1".
                    viewModel.repository.updateUserPower(viewModel.followPower.getValue() == 1 ? "0" : "1", "" + viewModel.cloakingPower.getValue())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new FollowPowerObserver(this, userInfo));

                } else {
                    binding.switchOne.setChecked(false);
                    getDialogManager().showOkCancelDialog(getString(R.string.setting_member_privilege_messge_01),
                            true, 5, new OpenMemberDialogCallback(this));
                }
            });
        }
    }

    /**
     * Bound as BR.click so that the layout can close the page.
     */
    public class ActivityFinisher {

        public void finishActivity() {
            finish();
        }
    }
}
