/*
 * Handles the reply to a ban request for one row. On success it sets the bean's status to 1 and
 * switches the button to the unban label and background without reloading the list. It also copies
 * the kick id from the response into the bean for a later unban. On failure or error it only shows
 * a message. Every path re-enables the button that the adapter disabled on click.
 */
package com.lannolio.live.ui.page.room.banmiclist;

import android.text.TextUtils;

import com.lannolio.live.R;
import com.vellador.xxm.XChatApplication;
import com.pelridor.erban.binding.BanMicItemBinding;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.config.BasicConfig;
import com.pelridor.xchat_framework.util.util.JsonUtils;
import com.vellador.xxm.utils.ToastUtils;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class BanMicResultObserver implements SingleObserver<ServiceResult> {

    final BanMicAdapter adapter;
    final BanMicBean bean;
    final BanMicItemBinding holder;

    BanMicResultObserver(BanMicAdapter adapter, BanMicBean bean, BanMicItemBinding holder){
        this.adapter = adapter;
        this.bean = bean;
        this.holder = holder;
    }

    /**
     * The subscription is not kept, so the request cannot be cancelled from here.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ServiceResult serviceResult) {
        if (serviceResult.isSuccess()) {
            ToastUtils.showToast(BasicConfig.INSTANCE.getAppContext(), XChatApplication.getAppContext().getString(R.string.ban_mic_message_1));
            bean.setStatus(1);
            holder.titleView.setBackgroundResource(R.drawable.shape_room_ban_select);
            holder.titleView.setText(adapter.context.getResources().getString(R.string.unban));
            try {
                // The data is turned back into JSON text with toString() and parsed as a
                // BanMicBean only to read agoraKickId.
                BanMicBean banMicBean = JsonUtils.fromJson(serviceResult.getData().toString(), BanMicBean.class);
                bean.setAgoraKickId(banMicBean.getAgoraKickId());
            } catch (Exception e) {
                // keep the previous kick id when the response cannot be parsed
            }
            // Rebinds the changed bean so the binding holds its new status and kick id.
            holder.setBanMic(bean);
            holder.titleView.setEnabled(true);
        } else {
            // An empty server message is skipped instead of being shown as a blank toast.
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
