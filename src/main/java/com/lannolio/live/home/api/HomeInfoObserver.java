/*
 * Unwraps the home-info ServiceResult for FindPageRequest.fetchHomeInfo. With success and non-null
 * data, it emits the HomeInfo and stores it in the request's homeInfo field. With an unsuccessful
 * result, null data or an error, it emits an error and clears that field.
 */
package com.lannolio.live.home.api;

import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeInfo;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class HomeInfoObserver implements SingleObserver<ServiceResult<HomeInfo> > {
    final FindPageRequest request;
    final SingleEmitter emitter;

    HomeInfoObserver(FindPageRequest request, SingleEmitter emitter) {
        this.request = request;
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(ServiceResult<HomeInfo> homeInfoServiceResult) {
        CallSiteLogger.info("FindPageRequest", ": homeInfoServiceResult");

        if (homeInfoServiceResult.isSuccess() && homeInfoServiceResult.getData() != null) {
            emitter.onSuccess(homeInfoServiceResult.getData());
            // The emitter is called before this assignment, so a subscriber that reads
            // request.homeInfo synchronously inside its success callback still sees the previous
            // value.
            request.homeInfo = homeInfoServiceResult.getData();

        } else {
            emitter.onError(new Throwable());
            request.homeInfo = null;
        }

    }

    @Override
    public void onError(Throwable e) {
        CallSiteLogger.info("FindPageRequest", "e: " + e);
        // On the error path the field is cleared before the error is emitted, the reverse of the
        // success order.
        request.homeInfo = null;

        emitter.onError(e);
    }
}
