/*
 * Turns the country-room API result for FindPageRequest.fetchRoomsByCountry into the outer Single.
 * The outer emitter gets the HomeRoom list only when the ServiceResult reports success with
 * non-null data. Otherwise, or when the inner call fails, it gets an error.
 */
package com.lannolio.live.home.api;

import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.zalbevia.home.HomeRoom;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.List;

class HomeRoomListObserver implements SingleObserver<ServiceResult<List<HomeRoom>> > {
    final SingleEmitter emitter;

    HomeRoomListObserver(FindPageRequest request, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        CallSiteLogger.info("FindPageRequest", ":Disposable ");
    }

    @Override
    public void onSuccess(ServiceResult<List<HomeRoom>> homeRoomListServiceResult) {
        CallSiteLogger.info("FindPageRequest", "listServiceResult: ");

        // A successful result with null data still counts as a failure, so subscribers never
        // receive a null list.
        if (homeRoomListServiceResult.isSuccess() && homeRoomListServiceResult.getData() != null) {
            emitter.onSuccess(homeRoomListServiceResult.getData());

        } else {
            // Server failures and null payloads both become a bare Throwable with no message.
            emitter.onError(new Throwable());
        }

    }

    @Override
    public void onError(Throwable e) {
        CallSiteLogger.info("FindPageRequest", "e: " + e);
        // Network errors from the inner Single are passed on as they are.
        emitter.onError(e);

    }
}
