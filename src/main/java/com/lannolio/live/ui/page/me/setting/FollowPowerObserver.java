/*
 * Reacts to the server's reply after the follow switch is tapped in MemberPrivilegeActivity. On a
 * successful result it flips the view model's followPower between 0 and 1, reloads the cached user
 * info through IUserCore and shows a toast. On a failed result it shows the server's message.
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

class FollowPowerObserver implements SingleObserver<ServiceResult> {
    final UserInfo userInfo;
    final MemberPrivilegeActivity activity;

    FollowPowerObserver(MemberPrivilegeActivity activity, UserInfo userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    /**
     * The subscription is not stored here, unlike in CloakingPowerObserver.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ServiceResult responseInfo) {
        if (responseInfo.isSuccess()) {
            // The local value flips only after the server confirms, so 1 becomes 0 and any other
            // value becomes 1.
            activity.viewModel.followPower.setValue(
                    activity.viewModel.followPower.getValue() == 1 ? 0 : 1);
            CoreManager.getCore(IUserCore.class).getCacheUserInfoByUid(userInfo.getUid(), true);
            // Here a nonzero followPower after the flip picks the close toast and 0 picks the
            // start toast.
            ToastUtils.show(activity.viewModel.followPower.getValue() != 0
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
