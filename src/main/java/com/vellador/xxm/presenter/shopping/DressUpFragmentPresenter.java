/*
 * Drives the dress-up pages through the dress-up model, routing each result to the attached view
 * and dropping it when none is attached. The last loaded list is kept so that a purchase can look
 * up the price of the bought item before the request goes out. Wearing or taking off an item
 * reloads the list, which refreshes both the view and that cache. Failures go to different view
 * methods by kind: showTip for load and network errors, showNotice for refused purchases and
 * gifts, showWarning for a refused change of state.
 */
package com.vellador.xxm.presenter.shopping;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.net.http.HttpClient;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.vellador.xxm.model.dressup.DressUpModel;
import com.vellador.xxm.ui.user.dressup.DressUpView;
import com.zalbevia.user.bean.DressUpBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists, buys or renews, wears and gives headwear (dress type 0) or cars (dress type 1) for the
 * shop's dress-up pages and the give screen.
 */
public class DressUpFragmentPresenter extends BaseMvpPresenter<DressUpView> {

    /**
     * Never null: it starts empty, and a load whose data is null stores an empty list. It holds
     * whichever dress type loaded last, so a purchase before any load, or of an item not in it,
     * reports a price of 0.
     */
    private List<DressUpBean> lastList = new ArrayList<>();

    private final DressUpModel model = new DressUpModel();

    /**
     * Only a successful reply replaces the cached list; a failed load leaves the previous one in
     * place.
     */
    public void getDressUpData(int dressType) {
        model.getDressUpList(dressType,
                new HttpClient.ResultCallback<ServiceResult<List<DressUpBean>>>() {
                    @Override
                    public void onResponse(ServiceResult<List<DressUpBean>> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            lastList = response.getData() == null ? new ArrayList<>() : response.getData();
                            getMvpView().showDressUps(lastList);
                        } else {
                            getMvpView().showTip(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showException(e);
                        }
                    }
                });
    }

    /** buyType 1 buys, 2 renews; on success the view gets the type and the gold the item cost. */
    public void onPurseDressUp(int dressType, int buyType, int id) {
        int gold = 0;
        for (DressUpBean bean : lastList) {
            // Type 0 matches headwear ids and any other type matches car ids. Every match
            // overwrites gold, so the last one wins; for example, buying car 7 when the list holds
            // car 7 at 300 gold reports 300.
            if ((dressType == 0 ? bean.getHeadwearId() : bean.getCarId()) == id) {
                gold = (int) bean.getGoldPrice();
            }
        }
        // A copy is needed because gold is reassigned in the loop and the callback can capture
        // only an effectively final local.
        final int price = gold;
        model.buyDressUp(dressType, buyType, id,
                new HttpClient.ResultCallback<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            // The price is the one read from the cache before the request, not a
                            // value from the reply.
                            getMvpView().showProgress(buyType, price);
                        } else {
                            getMvpView().showNotice(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showTip(e.getMessage());
                        }
                    }
                });
    }

    /** Wears the item with the given id, or takes off the one worn when the id is -1; then reloads. */
    public void onChangeDressUpState(int dressType, int state) {
        // Any negative state is sent as 0, so a -1 reaches the model as 0.
        model.toggleDressUpState(dressType, Math.max(state, 0),
                new HttpClient.ResultCallback<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            // On success the view is not told directly; it sees the change only
                            // through the reloaded list.
                            getDressUpData(dressType);
                        } else {
                            getMvpView().showWarning(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showTip(e.getMessage());
                        }
                    }
                });
    }

    /** Buys the item for another user; the view's hideLoading reports the gift as sent. */
    public void giveGift(int dressType, String targetUid, String id) {
        model.giveDressUp(dressType, targetUid, id,
                new HttpClient.ResultCallback<ServiceResult>() {
                    @Override
                    public void onResponse(ServiceResult response) {
                        if (getMvpView() == null) {
                            return;
                        }
                        if (response != null && response.isSuccess()) {
                            getMvpView().hideLoading();
                        } else {
                            getMvpView().showNotice(response == null ? null : response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        if (getMvpView() != null) {
                            getMvpView().showTip(e.getMessage());
                        }
                    }
                });
    }
}
