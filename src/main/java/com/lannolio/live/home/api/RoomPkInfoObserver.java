/*
 * Unwraps the room PK start result for FindPageRequest.fetchRoomPkStart. The outer emitter gets
 * the RoomPkInfoDTO only when the ServiceResult reports success with non-null data. Otherwise, or
 * when the inner call fails, it gets an error.
 */
package com.lannolio.live.home.api;

import com.vellador.xxm.ui.find.activity.Bean.RoomPkInfoDTO;
import com.pelridor.xchat_framework.drawable.CallSiteLogger;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

class RoomPkInfoObserver implements SingleObserver<ServiceResult<RoomPkInfoDTO> > {
    final SingleEmitter emitter;

    RoomPkInfoObserver(FindPageRequest request, SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        CallSiteLogger.info("FindPageRequest", ":Disposable ");
    }

    @Override
    public void onSuccess(ServiceResult<RoomPkInfoDTO> roomPkInfoDTOServiceResult) {
        CallSiteLogger.info("FindPageRequest", "listServiceResult: ");

        // A successful result with null data still fails the outer Single, so a null DTO is never
        // emitted.
        if (roomPkInfoDTOServiceResult.isSuccess() && roomPkInfoDTOServiceResult.getData() != null) {
            emitter.onSuccess(roomPkInfoDTOServiceResult.getData());

        } else {
            // Both a server-side failure and a missing payload end up here as a Throwable with no
            // message.
            emitter.onError(new Throwable());
        }

    }

    @Override
    public void onError(Throwable e) {
        CallSiteLogger.info("FindPageRequest", "e: " + e);
        // Errors raised by the inner API Single are passed to the outer emitter unchanged.
        emitter.onError(e);

    }
}
