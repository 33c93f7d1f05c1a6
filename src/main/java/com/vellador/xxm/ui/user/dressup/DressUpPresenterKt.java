/*
 * Static hooks that each take a DressUpView plus an index, a position and id, a service result, an
 * exception, a message, a list, a title or a hint. All bodies are empty, so none of them touches
 * the view or keeps state.
 */
package com.vellador.xxm.ui.user.dressup;

import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;

public final class DressUpPresenterKt {
    public static final void showIndex(DressUpView dressUpView, int index) {
    }

    public static final void showPosition(DressUpView dressUpView, int position, int id) {
    }

    public static final void showResult(DressUpView dressUpView, ServiceResult serviceResult) {
    }

    public static final void showError(DressUpView dressUpView, Exception exc) {
    }

    public static final void showMessage(DressUpView dressUpView, String msg) {
    }

    /**
     * The list is a raw List, so no element type is checked here.
     */
    public static final void showList(DressUpView dressUpView, List list) {
    }

    public static final void showTitle(DressUpView dressUpView, String title) {
    }

    public static final void showHint(DressUpView dressUpView, String hint) {
    }
}
