/*
 * Contract for the dress-up screen, on top of BaseView. An implementer must show toasts, notices,
 * tips, warnings, progress, exceptions, and a list of DressUpBean items, either bare or wrapped in
 * a ServiceResult. It must also hide loading and select an item by index. No member has a default
 * body.
 */
package com.vellador.xxm.ui.user.dressup;

import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.user.bean.DressUpBean;

import java.util.List;

public interface DressUpView extends BaseView {

    public abstract void showToast(String message);

    public abstract void showProgress(int size, int position);

    public abstract void showException(Exception e);

    public abstract void showDressUps(List<DressUpBean> list);

    public abstract void showDressUpResult(ServiceResult<List<DressUpBean>> result);

    public abstract void hideLoading();

    public abstract void selectItem(int index);

    public abstract void showNotice(String message);

    public abstract void showTip(String message);

    public abstract void showWarning(String message);
}
