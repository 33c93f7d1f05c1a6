/*
 * Turns a raw success string into an IMReportBean, logs the raw text, then hands the bean to
 * onSuccessPro; onError is left to subclasses.
 */
package com.pelridor.xchat_framework.im;

import com.lannolio.live.http.LogUtils;

public abstract class IMProCallBack extends IMCallBack {
    @Override // com.pelridor.xchat_framework.im.IMCallBack
    public void onSuccess(String res) {
        IMReportBean imReportBean = new IMReportBean(res);
        LogUtils.info("request_info_im_onSuccess", res);
        onSuccessPro(imReportBean);
    }

    public IMProCallBack() {
    }

    public abstract void onSuccessPro(IMReportBean iMReportBean);
}
