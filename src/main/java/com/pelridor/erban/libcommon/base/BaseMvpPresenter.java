package com.pelridor.erban.libcommon.base;

import android.os.Bundle;

/**
 * A presenter: attached to its view while the view is alive, so results are delivered only
 * then ({@link #getMvpView()} is null otherwise).
 */
public abstract class BaseMvpPresenter<V extends BaseView> {

    private V mvpView;

    public void onCreatePresenter(Bundle savedState) {
    }

    public void attachMvpView(V view) {
        this.mvpView = view;
    }

    public void detachMvpView() {
        this.mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroyPresenter() {
        detachMvpView();
    }
}
