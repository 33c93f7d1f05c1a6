package com.vellador.xxm.ui.status.fragment;

import android.os.Bundle;

/**
 * Makes the reload page: msg (a string id, or 0) says what failed, and a tap loads again.
 */
public final class ReloadFragmentFactory {
    private ReloadFragmentFactory() {
    }

    public static StatusFragment create(int drawableId, int msg) {
        StatusFragment page = new StatusFragment();
        Bundle args = new Bundle();
        args.putInt(StatusFragment.ARG_ICON, drawableId);
        args.putInt(StatusFragment.ARG_MSG, msg);
        page.setArguments(args);
        return page;
    }
}
