/*
 * Turns the API's Single of ServiceResult<List<ActivityDetail>> into the result of the outer
 * Single that FindPageRequest.fetchCountryRooms creates with Single.create. When the ServiceResult
 * reports success and carries non-null data, the outer emitter receives the bare list. Otherwise,
 * or when the inner call fails, the outer emitter receives an error.
 */
package com.lannolio.live.home.api;

import com.lannolio.live.ui.page.home.find.bean.ActivityDetail;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class CountryRoomListObserver implements SingleObserver<ServiceResult<List<ActivityDetail>> > {
    final SingleEmitter emitter;

    CountryRoomListObserver(FindPageRequest request, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        CallSiteLogger.info("FindPageRequest", ":Disposable ");
    }

    @Override
    public void onSuccess(ServiceResult<List<ActivityDetail>> listServiceResult) {
        CallSiteLogger.info("FindPageRequest", "listServiceResult: ");

        // Both checks must pass. A successful result whose data is null still fails the outer
        // Single, so subscribers never receive a null list.
        if (listServiceResult.isSuccess() && listServiceResult.getData() != null) {
            emitter.onSuccess(listServiceResult.getData());

        } else {
            // Server-reported failures and null payloads both end up here as a bare Throwable with
            // no message.
            emitter.onError(new Throwable());
        }

    }

    @Override
    public void onError(Throwable e) {
        CallSiteLogger.info("FindPageRequest", "e: " + e);
        // Transport errors from the inner Single are forwarded to the outer emitter unchanged.
        emitter.onError(e);

    }
}
