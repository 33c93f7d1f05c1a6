package com.pelridor.erban.libcommon.base;

import io.reactivex.disposables.Disposable;

/**
 * An activity that keeps the subscriptions made for it and disposes them when it is destroyed.
 */
public interface IBaseActivity {

    void addDisposable(Disposable disposable);
}
