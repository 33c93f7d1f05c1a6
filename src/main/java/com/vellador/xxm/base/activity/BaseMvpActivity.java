package com.vellador.xxm.base.activity;

import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.pelridor.erban.libcommon.base.BaseMvpPresenter;
import com.pelridor.erban.libcommon.base.BaseView;
import com.pelridor.erban.libcommon.base.factory.PresenterFactory;

/**
 * A screen with a presenter: the presenter named by the class's {@code @RequiresPresenter} (or
 * {@code @CreatePresenter}) is made in onCreate, attached to this screen while it lives and
 * destroyed with it.
 */
public abstract class BaseMvpActivity<V, P> extends BaseActivity {

    private P presenter;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        BaseMvpPresenter created = PresenterFactory.createPresenter(getClass());
        if (created != null) {
            created.onCreatePresenter(savedInstanceState);
            if (this instanceof BaseView) {
                created.attachMvpView((BaseView) this);
            }
        }
        presenter = (P) created;
        super.onCreate(savedInstanceState);
    }

    public P getMvpPresenter() {
        return presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    /** A view model kept for this screen. */
    protected <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        return new ViewModelProvider(this).get(modelClass);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter instanceof BaseMvpPresenter) {
            ((BaseMvpPresenter) presenter).onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter instanceof BaseMvpPresenter) {
            ((BaseMvpPresenter) presenter).onDestroyPresenter();
        }
        super.onDestroy();
    }
}
