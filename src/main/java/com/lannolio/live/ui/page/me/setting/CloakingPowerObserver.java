/*
 * Reacts to the server's reply after the cloaking switch is tapped in MemberPrivilegeActivity. On
 * a successful result it flips the view model's cloakingPower between 0 and 1, asks IUserCore to
 * reload the cached user info for this uid, and shows a close or start toast. On a failed result
 * it shows the server's message instead.
 */
package com.lannolio.live.ui.page.me.setting;

import com.lannolio.live.R;
import com.vellador.xxm.utils.ToastUtils;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.user.IUserCore;
import com.zalbevia.user.bean.UserInfo;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class CloakingPowerObserver implements SingleObserver<ServiceResult> {
    final MemberPrivilegeActivity activity;
    final UserInfo userInfo;

    CloakingPowerObserver(MemberPrivilegeActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Hands the subscription to the activity's disposable field so that the activity holds it.
        activity.disposable = disposable;
    }

    @Override
    public void onSuccess(ServiceResult responseInfo) {
        if (responseInfo.isSuccess()) {
            // 开/关 隐身
            activity.viewModel.cloakingPower.setValue(
                    activity.viewModel.cloakingPower.getValue() == 1 ? 0 : 1);
            CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userInfo.getUid(), true);
            // Reads the value after the flip: 0 shows the close toast and 1 shows the start toast.
            ToastUtils.show(activity.viewModel.cloakingPower.getValue() == 0
                    ? activity.getString(R.string.room_close_success_toast)
                    : activity.getString(R.string.room_start_success_toast));

        } else {
            activity.showToast(responseInfo.getMessage());
        }
    }

    @Override
    public void onError(Throwable thr) {
    }
}
