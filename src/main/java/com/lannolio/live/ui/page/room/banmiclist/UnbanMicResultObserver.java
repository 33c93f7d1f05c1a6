/*
 * Handles the reply to an unban request. Success does not edit the row; it posts
 * BanMicRefreshMessage so BanMicListActivity reloads page 1. A failure shows the server message if
 * there is one, and an error shows a generic message. Every path re-enables the row's button.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import android.text.TextUtils;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.vellador.xxm.event.room.BanMicRefreshMessage;
import com.pelridor.erban.binding.BanMicItemBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.vellador.xxm.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class UnbanMicResultObserver implements SingleObserver<ServiceResult> {

    final BanMicItemBinding holder;

    /**
     * Only the binding is kept; the row's new state arrives through the reload, not through this
     * observer.
     */
    UnbanMicResultObserver(BanMicAdapter adapter, BanMicItemBinding holder) {
        this.holder = holder;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ServiceResult serviceResult) {
        if (serviceResult.isSuccess()) {
            ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.buy_vips_04));
            org.greenrobot.eventbus.EventBus.getDefault().post(new BanMicRefreshMessage());
            holder.titleView.setEnabled(true);
        } else {
            // A blank server message is not shown.
            if (!TextUtils.isEmpty(serviceResult.getMessage())) {
                ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), serviceResult.getMessage());
            }
            holder.titleView.setEnabled(true);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.loading_error_tips));
        holder.titleView.setEnabled(true);
    }
}
