package com.pelridor.erban.libcommon.listener;

import io.reactivex.disposables.Disposable;

/**
 * Something that keeps the subscriptions made for it, to dispose them when it goes away.
 */
public interface DisposableHost {

    void addDisposable(Disposable disposable);
}
